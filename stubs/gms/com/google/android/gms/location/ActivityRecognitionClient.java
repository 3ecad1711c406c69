// Stand-in for Play services' activity recognition client. There are no motion sensors here: deliver() plays the
// device's part and sends each registered PendingIntent the transitions its request asked for.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityRecognitionClient {
    private static final Map<PendingIntent, ActivityTransitionRequest> registrations = new HashMap<>();

    public Task<Void> requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent intent) {
        registrations.put(intent, request);
        return new Task<>(null, null);
    }

    public Task<Void> removeActivityTransitionUpdates(PendingIntent intent) {
        registrations.remove(intent);
        return new Task<>(null, null);
    }

    public static void deliver(Context context, ActivityTransitionEvent... events) throws PendingIntent.CanceledException {
        for (Map.Entry<PendingIntent, ActivityTransitionRequest> r : new HashMap<>(registrations).entrySet()) {
            List<ActivityTransitionEvent> wanted = new ArrayList<>();
            for (ActivityTransitionEvent e : events) if (r.getValue().wants(e)) wanted.add(e);
            if (!wanted.isEmpty())
                r.getKey().send(context, 0, new Intent().putExtra(ActivityTransitionResult.EXTRA, new ActivityTransitionResult(wanted)));
        }
    }
}
