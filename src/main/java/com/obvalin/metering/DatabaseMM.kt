package com.obvalin.metering

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.gms.maps.model.LatLng
import com.obvalin.metering.datastructure.CurrentPathItem

/**
 * The meter's store: the ride's path as segments, each kept until the server acknowledges it, and
 * the metering state ("on" or "off") in a single row.
 */
class DatabaseMM private constructor(private val app: Context) : SQLiteOpenHelper(app, "metering.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $PATH (id INTEGER PRIMARY KEY AUTOINCREMENT, s_lat REAL, s_lng REAL, d_lat REAL, d_lng REAL, google_path INTEGER, " +
                "timestamp INTEGER, accuracy REAL, altitude REAL, speed REAL, bearing REAL, is_mock INTEGER, high_accuracy INTEGER, " +
                "internet INTEGER, battery INTEGER, acknowledged INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE $STATE (id INTEGER PRIMARY KEY, state TEXT)")
        db.insert(STATE, null, ContentValues().apply { put("id", 1); put("state", "off") })
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    val metringState: String
        get() = readableDatabase.query(STATE, arrayOf("state"), "id = ?", arrayOf("1"), null, null, null)
                .use { if (it.moveToFirst()) it.getString(0) else "off" }

    /**
     * Returns the number of rows changed: 1 once the state row exists.
     */
    fun updateMetringState(state: String) = writableDatabase.update(STATE, ContentValues().apply { put("state", state) }, "id = ?", arrayOf("1"))

    fun insertCurrentPathItem(item: CurrentPathItem): Long = writableDatabase.insert(PATH, null, ContentValues().apply {
        put("s_lat", item.sLatLng.latitude)
        put("s_lng", item.sLatLng.longitude)
        put("d_lat", item.dLatLng.latitude)
        put("d_lng", item.dLatLng.longitude)
        put("google_path", item.googlePath)
        put("timestamp", item.colTimestamp)
        put("accuracy", item.colAccuracy)
        put("altitude", item.colAltitude)
        put("speed", item.colSpeed)
        put("bearing", item.colBearings)
        put("is_mock", item.colIsMock)
        put("high_accuracy", item.colIsHighAccuracy)
        put("internet", item.colInternetAvailable)
        put("battery", item.colBatteryLevels)
    })

    /**
     * Where the path stands now: the end of its last segment.
     */
    val lastPathPoint: LatLng?
        get() = readableDatabase.query(PATH, arrayOf("d_lat", "d_lng"), null, null, null, null, "id DESC", "1")
                .use { if (it.moveToFirst()) LatLng(it.getDouble(0), it.getDouble(1)) else null }

    val currentPathItemsToUpload: List<CurrentPathItem>
        get() = readableDatabase.query(PATH, null, "acknowledged = ?", arrayOf("0"), null, null, "id").use {
            val items = ArrayList<CurrentPathItem>()
            while (it.moveToNext()) items.add(it.toItem())
            items
        }

    fun updateCurrentPathItemAcknowledgedForArray(ids: List<Long>, acknowledged: Int) {
        if (ids.isEmpty()) return
        writableDatabase.update(PATH, ContentValues().apply { put("acknowledged", acknowledged) },
                "id IN (" + ids.joinToString(",") { "?" } + ")", ids.map { it.toString() }.toTypedArray())
    }

    fun deleteAllCurrentPathItems() {
        writableDatabase.delete(PATH, null, null)
    }

    private fun Cursor.toItem(): CurrentPathItem {
        fun d(column: String) = getDouble(getColumnIndexOrThrow(column))
        fun i(column: String) = getInt(getColumnIndexOrThrow(column))
        return CurrentPathItem(getLong(getColumnIndexOrThrow("id")), LatLng(d("s_lat"), d("s_lng")), LatLng(d("d_lat"), d("d_lng")),
                i("google_path"), getLong(getColumnIndexOrThrow("timestamp")), d("accuracy"), d("altitude"), d("speed"), d("bearing"),
                i("is_mock"), i("high_accuracy"), i("internet"), i("battery"))
    }

    companion object {
        private const val PATH = "current_path"
        private const val STATE = "metering_state"
        private var instance: DatabaseMM? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DatabaseMM {
            val app = context.applicationContext
            return instance?.takeIf { it.app === app } ?: DatabaseMM(app).also { instance = it }
        }
    }
}
