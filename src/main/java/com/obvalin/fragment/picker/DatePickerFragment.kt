package com.obvalin.fragment.picker

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.obvalin.utility.UiManager
import java.util.Calendar

class DatePickerFragment : DialogFragment() {
    private var listener: DatePickerDialog.OnDateSetListener? = null
    private var minDate: Long? = null
    private var maxDate: Long? = null
    private var year: Int
    private var month: Int
    private var day: Int

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    fun setMinDate(minDate: Long) {
        this.minDate = minDate
    }

    fun setMaxDate(maxDate: Long) {
        this.maxDate = maxDate
    }

    fun setYear(year: Int) {
        this.year = year
    }

    /** Zero-based, as in Calendar. */
    fun setMonth(month: Int) {
        this.month = month
    }

    fun setDay(day: Int) {
        this.day = day
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = if (UiManager.isDarkModeEnabled()) AlertDialog.THEME_HOLO_DARK else AlertDialog.THEME_HOLO_LIGHT
        val dialog = DatePickerDialog(requireActivity(), theme, listener, year, month, day)
        // From the start of its day: a minimum later in the day than the shown date throws in the calendar.
        minDate?.let { dialog.datePicker.minDate = Calendar.getInstance().apply { timeInMillis = it; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis }
        maxDate?.let { dialog.datePicker.maxDate = it }
        return dialog
    }

    /**
     * Opens on today unless callers set the year, month and day before the dialog is created.
     */
    init {
        val now = Calendar.getInstance()
        year = now[Calendar.YEAR]
        month = now[Calendar.MONTH]
        day = now[Calendar.DAY_OF_MONTH]
    }
}
