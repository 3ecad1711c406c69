package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.AppApi.FAILED;
import static stubserver.AppApi.STATUS_NAMES;
import static stubserver.AppApi.SUCCESSFUL;
import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * The task screen's endpoints: the customer's OTP (state "task_otps", by job id), the masked call, the
 * earning report and the rating of a finished task, a status set from history, rescheduling, and the
 * return task created during a status change.
 */
class TaskApi {
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final StubServer s;

    TaskApi(StubServer s) {
        this.s = s;
        s.routes.put("/verify_task_otp", r -> {
            s.agent(r);
            JsonObject t = task(r.need("job_id"));
            JsonObject otps = s.state.has("task_otps") ? s.state.getAsJsonObject("task_otps") : new JsonObject();
            if (!r.need("otp").equals(str(otps, str(t, "job_id")))) throw new Fail(201, "Wrong OTP");
            t.addProperty("otp_verified", 0);
            return reply(200, "OTP verified", new JsonObject());
        });
        s.routes.put("/masking", r -> {
            JsonObject agent = s.agent(r), t = task(r.need("job_id"));
            boolean pickup = str(t, "job_type").equals("0");
            String phone = str(t, pickup ? "job_pickup_phone" : "customer_phone");
            if (phone.isEmpty() || str(agent, "phone").isEmpty()) throw new Fail(201, "There is no number to connect this call");
            JsonObject call = obj("job_id", t.get("job_id"));
            call.addProperty("from", str(agent, "phone"));
            call.addProperty("to", phone);
            call.addProperty("at", AppApi.now());
            list("masked_calls").add(call);
            return reply(200, "You will get a call shortly that connects you to " + str(t, pickup ? "job_pickup_name" : "customer_username"), new JsonObject());
        });
        s.routes.put("/fetch_fleet_job_report", r -> {
            s.agent(r);
            String jobId = r.need("job_id");
            JsonObject earning = null;
            for (JsonElement e : list("earnings")) if (str(e.getAsJsonObject(), "job_id").equals(jobId)) earning = e.getAsJsonObject();
            if (earning == null) throw new Fail(201, "No earning for this task yet");
            double km = earning.get("distance").getAsDouble(), minutes = earning.get("duration").getAsDouble();
            JsonObject rates = s.state.getAsJsonObject("earning_rates");
            JsonObject report = obj("job_id", earning.get("job_id"));
            report.addProperty("total_distance", String.format("%.1f km", km));
            report.addProperty("total_duration", String.format("%d min", Math.round(minutes)));
            report.add("formula_fields", AppApi.fees(str(rates, "currency"), km, minutes, rates.getAsJsonObject("agent")));
            report.add("customer_formula_fields", AppApi.fees(str(rates, "currency"), km, minutes, rates.getAsJsonObject("customer")));
            return ok(report);
        });
        s.routes.put("/add_ratings", r -> {
            s.agent(r);
            JsonObject t = task(r.need("job_id"));
            int status = t.get("job_status").getAsInt(), rating = (int) r.num("rating", 0);
            if (status != SUCCESSFUL && status != FAILED) throw new Fail(201, "Only a finished task can be rated");
            if (rating < 1 || rating > 5) throw new Fail(201, "The rating must be from 1 to 5");
            t.addProperty("customer_rating", rating);
            t.addProperty("customer_comment", r.opt("comment", ""));
            return reply(200, "Thank you for rating", new JsonObject());
        });
        s.routes.put("/fleet/change_job_status", r -> {
            s.agent(r);
            JsonObject t = task(r.need("job_id"));
            int to = Integer.parseInt(r.need("job_status"));
            t.addProperty("job_status", "" + to);
            history(t, to, (to < STATUS_NAMES.length ? STATUS_NAMES[to] : "Status " + to) + " (set by the agent)");
            return reply(200, "The status is changed to " + (to < STATUS_NAMES.length ? STATUS_NAMES[to] : to), new JsonObject());
        });
        s.routes.put("/fleet/edit_multiple_task", this::reschedule);
        s.routes.put("/fleet_create_multiple_tasks", this::createTasks);
    }

    private JsonArray list(String key) {
        if (!s.state.has(key)) s.state.add(key, new JsonArray());
        return s.state.getAsJsonArray(key);
    }

    private JsonObject task(String jobId) {
        for (JsonElement e : list("tasks")) if (str(e.getAsJsonObject(), "job_id").equals(jobId)) return e.getAsJsonObject();
        throw new Fail(501, "This task no longer exists");
    }

