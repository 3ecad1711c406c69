package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Fail;

import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * Profile and settings: the agent's name, phone, team, password, photo and vehicle (one endpoint, which changes
 * the fields sent), the fleet's teams, the sign-up details, account deletion and requests for a fleet right
 * (state "fleet_right_requests").
 */
class ProfileApi {
    private static final String[] FIELDS = {"first_name", "last_name", "phone", "transport_type", "transport_desc", "license", "color"};

    ProfileApi(StubServer s) {
        s.routes.put("/edit_profile_information2", r -> {
            JsonObject a = s.agent(r);
            JsonArray teams = r.p.containsKey("team") ? teams(s, r.p.get("team")) : null;
            if (r.p.containsKey("new_password")) {
                if (!r.opt("old_password", "").equals(str(s.state, "password"))) throw new Fail(201, "The current password is incorrect");
                s.state.addProperty("password", r.need("new_password"));
            }
            if (teams != null) a.add("teams", teams);
            if (r.p.containsKey("username")) a.addProperty("name", r.need("username"));
            for (String k : FIELDS) if (r.p.containsKey(k)) a.addProperty(k, r.p.get(k));
            if (r.p.containsKey("fleet_image")) {
                a.addProperty("fleet_image", r.p.get("fleet_image"));
                a.addProperty("fleet_thumb_image", r.p.get("fleet_image"));
            }
            JsonObject data = obj("access_token", r.p.get("access_token"));
            data.add("fleetImage", a.get("fleet_image"));
            return reply(200, "Your profile has been updated", data);
        });
        s.routes.put("/get_teams_tags_onsignup", r -> {
            s.agent(r);
            JsonArray names = new JsonArray();
            for (JsonElement t : s.state.getAsJsonArray("teams")) names.add(t.getAsJsonObject().get("team_name"));
            JsonObject data = obj("teams", names);
            data.add("tags", s.state.get("tags"));
            return ok(data);
        });
        s.routes.put("/view_signup_fleet", r -> {
            r.p.put("access_token", r.need("fleet_access_token"));
            JsonObject a = s.agent(r);
            if (!r.need("fleet_id").equals(str(a, "fleet_id"))) throw new Fail(201, "No such agent");
            JsonObject data = obj("signup_template_items", a.get("signup_template_data"));
            data.add("signup_template_name", a.get("signup_template_name"));
            data.add("is_team_enabled", a.get("is_team_enabled"));
            data.addProperty("is_editable", true);
            return ok(data);
        });
        s.routes.put("/deleteFleetViaAccessToken", r -> {
            JsonObject a = s.agent(r);
            if (!r.need("fleet_id").equals(str(a, "fleet_id"))) throw new Fail(201, "No such agent");
            s.tokens.remove(r.p.get("access_token"));
            a.addProperty("deleted_at", AppApi.now());
            return reply(200, "Your account has been deleted", new JsonObject());
        });
        s.routes.put("/submit_fleet_right", r -> {
            s.agent(r);
            JsonObject request = obj("right_type", Integer.parseInt(r.need("right_type")));
            request.addProperty("comments", r.need("comments"));
            request.addProperty("at", AppApi.now());
            if (!s.state.has("fleet_right_requests")) s.state.add("fleet_right_requests", new JsonArray());
            s.state.getAsJsonArray("fleet_right_requests").add(request);
            return reply(200, "Your request has been sent to the admin", new JsonObject());
        });
    }

    /** The fleet's team of that name as the agent's only team; no name, no team. */
    static JsonArray teams(StubServer s, String name) {
        JsonArray out = new JsonArray();
        if (name.isEmpty()) return out;
        for (JsonElement t : s.state.getAsJsonArray("teams")) if (str(t.getAsJsonObject(), "team_name").equals(name)) out.add(t);
        if (out.isEmpty()) throw new Fail(201, "There is no team " + name);
        return out;
    }
}
