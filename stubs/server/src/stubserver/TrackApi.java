package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;

import static stubserver.StubServer.ok;

/** The travel summary's path: the points update_fleet_location stored (state "locations") for an agent on a day. */
class TrackApi {
    TrackApi(StubServer s) {
        s.routes.put("/get_fleet_history", r -> {
            s.agent(r);
            String fleet = r.need("fleet_id"), date = r.need("date");
            JsonArray day = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("locations")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("fleet_id").getAsString().equals(fleet)
                    && Instant.ofEpochMilli(p.get("tm_stmp").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().toString().equals(date)) day.add(p);
            }
            return ok(day);
        });
    }
}
