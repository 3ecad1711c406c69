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
 * Verification after sign-up (Constants.RegistrationStatus): the agent's filled sign-up template goes to the admin
 * (pending); the admin's decision is a change of the agent's registration_status in the state; an approved agent
 * acknowledges it and is verified. Also the background-check consent (state "checkr_consent" of the agent).
 */
class VerificationApi {
    static final int VERIFIED = 1, PENDING = 4, APPROVED = 7;

    VerificationApi(StubServer s, AppApi app) {
        s.routes.put("/submit_signup_template", r -> {
            JsonObject a = app.agent(r);
            if (!r.need("template_name").equals(str(a, "signup_template_name"))) throw new Fail(201, "There is no sign-up template " + r.p.get("template_name"));
            r.need("fields");
            JsonArray template = a.getAsJsonArray("signup_template_data").deepCopy();
            for (JsonElement e : r.json.getAsJsonObject().getAsJsonArray("fields"))
                for (JsonElement t : template) {
                    JsonObject in = e.getAsJsonObject(), f = t.getAsJsonObject();
                    if (!str(f, "label").equals(str(in, "label"))) continue;
                    f.add("data", in.get("data"));
                    f.add("fleet_data", in.get("data"));
                    for (String k : new String[]{"expiry_date", "child_items"}) if (in.has(k)) f.add(k, in.get(k));
                }
            for (JsonElement t : template) {
                JsonObject f = t.getAsJsonObject();
                String data = str(f, "data");
                if (str(f, "required").equals("1") && !str(f, "app_side").matches("[02]") && (data.isEmpty() || data.equals("[]")))
                    throw new Fail(201, str(f, "display_name") + " is required");
            }
            a.add("signup_template_data", template);
            if (!r.opt("team", "").isEmpty()) a.add("teams", ProfileApi.teams(s, r.p.get("team")));
            if (!r.opt("is_editable", "0").equals("1")) a.addProperty("registration_status", PENDING);
            return reply(200, "Your details have been sent for verification", obj("registration_status", a.get("registration_status")));
        });
        s.routes.put("/acknowledge_signup_verification", r -> {
            JsonObject a = app.agent(r);
            if (a.get("registration_status").getAsInt() != APPROVED) throw new Fail(201, "Your verification has not been approved yet");
            a.addProperty("registration_status", VERIFIED);
            JsonArray info = new JsonArray();
            info.add(a);
            JsonObject data = obj("fleet_info", info);
            data.add("popup", new JsonObject());
            return ok(data);
        });
        s.routes.put("/insert_checkr_fleet", r -> {
            JsonObject a = app.agent(r);
            String name = r.need("signed_name"), ssn = r.need("ssn_number").replace("-", "");
            if (!ssn.matches("\\d{9}")) throw new Fail(201, "The social security number is not valid");
            JsonObject consent = obj("signed_name", name);
            consent.addProperty("ssn_last4", ssn.substring(5));
            consent.addProperty("copy_requested", r.opt("copy_requested", "0"));
            consent.addProperty("at", AppApi.now());
            a.add("checkr_consent", consent);
            a.addProperty("checkr_authorization", 1);
            return reply(200, "Your authorization has been recorded", new JsonObject());
        });
    }
}