    private void history(JsonObject t, int status, String description) {
        JsonObject h = obj("id", s.nextId());
        h.addProperty("type", "state_changed");
        h.addProperty("job_status", status);
        h.addProperty("description", description);
        h.addProperty("creation_datetime", AppApi.utcNow());
        t.getAsJsonArray("task_history").add(h);
    }

    /** A time as the app sends it: the server's form, or the agent's date and time format. */
    private String time(JsonObject agent, String value) {
        try {
            return LocalDateTime.parse(value, SERVER_TIME).format(SERVER_TIME);
        } catch (DateTimeParseException e) {
            String format = (str(agent, "date_format") + " " + str(agent, "time_format")).replace('D', 'd').replace('Y', 'y');
            try {
                return LocalDateTime.parse(value, DateTimeFormatter.ofPattern(format, Locale.ENGLISH)).format(SERVER_TIME);
            } catch (DateTimeParseException e2) {
                throw new Fail(201, "Invalid time: " + value);
            }
        }
    }

    /** Pickups and deliveries take their new time; appointments their start and end. Finished tasks stay. */
    private JsonObject reschedule(Req r) {
        JsonObject agent = s.agent(r);
        int moved = 0;
        for (String kind : new String[]{"pickups", "deliveries", "appointments"}) {
            for (JsonElement e : JsonParser.parseString(r.opt(kind, "[]")).getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject(), t = task(str(change, "job_id"));
                int status = t.get("job_status").getAsInt();
                if (status == SUCCESSFUL || status == FAILED || status == AppApi.CANCELED) throw new Fail(201, "A finished task can't be rescheduled");
                if (kind.equals("appointments")) {
                    t.addProperty("job_pickup_datetime", time(agent, str(change, "start_time")));
                    t.addProperty("job_delivery_datetime", time(agent, str(change, "end_time")));
                } else t.addProperty(kind.equals("pickups") ? "job_pickup_datetime" : "job_delivery_datetime", time(agent, str(change, "time")));
                history(t, status, "Rescheduled" + (r.opt("reschedule_reason", "").isEmpty() ? "" : ": " + r.p.get("reschedule_reason")));
                moved++;
            }
        }
        if (moved == 0) throw new Fail(100, "Parameter missing: pickups, deliveries or appointments");
        return reply(200, moved + " task(s) rescheduled", new JsonObject());
    }

    /** New tasks for the agent, the pickups and deliveries of one request in one pickup-delivery group. */
    private JsonObject createTasks(Req r) {
        JsonObject agent = s.agent(r);
        String group = "" + s.nextId();
        JsonArray created = new JsonArray();
        for (String kind : new String[]{"pickups", "deliveries", "appointments"}) {
            for (JsonElement e : JsonParser.parseString(r.opt(kind, "[]")).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject(), t = obj("job_id", s.nextId());
                boolean pickup = kind.equals("pickups");
                t.addProperty("job_type", pickup ? "0" : kind.equals("deliveries") ? "1" : "3");
                t.addProperty("job_status", r.opt("auto_assign", "0").equals("1") ? "6" : "0");
                t.addProperty("fleet_id", str(agent, "fleet_id"));
                t.addProperty("pickup_delivery_relationship", group);
                t.addProperty("has_pickup", r.opt("pickups", "[]").equals("[]") ? "0" : "1");
                t.addProperty("has_delivery", r.opt("deliveries", "[]").equals("[]") ? "0" : "1");
                t.addProperty(pickup ? "job_pickup_name" : "customer_username", str(in, "name"));
                t.addProperty(pickup ? "job_pickup_phone" : "customer_phone", str(in, "phone"));
                t.addProperty(pickup ? "job_pickup_address" : "job_address", str(in, "address"));
                t.addProperty(pickup ? "job_pickup_latitude" : "job_latitude", str(in, "latitude"));
                t.addProperty(pickup ? "job_pickup_longitude" : "job_longitude", str(in, "longitude"));
                t.addProperty("job_description", str(in, "description"));
                String start = in.has("start_time") ? str(in, "start_time") : str(in, "time");
                t.addProperty("job_pickup_datetime", time(agent, start));
                t.addProperty("job_delivery_datetime", time(agent, in.has("end_time") ? str(in, "end_time") : start));
                JsonObject fields = obj("app_optional_fields", new JsonArray());
                fields.add("custom_field", new JsonArray());
                t.add("fields", fields);
                t.add("task_history", new JsonArray());
                list("tasks").add(t);
                created.add(t.get("job_id"));
            }
        }
        if (created.isEmpty()) throw new Fail(100, "Parameter missing: pickups, deliveries or appointments");
        return reply(200, "Task created", obj("job_ids", created));
    }
}
