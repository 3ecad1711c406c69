// Stands in for the chat SDK's activity tracking (com.sydedex, not served): chat is not rebuilt, so there is nothing to track.
package com.sydedex.activity;

import android.app.Application;

public class HippoActivityLifecycleCallback {

    public static void register(Application application) {
    }
}
