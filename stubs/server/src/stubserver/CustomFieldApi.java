package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.reply;

/**
 * A task's custom fields: update_custom_fields saves a value (a file's URL is added to the field's list, status=delete
 * takes one out; a field inside a conditional one is named by child_label and item_label), update_tb_custom_field a
 * table's rows. The field keeps its other keys, `required` among them.
 */
class CustomFieldApi {
    private final StubServer s;

    CustomFieldApi(StubServer s) {
        this.s = s;
        s.routes.put("/update_custom_fields", r -> {
            JsonObject f = field(r);
            String url = r.p.getOrDefault("custom_signature", "");
            if (!url.isEmpty()) set(f, url);
            else if (r.p.containsKey("custom_url") || r.p.containsKey("custom_image")) {
                JsonObject b = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
                JsonArray urls = list(f.get("data")), captions = f.has("caption") ? f.getAsJsonArray("caption") : new JsonArray();
                JsonArray added = list(b.has("custom_url") ? b.get("custom_url") : new JsonPrimitive(r.p.get("custom_image")));
                JsonArray texts = list(b.has("caption") ? b.get("caption") : new JsonPrimitive(r.opt("captions", "")));
                for (int i = 0; i < added.size(); i++) {
                    urls.add(added.get(i));
                    if (i >= texts.size()) continue;
                    JsonObject c = obj("image_url", added.get(i));
                    c.add("caption_data", texts.get(i));
                    captions.add(c);
                }
                if (!captions.isEmpty()) f.add("caption", captions);
                set(f, urls.toString());
            } else if (r.opt("status", "").equals("delete")) {
                JsonArray urls = list(f.get("data"));
                urls.remove(new JsonPrimitive(r.need("data")));
                set(f, urls.isEmpty() ? "" : urls.toString());
            } else if (r.p.containsKey("data")) set(f, r.p.get("data"));
            else throw new Fail(100, "Parameter missing: data");
            return reply(200, "Updated", new JsonObject());
        });
        s.routes.put("/update_tb_custom_field", r -> {
            JsonObject f = field(r);
            JsonElement table = str(f, "data").isEmpty() ? new JsonObject() : JsonParser.parseString(str(f, "data"));
            JsonElement rows = JsonParser.parseString(r.need("data"));
            if (rows.isJsonArray()) table.getAsJsonObject().add("body", rows);
            else table = rows;
            set(f, table.toString());
            return reply(200, "Updated", new JsonObject());
        });
    }

    private static void set(JsonObject f, String value) {
        f.addProperty("data", value);
        f.addProperty("fleet_data", value);
    }

    /** A field's list of URLs: a JSON array, one plain URL, or none. */
    private static JsonArray list(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray().deepCopy();
        String v = e.getAsString();
        if (v.startsWith("[")) return JsonParser.parseString(v).getAsJsonArray();
        JsonArray a = new JsonArray();
        if (!v.isEmpty()) a.add(v);
        return a;
    }

    /** The field the request names on its task; a missing task answers remove_job. */
    private JsonObject field(Req r) {
        s.agent(r);
        String job = r.need("job_id"), label = r.need("custom_field_label");
        JsonObject task = s.state.getAsJsonArray("tasks").asList().stream().map(JsonElement::getAsJsonObject)
            .filter(t -> str(t, "job_id").equals(job)).findFirst().orElseThrow(() -> new Fail(201, "This task has been deleted", obj("remove_job", 1)));
        JsonObject f = find(task.getAsJsonObject("fields").getAsJsonArray("custom_field"), label);
        if (f != null && r.p.containsKey("item_label")) f = child(f, r.need("child_label"), r.need("item_label"));
        if (f == null) throw new Fail(201, "No custom field " + label + " on task " + job);
        return f;
    }

    private static JsonObject find(JsonArray fields, String label) {
        for (JsonElement e : fields) if (str(e.getAsJsonObject(), "label").equals(label)) return e.getAsJsonObject();
        return null;
    }

    /** The field labelled `label` under the option `option` of `f` or of a conditional field below it. */
    private static JsonObject child(JsonObject f, String option, String label) {
        if (!f.has("child_items")) return null;
        for (JsonElement c : f.getAsJsonArray("child_items")) {
            JsonArray items = c.getAsJsonObject().getAsJsonArray("items");
            JsonObject hit = str(c.getAsJsonObject(), "value").equalsIgnoreCase(option) ? find(items, label) : null;
            for (int i = 0; hit == null && i < items.size(); i++) hit = child(items.get(i).getAsJsonObject(), option, label);
            if (hit != null) return hit;
        }
        return null;
    }
}
