// Stand-in for Play services' ActivityTransitionResult, carried as an Intent extra to the app's PendingIntent.
package com.google.android.gms.location;

import android.content.Intent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityTransitionResult implements Serializable {
    static final String EXTRA = "com.google.android.gms.location.EXTRA_ACTIVITY_TRANSITION_RESULT";
    private final List<ActivityTransitionEvent> transitionEvents;

    public ActivityTransitionResult(List<ActivityTransitionEvent> transitionEvents) {
        this.transitionEvents = new ArrayList<>(transitionEvents);
    }

    public List<ActivityTransitionEvent> getTransitionEvents() { return transitionEvents; }

    public static boolean hasResult(Intent intent) { return intent != null && intent.hasExtra(EXTRA); }

    public static ActivityTransitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityTransitionResult) intent.getSerializableExtra(EXTRA) : null;
    }
}
