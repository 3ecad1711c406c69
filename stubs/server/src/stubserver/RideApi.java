package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;

import static stubserver.AppApi.ARRIVED;
import static stubserver.AppApi.STARTED;
import static stubserver.AppApi.SUCCESSFUL;
import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * A ride's endpoints (tasks with vertical "1"): the agent's path points (state "locations"), the login's rides under
 * way (fleet_info.taxi_rides), the receipt written when a ride ends (the task's fields.extras, priced by AppApi from
 * the metered distance and time) and read by get_extras, and the maps host's reverse lookup of a point's address.
 */
class RideApi {
    private final StubServer s;

    RideApi(StubServer s) {
        this.s = s;
        s.state.add("locations", new JsonArray());
        s.routes.put("/update_fleet_location", r -> {
            JsonObject agent = s.agent(r);
            for (JsonElement e : JsonParser.parseString(r.need("location")).getAsJsonArray()) {
                JsonObject point = e.getAsJsonObject();
                point.add("fleet_id", agent.get("fleet_id"));
                s.state.getAsJsonArray("locations").add(point);
                agent.add("latitude", point.get("lat"));
                agent.add("longitude", point.get("lng"));
            }
            return reply(200, "Location updated", new JsonObject());
        });
        s.routes.put("/get_extras", r -> {
            s.agent(r);
            JsonElement extras = task(r.need("job_id")).getAsJsonObject("fields").get("extras");
            if (extras == null) throw new Fail(201, "This task has no receipt yet");
            return ok(extras);
        });
        s.routes.put("/search_reverse", r -> {
            double lat = Double.parseDouble(r.need("lat")), lng = Double.parseDouble(r.need("lng"));
            JsonObject place = s.state.getAsJsonArray("places").asList().stream().map(JsonElement::getAsJsonObject)
                .min(Comparator.comparingDouble(p -> MapsApi.haversine(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())))
                .orElseThrow(() -> new Fail(201, "No address found"));
            return ok(obj("address", str(place, "address")));
        });
        Handler change = s.routes.get("/change_job_status");
        s.routes.put("/change_job_status", r -> {
            JsonObject answer = change.handle(r), t = task(r.need("job_id"));
            if (isRide(t) && r.need("job_status").equals("" + SUCCESSFUL)) t.getAsJsonObject("fields").add("extras", receipt(t, answer.getAsJsonObject("data")));
            return answer;
        });
        for (String path : new String[]{"/fleet_login", "/fleet_access_token_login"}) {
            Handler login = s.routes.get(path);
            s.routes.put(path, r -> {
                JsonObject answer = login.handle(r), info = answer.getAsJsonObject("data").getAsJsonArray("fleet_info").get(0).getAsJsonObject();
                if (info == s.state.getAsJsonObject("fleet_info")) info.add("taxi_rides", ridesUnderWay());
                return answer;
            });
        }
    }

    private JsonObject task(String jobId) {
        for (JsonElement e : s.state.getAsJsonArray("tasks")) if (str(e.getAsJsonObject(), "job_id").equals(jobId)) return e.getAsJsonObject();
        throw new Fail(501, "This task no longer exists");
    }

    private static boolean isRide(JsonObject t) { return str(t, "vertical").equals("1"); }

    private JsonArray ridesUnderWay() {
        JsonArray rides = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int status = t.get("job_status").getAsInt();
            if (isRide(t) && (status == STARTED || status == ARRIVED)) rides.add(t);
        }
        return rides;
    }

    /** Extras whose invoice_html lists the rider's fare rows of the report. */
    private static JsonObject receipt(JsonObject t, JsonObject report) {
        StringBuilder html = new StringBuilder("<h2>Ride ").append(str(t, "order_id")).append("</h2><p>")
            .append(str(report, "total_distance")).append(", ").append(str(report, "total_duration")).append("</p><table>");
        for (JsonElement e : report.getAsJsonArray("customer_formula_fields"))
            html.append("<tr><td>").append(str(e.getAsJsonObject(), "label")).append("</td><td>").append(str(e.getAsJsonObject(), "value")).append("</td></tr>");
        return obj("invoice_html", html.append("</table>").toString());
    }
}
