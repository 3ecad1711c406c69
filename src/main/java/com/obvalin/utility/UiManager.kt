/*
 * Keeps the app's light or dark choice in preferences under one key (0 = none stored, 1 = light, 2
 * = dark) and applies it through AppCompatDelegate. configureAppTheme seeds that key from the
 * system night mode on first run; after that, it reapplies the stored choice through
 * changeAppTheme, which both applies and saves.
 */
package com.obvalin.utility

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.obvalin.structure.BaseApplication

object UiManager {


    fun configureAppTheme() {
        // Masking uiMode keeps only the night bits, so other mode flags do not affect the
        // comparison.
        val nightModeFlags = BaseApplication.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkModeEnabled = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        // On first run the value is only stored, not applied.
        if (getAppThemeMode() == 0) { //No theme stored yet: store the one matching the system (1 = light, 2 = dark)

            if (isDarkModeEnabled) {
                Prefs.with(BaseApplication.get()).save("obvalin_app_theme_mode", 2)

            } else {
                Prefs.with(BaseApplication.get()).save("obvalin_app_theme_mode", 1)
            }
        } else {
            changeAppTheme(getAppThemeMode())
        }

    }

    /**
     * Reads only the stored key, so it is false when nothing is stored yet (0), whatever the
     * system mode is.
     */
    fun isDarkModeEnabled() = getAppThemeMode() == 2
    /**
     * ChangeAppTheme to user defined theme (2 = Dark, anything else = Light)
     *@param mode Current App Theme Mode
     */
    fun changeAppTheme(mode: Int) {
        // Any value other than 2, including 0, selects light mode.
        if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        Prefs.with(BaseApplication.get()).save("obvalin_app_theme_mode", mode)
    }

    private fun getAppThemeMode(): Int {
        return Prefs.with(BaseApplication.get()).getInt("obvalin_app_theme_mode", 0)
    }
}
