/*
 * Holds one task notification and moves it between app parts as a Parcelable, into shared
 * preferences, and into the notification database. Most values are kept as the strings they arrive
 * as and are converted to int, long or a task type in the getters, so callers read typed values
 * while storage can use either form. The task type from getJob_type decides which of the start or
 * end time and address the validity, time, date and address getters use. saveToSharedPreferences
 * sets an availability flag that isAvailableInPrefs reads and resetNotification clears, and the
 * fixed keys hold one saved notification at a time.
 */
package com.obvalin.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.HomeActivity;
import com.obvalin.appdata.Constants;
import com.obvalin.appdata.Dependencies;
import com.obvalin.database.NotificationOperations;
import com.obvalin.utility.DateUtils;
import com.obvalin.utility.Log;
import com.obvalin.utility.Prefs;
import com.obvalin.utility.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppNotification implements Parcelable {


    /**
     * Parcelable factory: createFromParcel hands the parcel to the protected constructor, which
     * must read fields in the exact order writeToParcel writes them.
     */
    public static final Creator<AppNotification> CREATOR = new Creator<AppNotification>() {
        @Override
        public AppNotification createFromParcel(Parcel in) {
            return new AppNotification(in);
        }

        @Override
        public AppNotification[] newArray(int size) {
            return new AppNotification[size];
        }
    };
    private final static String TAG = AppNotification.class.getSimpleName();
    /**
     * Field initializers also run in the Parcel constructor, so an unparcelled copy gets this
     * helper too. It is not written to the parcel.
     */
    private DateUtils dateUtils = DateUtils.getInstance();
    private String flag;
    private String end_time;
    private int job_id = 0;

    /**
     * Addresses start as empty strings, but the setters and the parcel can still put null here.
     */
    private String start_address = "";
    private String end_address = "";
    private String start_time;
    private String accept_button, cust_name, pick_name;
    private String message;
    // Creation time stamp of the notification
    private String d;
    private String arrived_at;
    private String is_available;
    private String timer;
    private String job_type;
    private boolean isAnimate;
    private boolean isTimerRunning;
    // Additional fields of the notification
    private String m;
    private String battery_usage;
    private String vertical;
    /**
     * Starts empty. The Parcel constructor replaces it with the list read from the parcel.
     */
    private List<NewTask> jobs = new ArrayList<>();
    private int registration_status;
    private String admin_action_message;
    // For mission
    private String name;
    private int[] job_ids;
    private int mission_id;
    private int mission_task_count;
    private long estimated_agent_earning;
    private int home_service;
    private int broadcast_type;
    private int bulk_assign;

    public AppNotification() {
    }


    /**
     * Reads every field with the same type and in the same position as writeToParcel. Adding,
     * removing or reordering a field on one side only shifts every later read and corrupts the
     * object. Booleans travel as a byte, where non-zero means true.
     */
    protected AppNotification(Parcel in) {
        job_type = in.readString();
        start_time = in.readString();
        flag = in.readString();
        job_id = in.readInt();
        start_address = in.readString();
        accept_button = in.readString();
        end_time = in.readString();
        end_address = in.readString();
        message = in.readString();
        cust_name = in.readString();
        pick_name = in.readString();
        d = in.readString();
        arrived_at = in.readString();
        is_available = in.readString();
        timer = in.readString();
        isAnimate = in.readByte() != 0;
        isTimerRunning = in.readByte() != 0;
        m = in.readString();
        battery_usage = in.readString();
        vertical = in.readString();
        // createTypedArrayList needs NewTask.CREATOR to build each task, and yields null when a
        // null list was written.
        jobs = in.createTypedArrayList(NewTask.CREATOR);
        registration_status = in.readInt();
        admin_action_message = in.readString();

        // For mission
        name = in.readString();
        // createIntArray yields null when a null array was written.
        job_ids = in.createIntArray();
        mission_id = in.readInt();
        mission_task_count = in.readInt();
        estimated_agent_earning = in.readLong();
        broadcast_type = in.readInt();
        bulk_assign = in.readInt();
        home_service = in.readInt();

    }

    public int getHome_service() {
        return home_service;
    }

    public void setHome_service(int home_service) {
        this.home_service = home_service;
    }

    /**
     * Rebuilds the notification stored by saveToSharedPreferences, reading each key with the type
     * it was saved with. Int and long values are turned into strings with "" + so they fit the
     * string fields. Missing keys fall back to the defaults given here, for example job type
     * TaskType.NONE.value and is_available 1. Returns null when the context is null.
     */
    public static AppNotification fromSharedPreferences(Context context) {
        if (context == null) {
            return null;
        }
        AppNotification notification = new AppNotification();
        notification.setJob_type("" + Prefs.with(context).getInt("obvalin_notification_job_type", Constants.TaskType.NONE.value));
        notification.setStart_time(Prefs.with(context).getString("obvalin_notification_start_time", ""));
        notification.setFlag("" + Prefs.with(context).getInt("obvalin_notification_flag", 0));
        notification.setJob_id(Prefs.with(context).getInt("obvalin_notification_job_id", 0));
        notification.setStart_address(Prefs.with(context).getString("obvalin_notification_start_address", ""));
        notification.setAccept_button("" + Prefs.with(context).getInt("obvalin_notification_accept_button", 0));
        notification.setEnd_time(Prefs.with(context).getString("obvalin_notification_end_time", ""));
        notification.setEnd_address(Prefs.with(context).getString("obvalin_notification_end_address", ""));
        notification.setMessage(Prefs.with(context).getString("obvalin_notification_message", ""));
        notification.setCust_name(Prefs.with(context).getString("obvalin_customer_name", ""));
        notification.setPick_name(Prefs.with(context).getString("obvalin_pick_name", ""));
        notification.setD(Prefs.with(context).getString("obvalin_notification_created_time_stamp", ""));
        // Arrival stamp and validity timer are stored as longs and held as their decimal text, so
        // a stored 0L becomes "0".
        notification.setArrived_at("" + Prefs.with(context).getLong("obvalin_notification_arrived_time_stamp", 0L));
        notification.setIs_available("" + Prefs.with(context).getInt("obvalin_notification_is_available", 1));
        notification.setTimer("" + Prefs.with(context).getLong("obvalin_notification_validity_timer", 0L));
        notification.setVertical(Prefs.with(context).getString("vertical", "0"));
        notification.setAdditionalFields("" + Prefs.with(context).getString("obvalin_notification_additional_fields", ""));
        return notification;
    }

    /**
     * Overwrites each notification key with an empty or zero value and sets the availability flag
     * to false, so isAvailableInPrefs then returns false. The stored is_available becomes 0, not
     * the default of 1 that fromSharedPreferences uses for a missing key.
     */
    public static void resetNotification(Context context) {
        if (context == null) {
            return;
        }
        Prefs.with(context).save("obvalin_notification_available", false);
        Prefs.with(context).save("obvalin_notification_additional_fields", "");
        Prefs.with(context).save("obvalin_notification_job_type", Constants.TaskType.NONE.value);
        Prefs.with(context).save("obvalin_notification_start_time", "");
        Prefs.with(context).save("obvalin_notification_flag", 0);
        Prefs.with(context).save("obvalin_notification_job_id", 0);
        Prefs.with(context).save("obvalin_notification_start_address", "");
        Prefs.with(context).save("obvalin_notification_accept_button", 0);
        Prefs.with(context).save("obvalin_notification_end_time", "");
        Prefs.with(context).save("obvalin_notification_end_address", "");
        Prefs.with(context).save("obvalin_notification_message", "");
        Prefs.with(context).save("obvalin_customer_name", "");
        Prefs.with(context).save("obvalin_pick_name", "");
        Prefs.with(context).save("obvalin_notification_created_time_stamp", "");
        Prefs.with(context).save("obvalin_notification_arrived_time_stamp", 0L);
        Prefs.with(context).save("obvalin_notification_is_available", 0);
        Prefs.with(context).save("obvalin_notification_validity_timer", 0L);
        Prefs.with(context).save("vertical", "0");
        Prefs.with(context).save("obvalin_notification_additional_fields", "");
    }

    /**
     * saveToSharedPreferences sets this flag to true and resetNotification sets it to false. A key
     * that was never written reads as false.
     */
    public static boolean isAvailableInPrefs(Context context) {
        return Prefs.with(context).getBoolean("obvalin_notification_available", false);
    }

    /**
     * Writes each key with the type fromSharedPreferences reads it with, and uses the int and long
     * getters to convert the string fields first. The availability flag is written after the
     * notification fields. Does nothing when the context is null.
     */
    public void saveToSharedPreferences(Context context) {
        if (context == null) {
            return;
        }
        // The job type is saved as its enum value, the same int that fromSharedPreferences reads
        // back.
        Prefs.with(context).save("obvalin_notification_job_type", this.getJob_type().value);
        Prefs.with(context).save("obvalin_notification_start_time", this.start_time);
        Prefs.with(context).save("obvalin_notification_flag", this.getFlag());
        Prefs.with(context).save("obvalin_notification_job_id", this.getJob_id());
        Prefs.with(context).save("obvalin_notification_start_address", this.start_address);
        Prefs.with(context).save("obvalin_notification_accept_button", this.getAccept_button());
        Prefs.with(context).save("obvalin_notification_end_time", this.end_time);
        Prefs.with(context).save("obvalin_notification_end_address", this.end_address);
        Prefs.with(context).save("obvalin_notification_message", this.message);
        Prefs.with(context).save("obvalin_customer_name", this.cust_name);
        Prefs.with(context).save("obvalin_pick_name", this.pick_name);
        Prefs.with(context).save("obvalin_notification_created_time_stamp", this.d);
        Prefs.with(context).save("obvalin_notification_arrived_time_stamp", this.getArrived_at());
        Prefs.with(context).save("obvalin_notification_is_available", this.getIs_available());
        Prefs.with(context).save("obvalin_notification_validity_timer", this.getTimer());
        Prefs.with(context).save("vertical", this.vertical);
        Prefs.with(context).save("obvalin_notification_additional_fields", this.getAdditionalFields());
        Prefs.with(context).save("obvalin_notification_available", true);
        Prefs.with(context).save("estimated_agent_earning", this.getEstimated_agent_earning());
    }

    /**
     * Null reads as an empty string, so saveToSharedPreferences never passes null for the
     * additional-fields key. getM returns the same value.
     */
    public String getAdditionalFields() {
        return m == null ? "" : m;
    }

    public void setAdditionalFields(String m) {
        this.m = m;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * Turns the string timer into a long after replacing every "-" with "0", so "-30" becomes
     * "030" and yields 30, and null yields 0. Integer.valueOf throws for values outside the int
     * range, such as "3000000000", and the catch then retries with Utils.toLong.
     */
    public long getTimer() {
        try {
            return timer != null ? Integer.valueOf(timer.replace("-", "0")) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return Utils.toLong(timer.replace("-", "0"));
        }
    }

    public String getTimeStamp() {
        return d;
    }

    public int getIs_available() {
        return Utils.toInt(is_available);
    }

    public void setIs_available(String is_available) {
        this.is_available = is_available;
    }

    /**
     * Parses the stored string as an int and maps it to a task type through getTaskByValue. Every
     * job-type switch in this class goes through this call.
     */
    public Constants.TaskType getJob_type() {
        return Constants.TaskType.getTaskByValue(Utils.toInt(job_type));
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getFlag() {
        return Utils.toInt(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public String getStart_address() {
        return Utils.assign(start_address);
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public int getAccept_button() {
        return Utils.toInt(accept_button);
    }

    public void setAccept_button(String accept_button) {
        this.accept_button = accept_button;
    }

    public String getEnd_time() {
        return Utils.assign(end_time);
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The arrival stamp is held as text and parsed again on each read.
     */
    public long getArrived_at() {
        return Utils.toLong(arrived_at);
    }

    public void setArrived_at(String arrived_at) {
        this.arrived_at = arrived_at;
    }

    public String getM() {
        return m == null ? "" : m;
    }

    /**
     * A pick-up uses its start time. Every other type, NONE included, uses the end time.
     */
    public long getValidityTimeStamp() {
        switch (getJob_type()) {
            case PICK_UP:
                return getValidityTimeStamp(start_time);
            default:
                return getValidityTimeStamp(end_time);
        }
    }

    /**
     * Parses with the pattern "yyyy-MM-dd HH:mm" in the default time zone and returns epoch
     * milliseconds. parse reads only the leading text that matches, so a trailing ":ss" is
     * ignored. A null or unparseable time falls back to the current moment.
     */
    private long getValidityTimeStamp(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
        } catch (ParseException | NullPointerException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Unlike getAddress, returns the raw field, and returns null for NONE.
     */
    public String getTaskAddress() {
        switch (getJob_type()) {
            case PICK_UP:
                return start_address;
            case NONE:
                return null;
            default:
                return end_address;
        }
    }

    /**
     * Appointments and mobile workforce tasks show a range built as start + " - " + end. Pick-ups
     * show only the start, deliveries only the end, and any other type gives null.
     */
    public String getTime(Context context) {
        switch (getJob_type()) {
            case PICK_UP:
                return getStartTime(context);
            case DELIVERY:
                return getEndTime(context);
            case APPOINTMENT:
                return getStartTime(context) + " - " + getEndTime(context);
            case MOBILE_WORKFORCE:
                return getStartTime(context) + " - " + getEndTime(context);
            default:
                return null;
        }
    }

    private String getStartTime(Context context) {
        return getTime(start_time, context);
    }

    public String getEndTime(Context context) {
        return getTime(end_time, context);
    }

    /**
     * Converts from the stored "yyyy-MM-dd HH:mm:ss" layout into the time format chosen for this
     * context, after logging the raw value at error level.
     */
    private String getTime(String time, Context context) {
        Log.e(TAG, "getTime: " + time);
        return dateUtils.parseDateAs
                (Utils.assign(time),
                        "yyyy-MM-dd HH:mm:ss", Dependencies.getTimeFormat(context));
    }

    /**
     * Pick-ups use the start time and every other type uses the end time, formatted without the
     * year.
     */
    public String getDate(Context context) {
        switch (getJob_type()) {
            case PICK_UP:
                return getDate(start_time, context);
            default:
                return getDate(end_time, context);
        }
    }

    /**
     * Same start or end choice as the context version, but the result includes the year.
     */
    public String getDate() {
        switch (getJob_type()) {
            case PICK_UP:
                return getDate(start_time);
            default:
                return getDate(end_time);
        }
    }

    /**
     * Every case label falls through to default, so whatever date format the context returns, the
     * result uses "dd MMM".
     */
    private String getDate(String time, Context context) {
        Log.e(TAG, "getDate: " + time);
        String date = Utils.assign(time);
        switch (Dependencies.getDateFormat(context)) {
            case "mm/dd/yyyy":
            case "yyyy/mm/dd":
            case "dd mmm yyyy":
            default:
                return dateUtils.parseDateAs(date, "yyyy-MM-dd HH:mm:ss", "dd MMM");
        }
    }

    /**
     * Uses "dd MMM, yyyy", the only date output in this class that includes the year.
     */
    private String getDate(String time) {
        Log.e(TAG, "getDate: " + time);
        String date = Utils.assign(time);
        return dateUtils.parseDateAs(date, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy");
    }

    /**
     * Passes "No-Recipient" as the fallback to Utils.assign, then capitalises the words of the
     * result.
     */
    public String getCust_name() {
        return Utils.capitaliseWords(Utils.assign(cust_name, "No-Recipient"));
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getPick_name() {
        return Utils.capitaliseWords(Utils.assign(pick_name, "No-Recipient"));
    }

    public void setPick_name(String pick_name) {
        this.pick_name = pick_name;
    }


    /**
     * Same start or end choice as getValidityTimeStamp. Unlike getTaskAddress, NONE falls to the
     * end address and the value passes through Utils.assign.
     */
    public String getAddress() {
        switch (getJob_type()) {
            case PICK_UP:
                return Utils.assign(start_address);
            default:
                return Utils.assign(end_address);
        }
    }

    public boolean isAnimate() {
        return isAnimate;
    }

    public void setAnimate(boolean animate) {
        isAnimate = animate;
    }

    public void setD(String d) {
        this.d = d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order and types here define the parcel format. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(job_type);
        dest.writeString(start_time);
        dest.writeString(flag);
        dest.writeInt(job_id);
        dest.writeString(start_address);
        dest.writeString(accept_button);
        dest.writeString(end_time);
        dest.writeString(end_address);
        dest.writeString(message);
        dest.writeString(cust_name);
        dest.writeString(pick_name);
        dest.writeString(d);
        dest.writeString(arrived_at);
        dest.writeString(is_available);
        dest.writeString(timer);
        // Booleans are written as one byte, 1 or 0.
        dest.writeByte((byte) (isAnimate ? 1 : 0));
        dest.writeByte((byte) (isTimerRunning ? 1 : 0));
        dest.writeString(m);
        dest.writeString(battery_usage);
        dest.writeString(vertical);
        dest.writeTypedList(jobs);
        dest.writeInt(registration_status);
        dest.writeString(admin_action_message);
        dest.writeString(name);
        dest.writeIntArray(job_ids);
        dest.writeInt(mission_id);
        dest.writeInt(mission_task_count);
        dest.writeLong(estimated_agent_earning);
        // Same order as read in the Parcel constructor
        dest.writeInt(broadcast_type);
        dest.writeInt(bulk_assign);
        dest.writeInt(home_service);
    }

    /**
     * Hands this whole object to NotificationOperations for storage.
     */
    public void saveToDatabase(Context context) {
        new NotificationOperations(context)
                .saveNotification
                        (this);
    }

    /**
     * Deletes stored notifications by the job id as a string. When the context is a HomeActivity,
     * its notification badge is recomputed after the delete.
     */
    public void removeFromDatabase(Context context) {
        new NotificationOperations(context).deleteNotifications(job_id + "");
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).manageNotificationBadge();
        }
    }

    public boolean isTimerRunning() {
        return isTimerRunning;
    }

    public void setTimerRunning(boolean timerRunning) {
        isTimerRunning = timerRunning;
    }

    /**
     * True for a pick-up whose end address is not blank after trimming.
     */
    public boolean hasDelivery() {
        return getJob_type() == Constants.TaskType.PICK_UP &&
                !Utils.assign(end_address).trim().isEmpty();
    }

    /**
     * accept_button 2 leads to STARTED, and every other parsed value, 1 included, leads to
     * ACCEPTED.
     */
    public int getNextPositiveStatus() {
        return Utils.toInt(accept_button) == 2 ? Constants.TaskStatus.STARTED.value : Constants.TaskStatus.ACCEPTED.value;
    }

    /**
     * Labels follow accept_button: 1 gives the ACCEPTED action, 2 the STARTED action, and any
     * other value ACKNOWLEDGED. For example, accept_button "0" shows ACKNOWLEDGED while
     * getNextPositiveStatus still returns ACCEPTED.
     */
    public String getPositiveButtonText(Context context) {
        switch (Utils.toInt(accept_button)) {
            case 1:
                return Constants.TaskStatus.ACCEPTED.getActive(context);
            case 2:
                return Constants.TaskStatus.STARTED.getActive(context);
            default:
                return Constants.TaskStatus.ACKNOWLEDGED.getActive(context);
        }
    }

    /**
     * 1 maps to DECLINED, 2 to CANCELED and any other value to NONE. For that last case
     * getNegativeButtonText still shows DECLINED text.
     */
    public int getNextNegativeStatus() {
        switch (Utils.toInt(accept_button)) {
            case 1:
                return Constants.TaskStatus.DECLINED.value;
            case 2:
                return Constants.TaskStatus.CANCELED.value;
            default:
                return Constants.TaskStatus.NONE.value;
        }
    }

    public String getNegativeButtonText(Context context) {
        return Utils.toInt(accept_button) == 2 ? Constants.TaskStatus.CANCELED.getActive(context) : Constants.TaskStatus.DECLINED.getActive(context);
    }

    /**
     * Both addresses must be non-empty after Utils.assign. Unlike hasDelivery, these addresses are
     * not trimmed.
     */
    public boolean isMultiTask() {
        return !Utils.assign(start_address).isEmpty() && !Utils.assign(end_address).isEmpty();
    }

    /**
     * Only a vertical equal to "1", compared case-insensitively, marks a taxi task. Null gives
     * false.
     */
    public boolean isTaxiTask() {
        return vertical != null && vertical.equalsIgnoreCase("1");
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public int getBattery_usage() {
        return Utils.toInt(battery_usage);
    }

    public List<NewTask> getJobs() {
        return jobs;
    }

    public int getRegistration_status() {
        return registration_status;
    }

    public void setRegistration_status(int registration_status) {
        this.registration_status = registration_status;
    }

    public String getAdmin_action_message() {
        return admin_action_message;
    }

    public void setAdmin_action_message(String admin_action_message) {
        this.admin_action_message = admin_action_message;
    }

    public int[] getJob_ids() {
        return job_ids;
    }

    public void setJob_ids(int[] job_ids) {
        this.job_ids = job_ids;
    }

    /**
     * The int field is boxed on return, and setMission_id unboxes its argument, so passing null
     * there throws NullPointerException.
     */
    public Integer getMission_id() {
        return mission_id;
    }

    public void setMission_id(Integer mission_id) {
        this.mission_id = mission_id;
    }

    public int getMission_task_count() {
        return mission_task_count;
    }

    public void setMission_task_count(int mission_task_count) {
        this.mission_task_count = mission_task_count;
    }

    public long getEstimated_agent_earning() {
        return estimated_agent_earning;
    }

    public void setEstimated_agent_earning(long estimated_agent_earning) {
        this.estimated_agent_earning = estimated_agent_earning;
    }

    public int getBroadcast_type() {
        return broadcast_type;
    }

    public void setBroadcast_type(int broadcast_type) {
        this.broadcast_type = broadcast_type;
    }

    public int getBulk_assign() {
        return bulk_assign;
    }

    public void setBulk_assign(int bulk_assign) {
        this.bulk_assign = bulk_assign;
    }
}
