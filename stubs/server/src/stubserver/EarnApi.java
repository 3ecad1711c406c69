package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.AppApi.obj;
import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * Earnings, wallet and incentives, all computed from the state: the task earnings ("earnings", one record a finished
 * task), the on-duty days and meals ("duty"), the wallet's transactions (wallet_type 1 wallet, 2 earning; type 1
 * debit, 2 credit; balances are their sums), the incentive plan and the tag plans. A top-up is paid on the page that
 * initiate_agent_payment hands out, which credits the wallet and then goes to /agent_payment/success or /failure.
 */
class EarnApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TYPES = {"Pickup", "Delivery", "Field work", "Appointment"};
    private final StubServer s;
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();

    EarnApi(StubServer s) {
        this.s = s;
        s.routes.put("/fetch_fleet_weekly_job_report", this::weeklyReport);
        s.routes.put("/fleet/fetch_weekly_fleet_earning", this::weeklyWallet);
        s.routes.put("/fleet/agentWallet", this::wallet);
        s.routes.put("/fleet/fleet_read_transaction_history", this::wallet);
        s.routes.put("/getAgentPaymentMethods", r -> { s.agent(r); return ok(s.state.get("payment_methods")); });
        s.routes.put("/initiate_agent_payment", this::initPayment);
        s.routes.put("/agent_payment", this::pay);
        s.routes.put("/incentive/getIncentiveFleetReport", this::incentives);
        s.routes.put("/incentive/showTodaysTagBasedIncentives", r -> {
            s.agent(r);
            JsonObject o = reply(200, "Successful", new JsonObject());
            o.addProperty("incentives", tagIncentives(LocalDate.now(), LocalDate.now()).stream().mapToDouble(t -> t.get("incentives_amount").getAsDouble()).sum());
            return o;
        });
        s.routes.put("/fleet/getTagsBasedIncentiveHistory", r -> {
            s.agent(r);
            List<JsonObject> list = tagIncentives(day(r.need("start_date")), day(r.need("end_date")));
            JsonObject data = obj("count", list.size());
            data.add("data", StubServer.GSON.toJsonTree(list));
            return ok(data);
        });
    }

    private JsonArray list(String key) { return s.state.getAsJsonArray(key); }

    private static LocalDate day(String date) { return LocalDate.parse(date.substring(0, 10)); }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    /** The finished task's own record, or the earning record itself for a task that is no longer listed. */
    private JsonObject job(JsonObject earning) {
        for (JsonElement e : list("tasks")) if (str(e.getAsJsonObject(), "job_id").equals(str(earning, "job_id"))) return e.getAsJsonObject();
        return earning;
    }

    private List<JsonObject> earnings(LocalDate from, LocalDate to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("earnings")) {
            LocalDate d = day(str(e.getAsJsonObject(), "date"));
            if (!d.isBefore(from) && !d.isAfter(to)) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing(e -> str(e, "date")));
        return out;
    }

    private double sum(List<JsonObject> list) { return round(list.stream().mapToDouble(e -> e.get("amount").getAsDouble()).sum()); }

    private static JsonObject dayHead(LocalDate d) {
        JsonObject o = obj("day", d.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.ENGLISH));
        o.addProperty("date", "" + d.getDayOfMonth());
        return o;
    }

    /** Earnings: per-day totals, hourly and meal allowances, and the finished tasks grouped as linked, 20 groups a page. */
    private JsonObject weeklyReport(Req r) {
        s.agent(r);
        LocalDate from = day(r.need("start_date"));
        int days = Integer.parseInt(r.need("num_of_days")), offset = (int) r.num("offset", 0);
        JsonObject rates = s.state.getAsJsonObject("earning_rates");
        String currency = str(rates, "currency");
        JsonArray report = new JsonArray();
        double hourly = 0, meals = 0;
        int mealCount = 0, minutes = 0;
        for (int i = 0; i < days; i++) {
            LocalDate d = from.plusDays(i);
            JsonObject row = dayHead(d), duty = new JsonObject();
            row.addProperty("total", sum(earnings(d, d)));
            for (JsonElement e : list("duty")) if (day(str(e.getAsJsonObject(), "date")).equals(d)) duty = e.getAsJsonObject();
            int m = duty.has("minutes") ? duty.get("minutes").getAsInt() : 0, eaten = duty.has("meals") ? duty.get("meals").getAsInt() : 0;
            JsonObject h = obj("earnings", round(m / 60.0 * rates.get("per_duty_hour").getAsDouble()));
            h.addProperty("onDutyTime", m / 60 + "h " + m % 60 + "m");
            JsonObject meal = obj("mealsEaten", eaten);
            meal.addProperty("amount", round(eaten * rates.get("per_meal").getAsDouble()));
            row.add("hourly_earnings_data", h);
            row.add("agent_meals_data", meal);
            report.add(row);
            hourly += h.get("earnings").getAsDouble();
            meals += meal.get("amount").getAsDouble();
            mealCount += eaten;
            minutes += m;
        }
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject e : earnings(from, from.plusDays(days - 1))) {
            JsonObject t = job(e);
            LocalDateTime at = LocalDateTime.parse(str(e, "date"), TIME);
            JsonObject w = obj("job_id", e.get("job_id"));
            w.addProperty("job_type", TYPES[Integer.parseInt(str(t, "job_type"))]);
            w.addProperty("job_status", Integer.parseInt(str(e, "job_status")));
            w.addProperty("time", at.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
            w.addProperty("date", at.format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)));
            w.addProperty("total", String.format(Locale.ENGLISH, "%s%.2f", currency, e.get("amount").getAsDouble()));
            w.addProperty("distance", String.format(Locale.ENGLISH, "%.1f km", e.get("distance").getAsDouble()));
            w.addProperty("duration", Math.round(e.get("duration").getAsDouble()) + " min");
            w.addProperty("order_id", str(t, "order_id"));
            String group = str(t, "pickup_delivery_relationship");
            groups.computeIfAbsent(group.isEmpty() ? str(e, "job_id") : group, k -> new JsonArray()).add(w);
        }
        List<JsonArray> all = new ArrayList<>(groups.values());
        JsonObject data = obj("week_total", String.format(Locale.ENGLISH, "%.2f", sum(earnings(from, from.plusDays(days - 1)))));
        data.addProperty("offset", offset + 20 < all.size() ? offset + 20 : -1);
        data.add("week_report", report);
        data.add("week_tasks", StubServer.GSON.toJsonTree(all.subList(Math.min(offset, all.size()), Math.min(offset + 20, all.size()))));
        JsonObject h = obj("earnings", round(hourly));
        h.addProperty("onDutyTime", minutes / 60 + "h " + minutes % 60 + "m");
        JsonObject m = obj("mealsEaten", mealCount);
        m.addProperty("amount", round(meals));
        data.add("week_hourly_earnings", h);
        data.add("week_agent_meals", m);
        return ok(data);
    }

    private List<JsonObject> transactions(Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.state.getAsJsonObject("wallet").getAsJsonArray("transactions")) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparing((JsonObject t) -> str(t, "creation_datetime")).reversed());
        return out;
    }

    private double total(List<JsonObject> list, int type) {
        return round(list.stream().filter(t -> t.get("transaction_type").getAsInt() == type).mapToDouble(t -> t.get("amount").getAsDouble()).sum());
    }

    private static boolean is(JsonObject t, int wallet, int type) { return t.get("wallet_type").getAsInt() == wallet && t.get("transaction_type").getAsInt() == type; }

    /** Per day the task earnings and the cash collected (wallet debits), with the week's totals and payouts. */
    private JsonObject weeklyWallet(Req r) {
        s.agent(r);
        LocalDate from = day(r.need("start_date"));
        int days = Integer.parseInt(r.need("num_of_days"));
        JsonArray report = new JsonArray();
        for (int i = 0; i < days; i++) {
            LocalDate d = from.plusDays(i);
            JsonObject row = dayHead(d);
            row.add("earning", obj("amount", sum(earnings(d, d))));
            row.add("collection", obj("amount", total(transactions(t -> is(t, 1, 1) && day(str(t, "creation_datetime")).equals(d)), 1)));
            report.add(row);
        }
        LocalDate to = from.plusDays(days - 1);
        Predicate<JsonObject> inWeek = t -> !day(str(t, "creation_datetime")).isBefore(from) && !day(str(t, "creation_datetime")).isAfter(to);
        JsonObject data = obj("week_report", report);
        data.addProperty("week_total_earning", sum(earnings(from, to)));
        data.addProperty("week_total_collection", total(transactions(t -> is(t, 1, 1) && inWeek.test(t)), 1));
        data.addProperty("week_total_payout", total(transactions(t -> is(t, 2, 1) && inWeek.test(t)), 1));
        return ok(data);
    }

    /** The balances of the agent's wallets and the transactions of the days asked (local days, by timezone), filtered. */
    private JsonObject wallet(Req r) {
        s.agent(r);
        LocalDate from = day(r.need("starting_date")), to = day(r.need("ending_date"));
        long tz = (long) r.num("timezone", 0);
        int walletType = (int) r.num("wallet_type", 0), type = (int) r.num("transaction_type", 0);
        int offset = (int) r.num("offset", 0), limit = (int) Math.min(r.num("limit", 20), Integer.MAX_VALUE);
        String ref = r.opt("reference_id", "").toLowerCase(Locale.ENGLISH);
        List<JsonObject> list = transactions(t -> {
            LocalDate d = LocalDateTime.parse(str(t, "creation_datetime"), TIME).minusMinutes(tz).toLocalDate();
            return !d.isBefore(from) && !d.isAfter(to) && (walletType == 0 || t.get("wallet_type").getAsInt() == walletType)
                && (type == 0 || t.get("transaction_type").getAsInt() == type) && str(t, "reference_id").toLowerCase(Locale.ENGLISH).contains(ref);
        });
        JsonArray wallets = new JsonArray();
        String[] names = {"", "Wallet", "Earning", "Incentives", "Hourly earning", "Meals"};
        for (int w = 1; w < names.length; w++) {
            int type2 = w;
            List<JsonObject> of = transactions(t -> t.get("wallet_type").getAsInt() == type2);
            if (w > 2 && of.isEmpty()) continue;
            JsonObject o = obj("wallet_type", w);
            o.addProperty("wallet_name", names[w]);
            o.addProperty("wallet_balance", round(total(of, 2) - total(of, 1)));
            wallets.add(o);
        }
        JsonObject data = obj("wallets", wallets);
        data.add("transactions", StubServer.GSON.toJsonTree(list.subList(Math.min(offset, list.size()), (int) Math.min((long) offset + limit, list.size()))));
        return ok(data);
    }

    private JsonObject initPayment(Req r) {
        s.agent(r);
        String method = r.need("payment_method");
        if (list("payment_methods").asList().stream().noneMatch(m -> str(m.getAsJsonObject(), "payment_id").equals(method)))
            throw new Fail(201, "Choose a payment method");
        double amount = r.num("amount", 0);
        if (amount <= 0) throw new Fail(201, "Enter an amount to add");
        String ref = "RCH-" + s.nextId(), page = "/uploads/pay/" + ref + ".html";
        JsonObject p = obj("amount", amount);
        p.addProperty("method", method);
        payments.put(ref, p);
        s.files.put(page, ("<html><body><h3>Add " + amount + " to your wallet</h3>"
            + "<button onclick=\"pay('success')\">Pay</button> <button onclick=\"pay('failure')\">Cancel</button><script>"
            + "function pay(r){fetch('/agent_payment',{method:'POST',body:new URLSearchParams({reference_id:'" + ref + "',result:r})})"
            + ".then(function(){location='/agent_payment/'+r})}</script></body></html>").getBytes(StandardCharsets.UTF_8));
        JsonObject data = obj("redirectURL", s.url() + page.substring(1));
        data.addProperty("reference_id", ref);
        return ok(data);
    }

    /** The payment page's submission: a paid top-up becomes a credit of the wallet. */
    private JsonObject pay(Req r) {
        JsonObject p = payments.remove(r.need("reference_id"));
        if (p == null) throw new Fail(201, "This payment is closed");
        if (!r.need("result").equals("success")) return reply(200, "Payment cancelled", new JsonObject());
        JsonObject t = obj("reference_id", r.p.get("reference_id"));
        t.addProperty("wallet_type", 1);
        t.addProperty("transaction_type", 2);
        t.add("amount", p.get("amount"));
        t.addProperty("description", "Wallet recharge");
        t.addProperty("creation_datetime", LocalDateTime.now(ZoneOffset.UTC).format(TIME));
        s.state.getAsJsonObject("wallet").getAsJsonArray("transactions").add(t);
        return reply(200, "Payment received", new JsonObject());
    }

    /** Completed tasks of the period against the plan: the highest bulk target reached, then a sum a task past start_from_task. */
    private JsonObject incentives(Req r) {
        s.agent(r);
        JsonObject plan = s.state.getAsJsonObject("incentive_plan"), info = plan.getAsJsonObject("plan_info");
        JsonObject perTask = info.getAsJsonObject("pertask_target");
        int start = perTask.get("start_from_task").getAsInt(), rate = perTask.get("incentive").getAsInt(), done = 0, bulk = 0, extra = 0;
        Map<LocalDate, int[]> days = new LinkedHashMap<>();
        for (JsonObject e : earnings(day(r.need("start_date")), day(r.need("end_date")))) {
            if (!str(e, "job_status").equals("" + AppApi.SUCCESSFUL)) continue;
            int[] d = days.computeIfAbsent(day(str(e, "date")), k -> new int[2]);
            d[0]++;
            done++;
            for (JsonElement b : info.getAsJsonArray("bulk_task_target"))
                if (b.getAsJsonObject().get("target_task").getAsInt() == done) {
                    d[1] += b.getAsJsonObject().get("incentive").getAsInt() - bulk;
                    bulk = b.getAsJsonObject().get("incentive").getAsInt();
                }
            if (done > start) { d[1] += rate; extra += rate; }
        }
        JsonArray weekly = new JsonArray();
        days.forEach((d, v) -> {
            JsonObject o = obj("date", d.toString());
            o.addProperty("tasks", v[0]);
            o.addProperty("incentives", v[1]);
            weekly.add(o);
        });
        JsonObject data = obj("amount", bulk);
        data.addProperty("per_task_amount", extra);
        data.add("currency", plan.get("currency"));
        data.addProperty("completed_tasks", done);
        data.add("plan_info", info);
        data.add("weekly_report", weekly);
        JsonArray all = new JsonArray();
        all.add(data);
        return ok(all);
    }

    /** Per tag plan, its sum for the period's completed tasks that carry the tag; plans that earned nothing are left out. */
    private List<JsonObject> tagIncentives(LocalDate from, LocalDate to) {
        JsonObject agent = s.state.getAsJsonObject("fleet_info");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement p : list("tag_incentive_plans")) {
            JsonObject plan = p.getAsJsonObject();
            long n = earnings(from, to).stream().filter(e -> str(e, "job_status").equals("" + AppApi.SUCCESSFUL)
                && List.of(str(job(e), "tags").split(",")).contains(str(plan, "tag"))).count();
            if (n == 0) continue;
            JsonObject o = obj("incentives_amount", round(n * plan.get("per_task").getAsDouble()));
            o.add("fleet_id", agent.get("fleet_id"));
            o.add("username", agent.get("name"));
            o.add("plan_name", plan.get("plan_name"));
            out.add(o);
        }
        return out;
    }
}
