package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

import static stubserver.AppApi.str;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

/**
 * The agent's notifications (state "notifications", each with its task's details when listed; "all" marks them read)
 * and the push acknowledgements that the app sends by UDP to port 8015, kept in state "udp_acks" once listen() runs.
 */
class NotificationsApi {
    NotificationsApi(StubServer s, AppApi app) {
        s.state.add("udp_acks", new JsonArray());
        s.routes.put("/view_all_push_notifications", r -> {
            s.agent(r);
            boolean all = r.need("flag").equals("all");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (!all && str(n, "is_read").equals("1")) continue;
                JsonObject d = n.deepCopy();
                d.add("d", n.get("creation_datetime"));
                try {
                    JsonObject t = app.task(str(n, "job_id"));
                    String[][] keys = {{"pick_name", "job_pickup_name"}, {"cust_name", "customer_username"}, {"start_address", "job_pickup_address"},
                        {"start_time", "job_pickup_datetime"}, {"end_address", "job_address"}, {"end_time", "job_delivery_datetime"}, {"related_job_count", "related_job_count"}};
                    for (String[] k : keys) d.addProperty(k[0], str(t, k[1]));
                } catch (StubServer.Fail gone) {
                    d.addProperty("cust_name", "");
                    d.addProperty("start_address", "");
                }
                list.add(d);
                if (all) n.addProperty("is_read", 1);
            }
            JsonObject data = AppApi.obj("server_time", AppApi.now());
            data.addProperty("count", list.size());
            data.add("data", list);
            return ok(data);
        });
        s.routes.put("/clear_notifications", r -> {
            s.agent(r);
            String job = r.opt("job_id", "");
            s.state.getAsJsonArray("notifications").asList().removeIf(n -> job.isEmpty() || str(n.getAsJsonObject(), "job_id").equals(job));
            return reply(200, "Notifications cleared", new JsonObject());
        });
    }

    static void listen(StubServer s) {
        JsonArray acks = s.state.getAsJsonArray("udp_acks");
        try {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", 8015));
            s.udp = socket;
            Thread t = new Thread(() -> {
                DatagramPacket p = new DatagramPacket(new byte[65536], 65536);
                while (!socket.isClosed()) {
                    try {
                        socket.receive(p);
                        String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                        synchronized (s) { acks.add(JsonParser.parseString(text)); }
                    } catch (Exception e) {
                        if (!socket.isClosed()) e.printStackTrace();
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        } catch (SocketException e) {
            System.out.println("stub server: UDP 127.0.0.1:8015 is taken, push acknowledgements are not recorded");
        }
    }
}
