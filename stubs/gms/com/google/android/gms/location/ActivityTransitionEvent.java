// Stand-in for Play services' ActivityTransitionEvent.
package com.google.android.gms.location;

import java.io.Serializable;

public class ActivityTransitionEvent implements Serializable {
    private final int activityType;
    private final int transitionType;

    public ActivityTransitionEvent(int activityType, int transitionType, long elapsedRealTimeNanos) {
        this.activityType = activityType;
        this.transitionType = transitionType;
    }

    public int getActivityType() { return activityType; }

    public int getTransitionType() { return transitionType; }
}
