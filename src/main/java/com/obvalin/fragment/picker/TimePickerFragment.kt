/*
 * Shows a time picker dialog whose starting hour and minute default to the current clock. Callers
 * can override them and supply a listener through setters, and the listener receives the chosen
 * time.
 */
package com.obvalin.fragment.picker

import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.obvalin.utility.UiManager
import java.util.Calendar

class TimePickerFragment : DialogFragment() {
    private var listener: TimePickerDialog.OnTimeSetListener? = null
    /**
     * The init block fills hour and minute from the current time, so setHour and setMinute must be
     * called before onCreateDialog for their values to appear.
     */
    private var hour: Int
    private var minute: Int
    private var is24Format = false

    fun setListener(listener: TimePickerDialog.OnTimeSetListener) { this.listener = listener }
    fun setHour(hour: Int) { this.hour = hour }
    fun setMinute(minute: Int) { this.minute = minute }
    fun setIs24Format(is24Format: Boolean) { this.is24Format = is24Format }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: TimePickerDialog
        // Only the Holo theme differs between the two branches; the dark variant is picked when
        // dark mode is on.
        dialog = if (UiManager.isDarkModeEnabled()) {
            TimePickerDialog(activity, AlertDialog.THEME_HOLO_DARK, this.listener, hour, minute, is24Format)
        } else {
            TimePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, this.listener, hour, minute, is24Format)
        }
        return dialog
    }

    init {
        val now = Calendar.getInstance()
        this.hour = now[Calendar.HOUR_OF_DAY]
        this.minute = now[Calendar.MINUTE]
    }
}
