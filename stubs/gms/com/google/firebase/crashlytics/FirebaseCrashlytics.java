// Stand-in for Firebase Crashlytics (a crash reporting service): records nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {}

    public void setUserId(String id) {}
}
