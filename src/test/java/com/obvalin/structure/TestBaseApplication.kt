package com.obvalin.structure

import com.squareup.picasso.Picasso

/**
 * Robolectric runs this instead of BaseApplication (it looks for "Test" + the application's name): each test starts
 * the app as a fresh process would, so the Picasso singleton and the last tap time of the test before are let go first.
 */
class TestBaseApplication : BaseApplication() {
    override fun onCreate() {
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        com.obvalin.utility.Utils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, Long.MIN_VALUE / 2)
        super.onCreate()
    }
}
