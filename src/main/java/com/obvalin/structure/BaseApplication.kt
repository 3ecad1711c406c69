/*
 * Prepares process-wide services once when the application starts and tracks whether the app is in
 * the foreground. onCreate clears a stored agent payment type, registers activity callbacks and
 * sets up Paper, Crashlytics, Picasso and Realm. It also chooses the data directory for AppManager
 * and subscribes to process lifecycle events. Static fields in the companion let activities read
 * the foreground and kill-state flags and reach the application instance.
 */
package com.obvalin.structure

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.getkeepsafe.relinker.ReLinker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sydedex.activity.HippoActivityLifecycleCallback
import com.squareup.picasso.Picasso
import com.obvalin.appdata.AppManager
import com.obvalin.utility.Toaster
import io.paperdb.Paper
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File

open class BaseApplication : MultiDexApplication(), LifecycleObserver {

    companion object {

        /**
         * This is set only at the end of onCreate, so calling get() before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var baseContext: BaseApplication

        @JvmField
        var isForeground: Boolean = false
        @JvmField
        var isKillState: Boolean = false

        @JvmStatic
        fun get(): BaseApplication {
            return baseContext
        }
    }

    override fun onCreate() {
        super.onCreate()

        AppManager.getInstance().clearAgentPaymentType(this)

        HippoActivityLifecycleCallback.register(this)

        try {
            // A boolean stored under "fixed" in a private preferences file makes the
            // ZoomTables.data deletion run only on the first launch after install or after the app
            // data is cleared.
            val sharedPreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
            if (!sharedPreferences.contains("fixed")) {
                val f = File(filesDir.toString() + "/ZoomTables.data")
                f.delete()
                sharedPreferences.edit().putBoolean("fixed", true).apply()
            }
        } catch (ex: Exception) {
            // no op
        }

        Paper.init(this)

        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        } catch (ex: Exception) {
            // no op
        }

        Picasso.setSingletonInstance(Picasso.Builder(this).build())
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // From Android 10 on, the app uses its own scoped external directory; older versions use
        // the shared external storage root.
        AppManager.setObvalinDataDir(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) scopedDirectory else Environment.getExternalStorageDirectory())

        try {
            // The Realm native library is loaded through ReLinker before Realm.init; if either
            // step throws, the error is only printed and Realm stays unconfigured.
            ReLinker.loadLibrary(this, "realm-jni")
            Realm.init(this)
            // A schema change wipes the local Realm file instead of migrating it, so stored data
            // does not survive model changes.
            Realm.setDefaultConfiguration(RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .build())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Companion.baseContext = this
    }

    /**
     * These callbacks come from ProcessLifecycleOwner, so they track the whole app moving to the
     * foreground or background, not a single activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        isForeground = true
        Toaster.info("Foreground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        isForeground = false
        Toaster.info("Background")
    }

    private val scopedDirectory: File?
        get() {
            // Uses the first external media directory, creating it if needed; if it is missing or
            // cannot be created, the method falls back to getExternalFilesDir(null), which can
            // itself be null.
            val mediaDirs = externalMediaDirs
            val mediaDir = if (mediaDirs.isNotEmpty()) mediaDirs[0] else null
            // return media directory (if it exists after it is created) or app files directory
            mediaDir?.mkdirs()
            return if (mediaDir != null && mediaDir.exists())
                mediaDir
            else
                getExternalFilesDir(null)
        }
}
