/*
 * Lists the device's ringtones plus the app's bundled tone as single-choice rows and saves the
 * chosen tone through AppManager. Construction fills two parallel lists, one of display names and
 * one of URI strings, and the adapter shows the name list directly, so adapter position i indexes
 * both. Binding marks the row whose name equals the stored tone name. Tapping a row saves the tone
 * and closes the chooser. Checking a radio button saves the tone and passes its name and URI to
 * SettingsActivity.ringtone. Both paths go through setRingtone and cast the context, so the
 * context must be a SettingsActivity.
 */
package com.obvalin.adapter

import android.content.Context
import android.database.Cursor
import android.media.RingtoneManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView

import com.obvalin.R
import com.obvalin.SettingsActivity
import com.obvalin.appdata.AppManager
import com.obvalin.appdata.Restring
import com.obvalin.fcm.MyFirebaseMessagingService
import com.obvalin.utility.Log

class RingtoneAdapter(private val context: Context) : RecyclerView.Adapter<RingtoneAdapter.ViewHolder>() {
    private var ringtoneManager: RingtoneManager? = null
    private val ringtoneUriList = ArrayList<String>()
    private val ringtoneNameList = ArrayList<String>()
    /**
     * ringtoneNameList, mArrayList and mFilteredList all end up as the same list object, so item
     * count and position lookups read the name list built by ringtoneList.
     */
    private val mArrayList: ArrayList<String>
    private val mFilteredList: ArrayList<String>
    private val appManager: AppManager
    private var selectedRadioButton: AppCompatRadioButton? = null

    /**
     * This block runs after the property initializers declared above it, so the two lists already
     * exist when the ringtoneList getter fills them; declared below it, they would still be null
     * during the getter.
     */
    init {
        mArrayList = ringtoneList
        mFilteredList = mArrayList
        appManager = AppManager.getInstance()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.ringtone_row, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        viewHolder.tvRingtone.text = mFilteredList[i]
        if (appManager.getNotificationToneName(context) == mFilteredList[i]) {
            viewHolder.imgRightArrow.setImageResource(R.drawable.ic_right_traingle_blue)
            // A recycled holder may still carry a listener from an earlier bind; removing it first
            // keeps the isChecked assignment from triggering a save and a SettingsActivity call.
            viewHolder.playRingtoneRB.setOnCheckedChangeListener(null)
            viewHolder.playRingtoneRB.isChecked = true
            // Remembered so that checking another row can uncheck this one.
            selectedRadioButton = viewHolder.playRingtoneRB
        } else {
            viewHolder.imgRightArrow.setImageResource(R.drawable.ic_right_triangle_black)
            viewHolder.playRingtoneRB.isChecked = false
        }
        viewHolder.rlRingtone.tag = viewHolder
        viewHolder.rlRingtone.setOnClickListener { view ->
            val holder: ViewHolder = view.tag as ViewHolder
            // i is the position captured at bind time and indexes both the name list and the URI
            // list.
            setRingtone(i)
            (context as SettingsActivity).closeNotificationSoundChooser(holder.tvRingtone.text.toString())
        }
        viewHolder.playRingtoneRB.tag = viewHolder
        viewHolder.playRingtoneRB.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                val holder: ViewHolder = buttonView.tag as ViewHolder
                // Unchecking fires that button's listener with isChecked false, which does
                // nothing, so no second save happens.
                if (selectedRadioButton != null) {
                    selectedRadioButton!!.setChecked(false)
                }
                selectedRadioButton = holder.playRingtoneRB
                setRingtone(i)
                (context as SettingsActivity).ringtone(holder.tvRingtone.text.toString(), ringtoneUriList[i], context)
            }
        }
    }

    private fun setRingtone(i: Int) {
        try {
            // Exceptions here are only printed, so a failure before the two AppManager setters
            // leaves the stored tone as it was.
            MyFirebaseMessagingService.clearNotification(context)
            try {
                if (MyFirebaseMessagingService.notificationChannel != null) {
                    MyFirebaseMessagingService.notificationChannel = null
                }
                if (MyFirebaseMessagingService.notificationManager != null) {
                    MyFirebaseMessagingService.notificationManager = null
                }
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            appManager.setNotificationTone(context, ringtoneUriList[i])
            appManager.setNotificationToneName(context, ringtoneNameList[i])
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return mFilteredList.size
    }

    private val ringtoneList: ArrayList<String>
        get() {
            // Once the name list holds entries, it is returned without querying RingtoneManager
            // again.
            if (ringtoneNameList.size > 0) {
                return ringtoneNameList
            }
            ringtoneManager = RingtoneManager(context).apply {
                setType(RingtoneManager.TYPE_RINGTONE)
            }
            var cursor: Cursor? = null
            if (ringtoneManager != null) {
                cursor = ringtoneManager!!.cursor
            }
            if (cursor == null) {
                return ringtoneNameList
            }
            ringtoneUriList.clear()
            ringtoneNameList.clear()
            // The app's own bundled tone is always offered first as the default entry
            ringtoneNameList.add(Restring.getString(context, R.string.default_text))
            // Index 0 in both lists is this default entry, so cursor row k lands at index k + 1;
            // for example, the first system ringtone is adapter position 1.
            ringtoneUriList.add("android.resource://" + context.packageName + "/" + R.raw.notification)
            while (cursor.moveToNext()) {
                val title: String = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)
                Log.e("getRingtoneList: ", title)
                // getRingtoneUri takes the cursor's current position, which keeps each URI aligned
                // with the title just read.
                val uri: String = ringtoneManager?.getRingtoneUri(cursor.position).toString()
                Log.e("getRingtoneUriList: ", uri)
                ringtoneNameList.add(title)
                ringtoneUriList.add(uri)
            }
            return ringtoneNameList
        }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvRingtone: TextView = view.findViewById(R.id.tvRingtone)
        val rlRingtone: RelativeLayout = view.findViewById(R.id.rlRingtone)
        val imgRightArrow: ImageView = view.findViewById(R.id.imgRightArrow)
        val playRingtoneRB: AppCompatRadioButton = view.findViewById(R.id.playRingtoneRB)
    }

    interface RingtoneSelected {
        fun closeNotificationSoundChooser(ringtoneName: String?)
    }
}
