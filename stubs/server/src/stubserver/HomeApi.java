package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.reply;

/** The home screen's endpoints: the agent's duty status (is_available "1" on duty, "0" off, with the reason given). */
class HomeApi {
    HomeApi(StubServer s) {
        s.routes.put("/change_fleet_status", r -> {
            JsonObject a = s.agent(r);
            boolean onDuty = r.need("is_available").equals("1");
            a.addProperty("is_available", onDuty ? "1" : "0");
            a.addProperty("off_duty_reason", onDuty ? "" : r.opt("reason", ""));
            return reply(200, "Your status was changed to " + (onDuty ? "available" : "unavailable"), new JsonObject());
        });
    }
}
