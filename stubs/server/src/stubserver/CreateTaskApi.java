package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Fail;

import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * Creating and editing tasks: the fleet's template names, created tasks given their template's custom fields, an
 * edit of a task's address, contact, times and custom-field values.
 */
class CreateTaskApi {
    /** Edit fields that land under another name on the task. */
    private static final Map<String, String> RENAMED = Map.of("customer_address", "job_address", "latitude", "job_latitude", "longitude", "job_longitude");
    private static final Set<String> KEPT = Set.of("job_description", "customer_phone", "customer_email", "customer_username", "job_pickup_address",
        "job_pickup_latitude", "job_pickup_longitude", "job_pickup_phone", "job_pickup_email", "job_pickup_name", "job_pickup_datetime", "job_delivery_datetime");

    CreateTaskApi(StubServer s) {
        s.routes.put("/get_templates", r -> {
            if (!r.need("fleet_id").equals(str(s.agent(r), "fleet_id"))) throw new Fail(201, "Not a fleet of this agent");
            JsonArray names = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("templates")) names.add(e.getAsJsonObject().get("template_name"));
            return ok(names);
        });
        StubServer.Handler create = s.routes.get("/fleet_create_multiple_tasks");
        s.routes.put("/fleet_create_multiple_tasks", r -> {
            JsonObject answer = create.handle(r);
            JsonArray templates = new JsonArray();
            for (String kind : new String[]{"pickups", "deliveries", "appointments"})
                for (JsonElement e : JsonParser.parseString(r.opt(kind, "[]")).getAsJsonArray()) templates.add(str(e.getAsJsonObject(), "template_name"));
            JsonArray ids = answer.getAsJsonObject("data").getAsJsonArray("job_ids");
            for (int i = 0; i < ids.size(); i++) {
                JsonObject t = task(s, ids.get(i).getAsString());
                t.add("template", templates.get(i));
                for (JsonElement e : s.state.getAsJsonArray("templates"))
                    if (str(e.getAsJsonObject(), "template_name").equals(templates.get(i).getAsString()))
                        t.getAsJsonObject("fields").add("custom_field", e.getAsJsonObject().getAsJsonArray("fields").deepCopy());
            }
            return answer;
        });
        s.routes.put("/fleet/edit_task", r -> {
            s.agent(r);
            JsonObject t = task(s, r.need("job_id"));
            for (String key : r.p.keySet()) {
                String to = RENAMED.getOrDefault(key, key);
                if (!to.equals(key) || KEPT.contains(key)) {
                    if (to.endsWith("_datetime")) time(r.p.get(key));
                    t.addProperty(to, r.p.get(key));
                }
            }
            if (r.p.containsKey("meta_data")) {
                JsonElement items = JsonParser.parseString(r.p.get("meta_data")).getAsJsonObject().get("items");
                if (items.isJsonArray()) for (JsonElement item : items.getAsJsonArray())
                    for (JsonElement f : t.getAsJsonObject("fields").getAsJsonArray("custom_field"))
                        if (str(f.getAsJsonObject(), "label").equals(str(item.getAsJsonObject(), "label")) && item.getAsJsonObject().has("data"))
                            f.getAsJsonObject().addProperty("data", data(item.getAsJsonObject().get("data")));
            }
            return reply(200, "Task updated", new JsonObject());
        });
    }

    private static JsonObject task(StubServer s, String jobId) {
        for (JsonElement e : s.state.getAsJsonArray("tasks")) if (str(e.getAsJsonObject(), "job_id").equals(jobId)) return e.getAsJsonObject();
        throw new Fail(501, "This task no longer exists");
    }

    /** A value as the task keeps it: a table's or list's JSON as a string. */
    private static String data(JsonElement e) { return e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

    private static void time(String value) {
        try {
            LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        } catch (DateTimeParseException e) {
            throw new Fail(201, "Invalid time: " + value);
        }
    }
}
