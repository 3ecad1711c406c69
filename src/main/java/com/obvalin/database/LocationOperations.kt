package com.obvalin.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.obvalin.model.AppLocation

/**
 * Keeps each received location fix with the device state at the time, in the app's database.
 */
class LocationOperations(context: Context?) : SQLiteOpenHelper(context, "locations.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE location (time INTEGER, latitude REAL, longitude REAL, accuracy REAL, mock INTEGER, " +
                "high_accuracy INTEGER, internet INTEGER, battery INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun saveLocation(appLocation: AppLocation) {
        val location = appLocation.location
        writableDatabase.use {
            it.insert("location", null, ContentValues().apply {
                put("time", location.time)
                put("latitude", location.latitude)
                put("longitude", location.longitude)
                put("accuracy", location.accuracy)
                put("mock", appLocation.isMock)
                put("high_accuracy", appLocation.isHighAccuracy)
                put("internet", appLocation.isInternetAvailable)
                put("battery", appLocation.batteryLevel)
            })
        }
    }
}
