package com.obvalin.appdata

/**
 * Keys of the values the app stores through Prefs.
 */
interface Keys {

    /**
     * The user's on/off settings, each saved under its key with the default it has until the user
     * changes it.
     */
    enum class Setting(val key: String, val defaultValue: Boolean) {
        NOTIFICATIONS("setting_notifications", true),
        ALWAYS_ON_NOTIFICATIONS("setting_always_on_notifications", true),
        REPEAT_NOTIFICATIONS("setting_repeat_notifications", false),
        TRAFFIC_ON_MAP("setting_traffic_on_map", false),
        KEEP_SCREEN_ON("setting_keep_screen_on", false),
        POWER_SAVING("setting_power_saving", false),
        DARK_MODE("setting_dark_mode", false)
    }
}
