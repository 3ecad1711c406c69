package com.obvalin.utility

import android.widget.Toast
import com.obvalin.appdata.Config
import com.obvalin.structure.BaseApplication

/**
 * Debugging toasts; release builds show none.
 */
object Toaster {
    fun info(message: String) = show(message)

    fun success(message: String) = show(message)

    private fun show(message: String) {
        if (!Config.isRelease()) Toast.makeText(BaseApplication.get(), message, Toast.LENGTH_SHORT).show()
    }
}
