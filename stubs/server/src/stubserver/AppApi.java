package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/** The backend's endpoints for the start, the login and the task list (Codes.StatusCode, Constants.TaskStatus). */
class AppApi {
    static final int STARTED = 1, SUCCESSFUL = 2, FAILED = 3, ARRIVED = 4, ACCEPTED = 7, DECLINED = 8, CANCELED = 9;
    static final String[] STATUS_NAMES = {"Assigned", "Started", "Successful", "Failed", "Arrived", "Partial", "Unassigned",
        "Accepted", "Declined", "Canceled"};
    static final int OTP_PENDING = 2, OTP_VERIFIED = 3;
    private final StubServer s;
    private final JsonObject fleet;
    /** Agents who signed up here (state "sign_ups"), by session token, and their passwords, by email. */
    private final Map<String, JsonObject> signUps = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** The sign-up codes sent, by session token (state "otps"). */
    private final JsonObject otps = new JsonObject();

    AppApi(StubServer s) {
        this.s = s;
        fleet = s.state.getAsJsonObject("fleet_info");
        s.state.add("otps", otps);
        s.state.add("sign_ups", new JsonArray());
        s.tokens.add(str(fleet, "access_token"));
        for (JsonElement e : s.state.getAsJsonArray("tasks")) prepareTask(e.getAsJsonObject());
        s.routes.put("/fleet_login", this::login);
        s.routes.put("/fleet_access_token_login", r -> loginData(r, r.p.get("access_token"), agent(r)));
        s.routes.put("/fleet_forgot_password_from_email", r -> {
            if (!r.need("email").equalsIgnoreCase(str(fleet, "email"))) throw new Fail(201, "No agent is registered with " + r.p.get("email"));
            return reply(200, "A link to reset your password has been sent to " + r.p.get("email"), new JsonObject());
        });
        s.routes.put("/fleet_logout", r -> {
            s.agent(r);
            s.tokens.remove(r.p.get("access_token"));
            return reply(200, "Logged out successfully", new JsonObject());
        });
        s.routes.put("/fleet_signup", this::signUp);
        s.routes.put("/verify_fleet_signup_otp", r -> {
            JsonObject a = agent(r);
            if (!r.need("otp").equals(str(otps, r.p.get("access_token")))) throw new Fail(201, "The code is incorrect");
            otps.remove(r.p.get("access_token"));
            a.addProperty("registration_status", OTP_VERIFIED);
            return ok(signUpData(r.p.get("access_token"), a));
        });
        s.routes.put("/resend_signup_otp", r -> {
            sendOtp(r.p.get("access_token"), agent(r));
            return reply(200, "A new code has been sent to " + str(agent(r), "phone"), new JsonObject());
        });
        s.routes.put("/update_fleet_consent", r -> {
            agent(r).addProperty("terms_and_conditions", Integer.parseInt(r.need("terms_and_conditions")));
            return reply(200, "Your consent has been recorded", new JsonObject());
        });
        s.routes.put("/jungle/get_app_translations", r -> {
            JsonElement messages = s.state.getAsJsonObject("translations").get(r.opt("lang", "en"));
            if (messages == null) throw new Fail(201, "No translation for language " + r.p.get("lang"));
            return ok(obj("messages", messages));
        });
        s.routes.put("/jungle/get_languages", r -> ok(obj("languages", s.state.get("languages"))));
        s.routes.put("/view_tasks_for_date", this::tasksForDate);
        s.routes.put("/view_tasks", this::tasksForMonth);
        s.routes.put("/view_task_via_id", r -> {
            s.agent(r);
            JsonArray a = new JsonArray();
            a.add(task(r.need("job_id")));
            return ok(a);
        });
        s.routes.put("/change_job_status", this::changeJobStatus);
        s.routes.put("/aws/getUploadLink", r -> {
            s.agent(r);
            String url = s.newUpload(r.opt("folder", "uploads"), r.need("file_name"));
            JsonObject data = obj("upload_url", url);
            data.addProperty("file_url", url);
            return ok(data);
        });
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** Now in UTC, in the ISO form a task's history entries carry ("2024-03-04T09:15:00.000Z"). */
    static String utcNow() { return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now()); }

