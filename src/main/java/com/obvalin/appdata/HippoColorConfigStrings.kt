/*
 * Provides fixed colours as hex strings in #RRGGBB form, with no alpha part, under names for parts
 * of a chat screen. They are const vals in a companion object, so the compiler copies each value
 * into the code that uses it.
 */
package com.obvalin.appdata

interface HippoColorConfigStrings {
    companion object {
        /**
         * Primary and secondary share one value, which FUGU_MESSAGE_READ below also uses.
         */
        const val FUGU_THEME_COLOR_PRIMARY = "#4695f6"
        const val FUGU_THEME_COLOR_SECONDARY = "#4695f6"

        const val FUGU_TEXT_COLOR_PRIMARY = "#000000"
        const val FUGU_CHANNEL_BG = "#ffffff"
        const val FUGU_CHAT_BG = "#ffffff"

        const val FUGU_ACTION_BAR_BG = "#ffffff"
        const val FUGU_ACTION_BAR_TEXT = "#000000"

        /**
         * The two message backgrounds differ only slightly, #f5f5f5 against white.
         */
        const val FUGU_BG_MESSAGE_FROM = "#f5f5f5"
        const val FUGU_BG_MESSAGE_YOU = "#ffffff"

        const val FUGU_PRIMARY_TEXT_MSG_FROM = "#000000"
        const val FUGU_SECONDARY_TEXT_MSG_FROM = "#8e8e8e"

        const val FUGU_PRIMARY_TEXT_MSG_YOU = "#000000"
        const val FUGU_SECONDARY_TEXT_MSG_YOU = "#8e8e8e"

        const val FUGU_CHANNEL_DATE_TEXT = "#c7c7c7"
        const val FUGU_BORDER_COLOR = "#c7c7c7"

        const val FUGU_TYPE_MESSAGE_BG = "#ffffff"
        const val FUGU_TYPE_MESSAGE_HINT = "#c7c7c7"
        const val FUGU_TYPE_MESSAGE_TEXT = "#2c2333"


        const val FUGU_MESSAGE_READ = "#4695f6"
        const val FUGU_CHAT_DATE_TEXT = "#7c7c7c"
    }
}
