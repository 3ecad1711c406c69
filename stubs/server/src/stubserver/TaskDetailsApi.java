package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.AppApi.STATUS_NAMES;
import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * A task's own records, kept as entries of its task_history (notes, barcodes, photos, signature, video: the
 * text or the file's URL in "description", a caption in "extra_fields"), the task PDFs it generates and serves,
 * and the offline sync that applies a task's cached statuses, field values, notes and barcodes in order.
 */
class TaskDetailsApi {
    private final StubServer s;
    private final AppApi app;

    TaskDetailsApi(StubServer s, AppApi app) {
        this.s = s;
        this.app = app;
        s.routes.put("/add_task_details", r -> {
            s.agent(r);
            String id = "" + s.nextId();
            add(app.task(r.need("job_id")), id, r.need("type"), value(r), r.opt("extra_fields", ""));
            return reply(200, "Added", obj("insertedID", id));
        });
        s.routes.put("/update_task_detail", r -> {
            s.agent(r);
            JsonObject h = entry(app.task(r.need("job_id")), r.need("id"));
            h.addProperty("type", r.need("type"));
            h.addProperty("description", value(r));
            return reply(200, "Updated", obj("insertedID", str(h, "id")));
        });
        s.routes.put("/delete_task_detail", r -> {
            s.agent(r);
            JsonObject t = app.task(r.need("job_id"));
            t.getAsJsonArray("task_history").remove(entry(t, r.need("id")));
            return reply(200, "Deleted", new JsonObject());
        });
        s.routes.put("/fleet/export_task_pdf", r -> {
            s.agent(r);
            return ok(pdf(List.of(app.task(r.need("job_id")))));
        });
        s.routes.put("/export_multiple_task_pdf", r -> {
            s.agent(r);
            List<JsonObject> tasks = new ArrayList<>();
            for (String id : r.need("job_ids").replaceAll("[\\[\\]\" ]", "").split(",")) tasks.add(app.task(id));
            return ok(obj("pdf", pdf(tasks)));
        });
        s.routes.put("/update_offline_data", this::offline);
    }

    /** The text of a note or barcode, else the URL of the photo, signature or video. */
    private static String value(Req r) {
        for (String k : new String[]{"text", "image", "video"}) if (!r.opt(k, "").isEmpty()) return r.p.get(k);
        throw new Fail(100, "Parameter missing: text, image or video");
    }

    private void add(JsonObject t, String id, String type, String value, String extra) {
        JsonObject h = obj("id", id);
        h.addProperty("type", type);
        h.addProperty("description", value);
        h.addProperty("extra_fields", extra);
        h.addProperty("creation_datetime", AppApi.utcNow());
        t.getAsJsonArray("task_history").add(h);
    }

    private static JsonObject entry(JsonObject t, String id) {
        for (JsonElement e : t.getAsJsonArray("task_history")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(201, "No such item on this task");
    }

    /** Statuses, then field values, then notes and barcodes, each list in the order the agent made them. */
    private JsonObject offline(Req r) {
        s.agent(r);
        JsonObject t = app.task(r.need("job_id")), data = r.json.getAsJsonObject().getAsJsonObject("data");
        for (JsonElement e : data.getAsJsonArray("statuses")) {
            JsonObject st = e.getAsJsonObject();
            int to = st.get("job_status").getAsInt();
            t.addProperty("job_status", "" + to);
            JsonObject h = obj("id", s.nextId());
            h.addProperty("type", "state_changed");
            h.addProperty("job_status", to);
            h.addProperty("description", STATUS_NAMES[to] + (str(st, "reason").isEmpty() ? "" : ": " + str(st, "reason")));
            h.addProperty("creation_datetime", str(st, "utc_timestamp"));
            t.getAsJsonArray("task_history").add(h);
        }
        for (JsonElement e : data.getAsJsonArray("custom_field"))
            for (JsonElement f : t.getAsJsonObject("fields").getAsJsonArray("custom_field"))
                if (str(f.getAsJsonObject(), "label").equals(str(e.getAsJsonObject(), "custom_field_label")))
                    f.getAsJsonObject().add("data", e.getAsJsonObject().get("data"));
        for (String kind : new String[]{"notes", "barcode"})
            for (JsonElement e : data.getAsJsonArray(kind)) {
                JsonObject n = e.getAsJsonObject();
                String type = str(n, "type");
                if (type.endsWith("_added")) add(t, "" + s.nextId(), type, str(n, "data"), "");
                else if (type.endsWith("_deleted")) t.getAsJsonArray("task_history").remove(entry(t, str(n, "id")));
                else entry(t, str(n, "id")).addProperty("description", str(n, "data"));
            }
        return reply(200, "Synced", obj("job_id", t.get("job_id").getAsLong()));
    }

    /** A one-page PDF per task (id, status, customer, address, notes and barcodes), stored as an upload; its URL. */
    private String pdf(List<JsonObject> tasks) {
        List<String> pages = new ArrayList<>();
        for (JsonObject t : tasks) {
            List<String> lines = new ArrayList<>(List.of("Task " + str(t, "job_id") + ": " + STATUS_NAMES[t.get("job_status").getAsInt()],
                str(t, "customer_username"), str(t, "job_address"), str(t, "job_delivery_datetime")));
            for (JsonElement e : t.getAsJsonArray("task_history")) {
                String type = str(e.getAsJsonObject(), "type");
                if (type.equals("text_added") || type.equals("barcode_added")) lines.add((type.startsWith("text") ? "Note: " : "Barcode: ") + str(e.getAsJsonObject(), "description"));
            }
            StringBuilder c = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
            for (String l : lines) c.append('(').append(l.replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
            pages.add(c.append("ET").toString());
        }
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (String p : pages) {
            int n = objects.size() + 1;
            kids.append(n).append(" 0 R ");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (n + 1) + " 0 R >>");
            objects.add("<< /Length " + p.length() + " >>\nstream\n" + p + "\nendstream");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            out.writeBytes(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.ISO_8859_1));
        }
        int at = out.size();
        out.writeBytes((xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + at + "\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        String url = s.newUpload("pdf", "task-" + str(tasks.get(0), "job_id") + ".pdf");
        s.files.put(url.substring(url.indexOf("/uploads/")), out.toByteArray());
        return url;
    }
}