    /** A delivery's time is its delivery time, any other task's its pickup (start) time. */
    static String time(JsonObject t) { return str(t, str(t, "job_type").equals("1") ? "job_delivery_datetime" : "job_pickup_datetime"); }

    /** Fills a seeded task's custom fields from its template, with the task's own values. */
    private void prepareTask(JsonObject t) {
        JsonObject values = t.has("values") ? t.remove("values").getAsJsonObject() : new JsonObject();
        for (JsonElement e : s.state.getAsJsonArray("templates")) {
            if (!str(e.getAsJsonObject(), "template_name").equals(str(t, "template"))) continue;
            JsonArray fields = e.getAsJsonObject().getAsJsonArray("fields").deepCopy();
            for (JsonElement f : fields) {
                JsonElement v = values.get(str(f.getAsJsonObject(), "label"));
                if (v != null) f.getAsJsonObject().add("data", v);
            }
            t.getAsJsonObject("fields").add("custom_field", fields);
        }
    }

    JsonObject task(String jobId) {
        for (JsonElement e : s.state.getAsJsonArray("tasks")) if (str(e.getAsJsonObject(), "job_id").equals(jobId)) return e.getAsJsonObject();
        throw new Fail(501, "This task no longer exists");
    }

    private List<JsonObject> group(JsonObject t) {
        List<JsonObject> g = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("tasks"))
            if (str(e.getAsJsonObject(), "pickup_delivery_relationship").equals(str(t, "pickup_delivery_relationship"))) g.add(e.getAsJsonObject());
        return g;
    }

    /** The agent who signed up with the request's token, else the seed agent (101 for an unknown token). */
    JsonObject agent(Req r) {
        JsonObject a = signUps.get(r.need("access_token"));
        return a != null ? a : s.agent(r);
    }

    private JsonObject login(Req r) {
        JsonObject agent = r.need("email").equalsIgnoreCase(str(fleet, "email")) ? fleet : null;
        for (JsonObject a : signUps.values()) if (r.p.get("email").equalsIgnoreCase(str(a, "email"))) agent = a;
        if (agent == null) throw new Fail(201, "No agent is registered with " + r.p.get("email"));
        if (!r.need("password").equals(agent == fleet ? str(s.state, "password") : passwords.get(r.p.get("email").toLowerCase()))) throw new Fail(201, "The password is incorrect");
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.add(token);
        if (agent != fleet) signUps.put(token, agent);
        return loginData(r, token, agent);
    }

    /** A new agent of the seed's fleet (its settings, the terms accepted on the form), who still has to confirm the phone. */
    private JsonObject signUp(Req r) {
        String email = r.need("email");
        if (email.equalsIgnoreCase(str(fleet, "email")) || signUps.values().stream().anyMatch(a -> email.equalsIgnoreCase(str(a, "email"))))
            throw new Fail(201, "An agent is already registered with " + email);
        JsonObject a = fleet.deepCopy();
        a.addProperty("fleet_id", "" + s.nextId());
        for (String k : new String[]{"name", "first_name", "last_name", "login_id", "email", "country_code", "device_token", "device_type"})
            a.addProperty(k, r.opt(k, ""));
        a.addProperty("phone", r.opt("country_code", "") + " " + r.need("phone"));
        passwords.put(email.toLowerCase(), r.need("password"));
        a.addProperty("registration_status", OTP_PENDING);
        a.add("signup_template_data", s.state.get("signup_template").deepCopy());
        a.addProperty("is_available", "0");
        a.add("taxi_rides", new JsonArray());
        String token = UUID.randomUUID().toString().replace("-", "");
        a.addProperty("access_token", token);
        s.tokens.add(token);
        signUps.put(token, a);
        s.state.getAsJsonArray("sign_ups").add(a);
        sendOtp(token, a);
        return ok(signUpData(token, a));
    }

    /** Stands in for the SMS: the code is printed, and tests read it from the state's "otps". */
    private void sendOtp(String token, JsonObject a) {
        String otp = String.format("%04d", new java.util.Random().nextInt(10000));
        otps.addProperty(token, otp);
        System.out.println("stub server: sign-up code for " + str(a, "phone") + " is " + otp);
    }

    private static JsonObject signUpData(String token, JsonObject a) {
        JsonObject data = obj("access_token", token);
        data.add("registration_status", a.get("registration_status"));
        data.add("fleet_info", a);
        return data;
    }

    /** LoginData: the agent's fleet_info (with the session's token and the device's details) and the update popup. */
    private JsonObject loginData(Req r, String token, JsonObject fleet) {
        fleet.addProperty("access_token", token);
        for (String k : new String[]{"device_token", "device_type", "latitude", "longitude"}) if (r.p.containsKey(k)) fleet.addProperty(k, r.p.get(k));
        fleet.addProperty("app_versioncode", r.opt("app_version", ""));
        fleet.addProperty("last_login_datetime", now());
        JsonObject update = s.state.getAsJsonObject("app_update"), popup = new JsonObject();
        int version = (int) r.num("app_version", 0);
        if (version < update.get("version").getAsInt()) {
            popup = update.deepCopy();
            popup.addProperty("is_force", version < popup.remove("force_below").getAsInt() ? "1" : "0");
            popup.remove("version");
        }
        JsonArray info = new JsonArray();
        info.add(fleet);
        JsonObject data = obj("fleet_info", info);
        data.add("popup", popup);
        return ok(data);
    }

    /** FullDayTaskData: the tasks of that date, each pickup with its delivery in one list. */
    private JsonObject tasksForDate(Req r) {
        s.agent(r);
        String date = r.need("date");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        s.state.getAsJsonArray("tasks").asList().stream().map(JsonElement::getAsJsonObject)
            .filter(t -> time(t).startsWith(date) && !str(t, "job_status").equals("" + DECLINED))
            .sorted((a, b) -> time(a).compareTo(time(b)))
            .forEach(t -> groups.computeIfAbsent(str(t, "pickup_delivery_relationship"), k -> new JsonArray()).add(t));
        JsonObject data = obj("routed_tasks", new JsonArray());
        data.add("data", GSON.toJsonTree(groups.values()));
        return ok(data);
    }

    /** DateTasks for each day of the month: how many tasks, how many still open. */
    private JsonObject tasksForMonth(Req r) {
        s.agent(r);
        YearMonth month = YearMonth.of(Integer.parseInt(r.need("year")), Integer.parseInt(r.need("month")));
        JsonArray days = new JsonArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            String date = month.atDay(d).toString();
            int total = 0, open = 0;
            for (JsonElement e : s.state.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                int status = t.get("job_status").getAsInt();
                if (!time(t).startsWith(date) || status == DECLINED) continue;
                total++;
                if (status != SUCCESSFUL && status != FAILED && status != CANCELED) open++;
            }
            JsonObject day = obj("date", date);
            day.addProperty("total_tasks", "" + total);
            day.addProperty("incomplete_tasks", "" + open);
            day.addProperty("completed_tasks", "" + (total - open));
            days.add(day);
        }
        return ok(days);
    }

    /** Moves the task (accept and decline move its whole pickup-delivery group) and writes the history. */
    private JsonObject changeJobStatus(Req r) {
        s.agent(r);
        JsonObject t = task(r.need("job_id"));
        int to = Integer.parseInt(r.need("job_status")), from = t.get("job_status").getAsInt();
        if (from == SUCCESSFUL || from == FAILED || from == CANCELED) throw new Fail(201, "This task is already " + STATUS_NAMES[from].toLowerCase());
        if (str(t, "job_type").equals("1") && (to == STARTED || to == ARRIVED || to == SUCCESSFUL))
            for (JsonObject p : group(t))
                if (str(p, "job_type").equals("0") && p.get("job_status").getAsInt() != SUCCESSFUL)
                    throw new Fail(410, "The pickup of this task is not completed", obj("job_id", p.get("job_id")));
        for (JsonObject m : to == ACCEPTED || to == DECLINED ? group(t) : List.of(t)) {
            m.addProperty("job_status", "" + to);
            JsonObject h = obj("id", s.nextId());
            h.addProperty("type", "state_changed");
            h.addProperty("job_status", to);
            h.addProperty("description", (to < STATUS_NAMES.length ? STATUS_NAMES[to] : "Status " + to) + (r.opt("reason", "").isEmpty() ? "" : ": " + r.p.get("reason")));
            h.addProperty("latitude", r.opt("lat", ""));
            h.addProperty("longitude", r.opt("lng", ""));
            h.addProperty("creation_datetime", utcNow());
            m.getAsJsonArray("task_history").add(h);
        }
        return ok(to == SUCCESSFUL || to == FAILED ? earningReport(t, r) : obj("job_id", t.get("job_id")));
    }

    /**
     * JobEarningsReport from the seed's rates: distance from where the task started to here, time since it started,
     * or for a ride the metered total_distance (m) and total_duration (s) that the app sends.
     */
    private JsonObject earningReport(JsonObject t, Req r) {
        boolean metered = r.p.containsKey("total_distance");
        double km = r.num("total_distance", 0) / 1000, minutes = r.num("total_duration", 0) / 60;
        for (JsonElement e : metered ? new JsonArray() : t.getAsJsonArray("task_history")) {
            JsonObject h = e.getAsJsonObject();
            if (!str(h, "type").equals("state_changed") || h.get("job_status").getAsInt() != STARTED) continue;
            km = MapsApi.haversine(num(h, "latitude"), num(h, "longitude"), r.num("lat", 0), r.num("lng", 0)) / 1000;
            minutes = Math.max(0, (Instant.now().toEpochMilli() - Instant.parse(str(h, "creation_datetime")).toEpochMilli()) / 60000.0);
        }
        JsonObject rates = s.state.getAsJsonObject("earning_rates");
        String currency = str(rates, "currency");
        JsonArray agent = fees(currency, km, minutes, rates.getAsJsonObject("agent")), customer = fees(currency, km, minutes, rates.getAsJsonObject("customer"));
        JsonObject report = obj("job_id", t.get("job_id"));
        report.addProperty("total_distance", String.format("%.1f km", km));
        report.addProperty("total_duration", String.format("%d min", Math.round(minutes)));
        report.add("formula_fields", agent);
        report.add("customer_formula_fields", customer);
        JsonObject earning = obj("job_id", t.get("job_id"));
        earning.addProperty("date", now());
        earning.addProperty("job_status", r.p.get("job_status"));
        earning.addProperty("distance", km);
        earning.addProperty("duration", minutes);
        earning.add("amount", agent.get(agent.size() - 1).getAsJsonObject().get("amount"));
        s.state.getAsJsonArray("earnings").add(earning);
        return report;
    }

    private static double num(JsonObject o, String key) {
        try { return Double.parseDouble(str(o, key)); } catch (NumberFormatException e) { return 0; }
    }

    /** Rows "base fare", "distance", "time" and "total", each with its amount. */
    static JsonArray fees(String currency, double km, double minutes, JsonObject rate) {
        double[] amounts = {num(rate, "base_fare"), km * num(rate, "per_km"), minutes * num(rate, "per_minute"), 0};
        amounts[3] = amounts[0] + amounts[1] + amounts[2];
        String[] names = {"Base fare", String.format("Distance (%.1f km)", km), String.format("Time (%d min)", Math.round(minutes)), "Total"};
        JsonArray rows = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject row = obj("label", names[i]);
            row.addProperty("amount", Math.round(amounts[i] * 100) / 100.0);
            row.addProperty("value", String.format("%s%.2f", currency, amounts[i]));
            rows.add(row);
        }
        return rows;
    }
}
