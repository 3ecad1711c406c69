package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Handler;
import stubserver.StubServer.Req;

import static stubserver.AppApi.ACCEPTED;
import static stubserver.AppApi.STATUS_NAMES;
import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.AppApi.time;
import static stubserver.StubServer.GSON;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * Home's jobs around the task list. State "open_tasks" holds tasks that are not the agent's yet: "offer" (offered to
 * the agent for offer_seconds; change_job_status answers it, a yes moves its pickup-delivery group into "tasks", a no
 * drops it), "market" (open-market jobs by date; accepting takes the group, declining hides it from this agent) and
 * "depot" (parcels that a scan of their order_id assigns). Also related tasks, a nearest-next-stop route of the day
 * (state "routes" by date, served as the day's routed_tasks), home-service orders, the vehicle's free capacity
 * (fleet_info.vehicle_capacity less the job_load of open tasks) and heat-map points of the tasks in a date range.
 */
class HomeJobsApi {
    private static final int CANCELED = 9, OK = 12;
    private final StubServer s;
    private final long started = System.currentTimeMillis();

    HomeJobsApi(StubServer s) {
        this.s = s;
        s.state.add("routes", new JsonObject());
        for (JsonObject t : open(x -> true))
            for (String k : new String[]{"job_pickup_datetime", "job_delivery_datetime"})
                if (str(t, k).length() == 16) t.addProperty(k, str(t, k) + ":00");
        Handler change = s.routes.get("/change_job_status"), day = s.routes.get("/view_tasks_for_date");
        s.routes.put("/get_new_tasks", r -> {
            s.agent(r);
            String date = r.need("date");
            JsonObject data = obj("new_tasks", groups(open(t -> kind(t, "offer") && left(t) > 0 && time(t).compareTo(date) >= 0)));
            data.addProperty("mission_task_assignment", 0);
            return ok(data);
        });
        s.routes.put("/change_job_status", r -> {
            List<JsonObject> g = open(t -> !kind(t, "depot") && str(t, "job_id").equals(r.need("job_id")));
            return g.isEmpty() ? change.handle(r) : answer(r, g.get(0));
        });
        s.routes.put("/get_freelancer_jobs", r -> {
            String fleet = str(s.agent(r), "fleet_id"), date = r.need("job_date");
            JsonArray jobs = new JsonArray();
            for (JsonArray g : groups(open(t -> kind(t, "market") && time(t).startsWith(date) && !str(t, "declined_by").contains("," + fleet + ",")))) {
                JsonObject job = obj("pickups", new JsonArray());
                job.add("deliveries", new JsonArray());
                for (JsonElement e : g) job.getAsJsonArray(str(e.getAsJsonObject(), "job_type").equals("0") ? "pickups" : "deliveries").add(e);
                jobs.add(job);
            }
            return ok(obj("freelancer_tasks", jobs));
        });
        s.routes.put("/decline_freelancer_job", r -> {
            String fleet = str(s.agent(r), "fleet_id");
            List<JsonObject> g = open(t -> kind(t, "market") && str(t, "pickup_delivery_relationship").equals(r.need("pickup_delivery_relationship")));
            if (g.isEmpty()) throw new Fail(501, "This job is no longer available");
            for (JsonObject t : g) t.addProperty("declined_by", (str(t, "declined_by").isEmpty() ? "," : str(t, "declined_by")) + fleet + ",");
            return reply(200, "Job declined", new JsonObject());
        });
        s.routes.put("/get_related_tasks_fleet", r -> {
            s.agent(r);
            String group = r.need("pickup_delivery_relationship");
            r.need("job_id");
            List<JsonObject> g = tasks(t -> str(t, "pickup_delivery_relationship").equals(group));
            if (g.isEmpty()) throw new Fail(501, "This task no longer exists");
            return ok(GSON.toJsonTree(g));
        });
        s.routes.put("/scan_tasks", this::scan);
        s.routes.put("/optimize_route_by_fleet", this::optimize);
        s.routes.put("/view_tasks_for_date", r -> routed(day.handle(r), r.need("date")));
        s.routes.put("/home_service_get_order_history", r -> {
            s.agent(r);
            String date = r.need("date");
            JsonObject data = obj("routed_tasks", new JsonArray());
            data.add("data", GSON.toJsonTree(groups(tasks(t -> str(t, "home_service").equals("1") && time(t).startsWith(date)))));
            return ok(data);
        });
        s.routes.put("/get_fleet_capacity", r -> {
            double total = s.agent(r).get("vehicle_capacity").getAsDouble();
            double load = tasks(HomeJobsApi::isOpen).stream().mapToDouble(t -> t.has("job_load") ? t.get("job_load").getAsDouble() : 0).sum();
            JsonObject data = obj("total_capacity", total);
            data.addProperty("available_capacity", total - load);
            return ok(data);
        });
        s.routes.put("/fleet/heat_map", r -> {
            s.agent(r);
            String from = r.need("start_date").substring(0, 10), to = r.need("end_date").substring(0, 10);
            Predicate<JsonObject> in = t -> time(t).compareTo(from) >= 0 && time(t).substring(0, 10).compareTo(to) <= 0;
            List<JsonObject> jobs = tasks(in);
            if (!r.opt("heatMap_type", "0").equals("0")) jobs.addAll(open(in));
            JsonArray points = new JsonArray();
            for (JsonObject t : jobs) {
                JsonObject p = obj("job_latitude", t.get(pickup(t) ? "job_pickup_latitude" : "job_latitude"));
                p.add("job_longitude", t.get(pickup(t) ? "job_pickup_longitude" : "job_longitude"));
                points.add(p);
            }
            return ok(points);
        });
    }

    private static boolean kind(JsonObject t, String kind) { return str(t, "kind").equals(kind); }

    private static boolean pickup(JsonObject t) { return str(t, "job_type").equals("0"); }

    private static boolean isOpen(JsonObject t) {
        int status = t.get("job_status").getAsInt();
        return status == 0 || status == 1 || status == 4 || status == ACCEPTED;
    }

    private List<JsonObject> open(Predicate<JsonObject> p) { return list("open_tasks", p); }

    private List<JsonObject> tasks(Predicate<JsonObject> p) { return list("tasks", p); }

    private List<JsonObject> list(String key, Predicate<JsonObject> p) {
        return s.state.getAsJsonArray(key).asList().stream().map(JsonElement::getAsJsonObject).filter(p)
            .sorted(Comparator.comparing(AppApi::time)).collect(Collectors.toList());
    }

    /** The tasks by pickup-delivery group, in time order. */
    private static List<JsonArray> groups(List<JsonObject> tasks) {
        Map<String, JsonArray> g = new LinkedHashMap<>();
        for (JsonObject t : tasks) g.computeIfAbsent(str(t, "pickup_delivery_relationship"), k -> new JsonArray()).add(t);
        return new ArrayList<>(g.values());
    }

    /** Seconds left to answer an offer. */
    private long left(JsonObject t) {
        long secs = t.get("offer_seconds").getAsLong() - (System.currentTimeMillis() - started) / 1000;
        t.addProperty("time_left_in_seconds", secs);
        t.addProperty("just_now", secs > t.get("offer_seconds").getAsLong() - 300 ? 1 : 0);
        return secs;
    }

    /** The agent's answer to an offer or a market job: yes takes its group into the agent's tasks, no drops it. */
    private JsonObject answer(Req r, JsonObject t) {
        JsonObject agent = s.agent(r);
        int to = Integer.parseInt(r.need("job_status"));
        if (kind(t, "offer") && left(t) <= 0) throw new Fail(201, "This offer has expired");
        if (to == CANCELED && r.opt("reason", "").isEmpty()) throw new Fail(100, "Parameter missing: reason");
        boolean yes = to == ACCEPTED || to == OK;
        if (kind(t, "market") && (!yes || !r.opt("freelancer_task", "0").equals("1"))) throw new Fail(201, "Accept an open-market job with freelancer_task 1");
        for (JsonObject m : open(x -> str(x, "kind").equals(str(t, "kind")) && str(x, "pickup_delivery_relationship").equals(str(t, "pickup_delivery_relationship")))) {
            s.state.getAsJsonArray("open_tasks").remove(m);
            if (yes) take(m, agent, STATUS_NAMES[ACCEPTED] + (kind(t, "market") ? " from the open market" : ""));
        }
        return reply(200, "The " + (yes ? "task is yours" : "offer is declined"), obj("job_id", t.get("job_id")));
    }

    /** An open task becomes one of the agent's: accepted, or assigned when a scan took it. */
    private void take(JsonObject t, JsonObject agent, String description) {
        for (String k : new String[]{"kind", "offer_seconds", "time_left_in_seconds", "just_now", "declined_by"}) t.remove(k);
        t.addProperty("job_status", description.startsWith("Assigned") ? "0" : "" + ACCEPTED);
        t.add("fleet_id", agent.get("fleet_id"));
        if (!t.has("fields")) {
            JsonObject fields = obj("app_optional_fields", new JsonArray());
            fields.add("custom_field", new JsonArray());
            t.add("fields", fields);
        }
        JsonObject h = obj("id", s.nextId());
        h.addProperty("type", "state_changed");
        h.add("job_status", t.get("job_status"));
        h.addProperty("description", description);
        h.addProperty("creation_datetime", AppApi.utcNow());
        JsonArray history = new JsonArray();
        history.add(h);
        t.add("task_history", history);
        s.state.getAsJsonArray("tasks").add(t);
    }

    /** A parcel's barcode (its order_id): assigns the depot's tasks with it, or with validate_task 1 checks it is among the agent's open tasks. */
    private JsonObject scan(Req r) {
        JsonObject agent = s.agent(r);
        String code = r.need("barcode");
        boolean validate = r.opt("validate_task", "0").equals("1");
        List<JsonObject> found = validate ? tasks(t -> isOpen(t) && str(t, "order_id").equals(code)) : open(t -> kind(t, "depot") && str(t, "order_id").equals(code));
        if (found.isEmpty()) throw new Fail(201, validate ? "Parcel " + code + " is not on any of your open tasks" : "No task waits for parcel " + code);
        JsonArray ids = new JsonArray();
        for (JsonObject t : found) {
            ids.add(t.get("job_id"));
            if (validate) t.addProperty("barcode", code);
            else {
                s.state.getAsJsonArray("open_tasks").remove(t);
                take(t, agent, "Assigned by scanning parcel " + code);
            }
        }
        return reply(200, found.size() + " task(s) " + (validate ? "validated" : "assigned to you") + " for parcel " + code, obj("job_ids", ids));
    }

    /** Orders the day's open tasks by the nearest next stop from the agent's position, each delivery after its pickups. */
    private JsonObject optimize(Req r) {
        JsonObject agent = s.agent(r);
        String date = r.need("date");
        double lat = r.num("latitude", Double.NaN), lng = r.num("longitude", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail(100, "Parameter missing: latitude, longitude");
        List<JsonObject> left = tasks(t -> isOpen(t) && time(t).startsWith(date));
        if (left.size() < 2) throw new Fail(201, "There is no route to optimize on " + date);
        JsonArray route = new JsonArray();
        double km = 0;
        while (!left.isEmpty()) {
            JsonObject next = null;
            double best = Double.MAX_VALUE;
            for (JsonObject t : left) {
                boolean waits = !pickup(t) && left.stream().anyMatch(p -> pickup(p) && str(p, "pickup_delivery_relationship").equals(str(t, "pickup_delivery_relationship")));
                double d = MapsApi.haversine(lat, lng, num(t, pickup(t) ? "job_pickup_latitude" : "job_latitude"), num(t, pickup(t) ? "job_pickup_longitude" : "job_longitude"));
                if (!waits && d < best) { best = d; next = t; }
            }
            left.remove(next);
            route.add(next.get("job_id"));
            km += best / 1000;
            lat = num(next, pickup(next) ? "job_pickup_latitude" : "job_latitude");
            lng = num(next, pickup(next) ? "job_pickup_longitude" : "job_longitude");
        }
        s.state.getAsJsonObject("routes").add(date, route);
        JsonObject data = obj("route", route);
        data.addProperty("total_distance", Math.round(km * 10) / 10.0);
        return reply(200, "Route optimized for " + str(agent, "name") + ": " + route.size() + " stops", data);
    }

    private static double num(JsonObject o, String key) { return Double.parseDouble(str(o, key)); }

    /** The day's tasks with the date's optimised route as routed_tasks, and each task's count of group tasks on other days. */
    private JsonObject routed(JsonObject answer, String date) {
        if (answer.get("status").getAsInt() != 200) return answer;
        JsonObject data = answer.getAsJsonObject("data");
        JsonArray route = s.state.getAsJsonObject("routes").getAsJsonArray(date), stops = new JsonArray(), rest = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("data")) {
            JsonArray kept = new JsonArray();
            for (JsonElement e : g.getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty("more_task_count", tasks(x -> str(x, "pickup_delivery_relationship").equals(str(t, "pickup_delivery_relationship")) && !time(x).startsWith(date)).size());
                if (route == null || !route.contains(t.get("job_id"))) kept.add(t);
            }
            if (!kept.isEmpty()) rest.add(kept);
        }
        if (route != null) for (JsonElement id : route) tasks(t -> t.get("job_id").equals(id) && isOpen(t)).forEach(t -> {
            t.add("related_job_indexes", GSON.toJsonTree(List.of(stops.size())));
            stops.add(t);
        });
        JsonArray routes = new JsonArray();
        if (!stops.isEmpty()) routes.add(stops);
        data.add("routed_tasks", routes);
        data.add("data", rest);
        return answer;
    }
}
