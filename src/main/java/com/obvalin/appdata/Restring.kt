package com.obvalin.appdata

import android.content.Context
import android.util.Log

import com.obvalin.model.Translation
import com.obvalin.utility.Prefs
import com.obvalin.utility.Utils

/**
 * Get and save translated strings via this helper class.
 */
object Restring {

    /**
     * Get string from restring cache by the entry name of the given resource.
     * Falls back to the bundled string resource if no cached translation is available.
     */
    @JvmStatic
    fun getString(context: Context?, key: Int): String {
        // With no context, this returns an empty string instead of throwing.
        if (context == null) {
            return ""
        }
        try {
            // Translations are keyed by resource entry name, because numeric resource ids can
            // change between builds.
            val resourceName = context.resources.getResourceEntryName(key)
            val strings = getStrings(context)
            // A missing cache, a missing key or an empty value all fall back to the bundled
            // resource.
            var value = if (strings != null) strings[resourceName] else ""
            if (Utils.isEmpty(value)) {
                value = context.getString(key)
            }
            return value!!
        } catch (e: Exception) {
            Log.e(Restring::class.simpleName, "Error: ${e.message}")
            return ""
        }
    }

    /**
     * Saves the translation object in cache
     */
    @JvmStatic
    fun saveStrings(context: Context, translation: Translation) {
        // This key must match the one that getStrings reads.
        Prefs.with(context).save("strings_cache", translation)
    }

    private fun getStrings(context: Context): Map<String, String>? {
        val translation = Prefs.with(context).getObject("strings_cache", Translation::class.java)
        return translation?.messages
    }
}
