package com.obvalin.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.obvalin.model.AppNotification

/**
 * Keeps the received task notifications, by job id, in the app's database.
 */
class NotificationOperations(context: Context?) : SQLiteOpenHelper(context, "notifications.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE notification (job_id TEXT, data TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun saveNotification(notification: AppNotification) {
        writableDatabase.use {
            it.insert("notification", null, ContentValues().apply {
                put("job_id", notification.job_id.toString())
                put("data", Gson().toJson(notification))
            })
        }
    }

    fun deleteNotifications(jobId: String) {
        writableDatabase.use { it.delete("notification", "job_id = ?", arrayOf(jobId)) }
    }
}
