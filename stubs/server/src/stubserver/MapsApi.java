package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;

/**
 * The maps host's endpoints. The app calls them by root paths (/directions, /search, /geocode), which resolve at
 * the host root whatever path its maps base URL has, so they sit at the root here too; no backend path uses them.
 */
class MapsApi {
    private static final double EARTH_RADIUS = 6371000;

    MapsApi(StubServer s) {
        s.routes.put("/directions", MapsApi::directions);
        s.routes.put("/search", r -> {
            String text = r.need("text").toLowerCase();
            double lat = r.num("currentlatitude", 0), lng = r.num("currentlongitude", 0);
            JsonArray found = new JsonArray();
            s.state.getAsJsonArray("places").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(p -> (str(p, "name") + " " + str(p, "address")).toLowerCase().contains(text))
                .sorted(Comparator.comparingDouble(p -> haversine(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())))
                .forEach(p -> {
                    JsonObject prediction = p.deepCopy();
                    prediction.addProperty("description", str(p, "name") + ", " + str(p, "address"));
                    found.add(prediction);
                });
            return ok(found);
        });
        s.routes.put("/geocode", r -> {
            for (JsonElement e : s.state.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "place_id").equals(r.need("placeId"))) continue;
                JsonObject location = obj("lat", p.get("lat")), result = obj("place_id", p.get("place_id"));
                location.add("lng", p.get("lng"));
                result.add("name", p.get("name"));
                result.add("formatted_address", p.get("address"));
                result.add("geometry", obj("location", location));
                JsonArray results = new JsonArray();
                results.add(result);
                return ok(obj("results", results));
            }
            throw new Fail(201, "No place with id " + r.p.get("placeId"));
        });
    }

    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    /** A route through the given points: straight legs cut every 250 m, distance in metres, time in ms at the mode's speed. */
    private static JsonObject directions(Req r) {
        List<JsonElement> points = JsonParser.parseString(r.need("points")).getAsJsonArray().asList();
        if (points.size() < 2) throw new Fail(100, "Parameter missing: points needs a source and a destination");
        StringBuilder line = new StringBuilder();
        long[] last = {0, 0};
        double distance = 0;
        for (int i = 0; i < points.size(); i++) {
            JsonObject b = points.get(i).getAsJsonObject();
            double lat = b.get("lat").getAsDouble(), lng = b.get("lng").getAsDouble();
            if (i == 0) { encode(line, last, lat, lng); continue; }
            JsonObject a = points.get(i - 1).getAsJsonObject();
            double aLat = a.get("lat").getAsDouble(), aLng = a.get("lng").getAsDouble(), leg = haversine(aLat, aLng, lat, lng);
            int steps = Math.max(1, (int) Math.ceil(leg / 250));
            for (int k = 1; k <= steps; k++) encode(line, last, aLat + (lat - aLat) * k / steps, aLng + (lng - aLng) * k / steps);
            distance += leg;
        }
        String mode = r.opt("driving_mode", "car");
        double speed = mode.startsWith("walk") || mode.equals("foot") ? 1.4 : mode.startsWith("bike") || mode.startsWith("bicycl") ? 4.2 : 11.1;
        JsonObject path = obj("points", line.toString());
        path.addProperty("distance", Math.round(distance));
        path.addProperty("time", Math.round(distance / speed * 1000));
        JsonArray paths = new JsonArray();
        paths.add(path);
        return ok(obj("paths", paths));
    }

    /** Appends a point in the encoded-polyline format (1e-5 degrees, deltas, 5-bit chunks). */
    private static void encode(StringBuilder out, long[] last, double lat, double lng) {
        long[] now = {Math.round(lat * 1e5), Math.round(lng * 1e5)};
        for (int i = 0; i < 2; i++) {
            long v = now[i] - last[i];
            v = v < 0 ? ~(v << 1) : v << 1;
            for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
            out.append((char) (v + 63));
            last[i] = now[i];
        }
    }
}
