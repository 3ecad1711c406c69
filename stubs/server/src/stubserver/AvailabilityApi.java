package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Set;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * The agent's availability (state "availability"): a day is 96 quarter hours, a string of statuses (0 available,
 * 1 unavailable), kept under "dates" (yyyy-MM-dd) or, for every week, under "weekly" (ISO day of week; "0" for any
 * day). A quarter hour that one of the agent's open tasks takes reads 2 (busy). Without the fleet's calendar view or
 * edit right the answer is 210 with the rights as they now are.
 */
class AvailabilityApi {
    private static final Set<String> OPEN = Set.of("0", "1", "4", "7");
    private final StubServer s;

    AvailabilityApi(StubServer s) {
        this.s = s;
        s.routes.put("/get_week_availablilty", r -> {
            JsonObject f = rights(r, "view", "Your schedule is not shared with you any more");
            LocalDate start = LocalDate.parse(r.need("local_date_time").substring(0, 10));
            JsonArray days = new JsonArray();
            for (int i = 0; i < f.get("availability_days_limit").getAsInt(); i++) {
                String d = start.plusDays(i).toString(), p = shown(d);
                JsonArray slots = new JsonArray();
                for (int k = 0; k < 96; k++) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("slot_timming", String.format("%02d:%02d", k / 4, k % 4 * 15));
                    slot.addProperty("available_status", p.charAt(k) - '0');
                    slots.add(slot);
                }
                JsonObject day = new JsonObject();
                day.addProperty("date_time", d + "T00:00:00.000Z");
                day.addProperty("is_day_blocked", p.matches("1+") ? 1 : 0);
                day.add("slots", slots);
                days.add(day);
            }
            JsonObject data = new JsonObject();
            data.add("days", days);
            data.add("fleet_calendar__edit_status", f.get("fleet_calendar__edit_status"));
            return ok(data);
        });
        s.routes.put("/set_day_availablilty", r -> {
            rights(r, "edit", "You can no longer change your schedule");
            String date = r.need("local_date_time").substring(0, 10);
            char[] p = stored(date).toCharArray();
            for (JsonElement e : JsonParser.parseString(r.need("calendar_information_json")).getAsJsonArray())
                p[slot(str(e.getAsJsonObject(), "slot_timming"))] = str(e.getAsJsonObject(), "available_status").charAt(0);
            String day = new String(p);
            JsonObject dates = kept("dates");
            dates.addProperty(date, day);
            for (JsonElement e : JsonParser.parseString(r.opt("copy_to_date_json", "[]")).getAsJsonArray()) {
                LocalDate d = LocalDate.parse(str(e.getAsJsonObject(), "local_date_time").substring(0, 10));
                dates.addProperty(d.toString(), day);
                if (!r.opt("every_week_status", "0").equals("1")) continue;
                kept("weekly").addProperty(String.valueOf(d.getDayOfWeek().getValue()), day);
                dates.keySet().removeIf(k -> k.compareTo(d.toString()) > 0 && LocalDate.parse(k).getDayOfWeek() == d.getDayOfWeek());
            }
            return reply(200, "Your availability has been saved", new JsonObject());
        });
    }

    private JsonObject rights(Req r, String right, String message) {
        JsonObject f = s.agent(r), now = new JsonObject();
        if (str(f, "fleet_calendar__" + right + "_status").equals("1")) return f;
        for (String k : new String[]{"fleet_calendar__view_status", "fleet_calendar__edit_status"}) now.add(k, f.get(k));
        throw new Fail(210, message, now);
    }

    private JsonObject kept(String key) {
        return s.state.getAsJsonObject("availability").getAsJsonObject(key);
    }

    private String stored(String date) {
        String dow = String.valueOf(LocalDate.parse(date).getDayOfWeek().getValue());
        JsonObject dates = kept("dates"), weekly = kept("weekly");
        return (dates.has(date) ? dates.get(date) : weekly.has(dow) ? weekly.get(dow) : weekly.get("0")).getAsString();
    }

    /** The stored day with the quarter hours of the agent's open tasks (pickup to delivery) marked busy. */
    private String shown(String date) {
        char[] p = stored(date).toCharArray();
        for (JsonElement e : s.state.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            String a = str(t, "job_pickup_datetime"), b = str(t, "job_delivery_datetime");
            if (a.compareTo(b) > 0) { String c = a; a = b; b = c; }
            if (!OPEN.contains(str(t, "job_status")) || !a.startsWith(date)) continue;
            int from = slot(a.substring(11, 16));
            Arrays.fill(p, from, b.startsWith(date) ? Math.max(slot(b.substring(11, 16)), from + 1) : 96, '2');
        }
        return new String(p);
    }

    private static int slot(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 4 + Integer.parseInt(hhmm.substring(3, 5)) / 15;
    }
}
