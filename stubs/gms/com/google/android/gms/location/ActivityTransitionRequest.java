// Stand-in for Play services' ActivityTransitionRequest: the transitions an app wants to hear of.
package com.google.android.gms.location;

import java.util.List;

public class ActivityTransitionRequest {
    private final List<ActivityTransition> transitions;

    public ActivityTransitionRequest(List<ActivityTransition> transitions) { this.transitions = transitions; }

    boolean wants(ActivityTransitionEvent e) {
        for (ActivityTransition t : transitions)
            if (t.activityType == e.getActivityType() && t.transitionType == e.getTransitionType()) return true;
        return false;
    }
}
