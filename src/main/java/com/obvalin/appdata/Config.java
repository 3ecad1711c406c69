/*
 * Resolves the backend base URL from a mode name kept in preferences. getServerUrl reads that
 * name; when it equals MANUAL, ignoring case, it returns a separately saved URL, and otherwise
 * getCurrentAppMode picks an AppMode and returns its serverUrl. Because isRelease returns true,
 * getCurrentAppMode always yields APP and writes APP back to preferences, so each lookup through
 * it overwrites whatever mode name was saved before.
 */
package com.obvalin.appdata;

import android.content.Context;
import android.os.Build;

import com.obvalin.utility.Prefs;

public class Config {
    public static final int DEVICE_API_LEVEL = Build.VERSION.SDK_INT;
    public static final boolean SAVE_LOG_FILES = false;

    private static final String KEY_APP_MODE = "obvalin_app_mode";
    /**
     * Key for a free-form URL used only in MANUAL mode; this class reads it but never writes it.
     */
    private static final String KEY_APP_MODE_MANUAL = "obvalin_app_manual_mode";
    public static boolean isPunched = false;
    public static boolean isWhiteLabel=true;

    public static String getServerUrl(Context context) {

        // The comparison ignores case, so a saved "manual" also takes this branch; if no manual
        // URL was saved, APP's URL is the fallback.
        if (getCurrentAppModeName(context).equalsIgnoreCase(AppMode.MANUAL.name())) {
            return Prefs.with(context).getString(KEY_APP_MODE_MANUAL, getDefaultAppMode().serverUrl);

        } else {
            return getCurrentAppMode(context).serverUrl;
        }

    }
    private static AppMode getDefaultAppMode() {
        return AppMode.APP;
    }
    private static AppMode getCurrentAppMode(Context context) {

        // Saving the resolved name happens on every call, so a saved MANUAL is replaced by APP the
        // first time this runs while isRelease is true.
        AppMode appMode = isRelease() ? getDefaultAppMode() : getAppMode(context);
        setAppMode(context, appMode.name());
        return appMode;
    }
    private static AppMode getAppMode(Context context) {
        // valueOf is case-sensitive and throws IllegalArgumentException for any name that is not
        // an exact constant, so a saved "manual" would fail here; with isRelease true this path is
        // not reached.
        return AppMode.valueOf(getCurrentAppModeName(context));
    }

    public static void setAppMode(Context context, String appMode) {
        Prefs.with(context).save(KEY_APP_MODE, appMode);
    }
    public static boolean isLiveUrl(Context context) {
        // True only when the resolved URL matches APP or BETA; each of the two calls also saves
        // the mode name again.
        return getCurrentAppMode(context).serverUrl.equalsIgnoreCase(AppMode.APP.serverUrl) || getCurrentAppMode(context).serverUrl.equalsIgnoreCase(AppMode.BETA.serverUrl);
    }
    public static String getCurrentAppModeName(Context context) {

        return Prefs.with(context).getString(KEY_APP_MODE, getDefaultAppMode().name());
    }
    private static boolean isAutomatedBuild() {
        return false;
    }
    public static boolean isRelease() {
        return true;
    }

    public enum AppMode {

        APP("https://api.service.example/", "app"),
        BETA("https://node1-api.service.example/", "beta"),
        TEST("https://dev1-api.service.example:444", "test"),
        TEST2("https://dev2-api.service.example:444", "test"),
        NADEEM("https://dev3-api.service.example:444/", "test"),
        ANKITA("https://dev4-api-8061.service.example:444", "test"),
        NEHA("https://api-2702.service.example:444/", "test"),
        VAIBHAW("https://api-7033.service.example:444/", "test"),
        TEST_8099("https://test-api-8099.service.example:444/", "test"),
        TEST_7009("https://test-api-7009.service.example:444/", "test"),
        TEST_2220("https://test-api-2220.service.example:444/", "test"),
        TEST_3022("https://test-api-3022.service.example:444/", "test"),
        TEST_3025("https://test-api-3025.service.example:444/", "test"),
        TEST_3027("https://test-api-3027.service.example:444/", "test"),
        YUKTA("https://dev5-api-7007.service.example:444/", "test"),
        MEENAL3040("https://dev6-api-3040.service.example:444/","test"),
        MANIK("https://dev7-api.service.example:444/","test"),
        PRANAV("https://dev8-api.service.example:444","test"),
        TEST_62007("https://api-62007.service.example:444","test"),
        MANUAL("https://dev9-api.service.example:444/", "manual");

        private final String serverUrl;

        AppMode(String url, String type) {
            serverUrl = url;
        }

        public String getServerUrl() {
            return serverUrl;
        }
    }

}
