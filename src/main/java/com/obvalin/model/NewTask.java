/*
 * Holds one job as Gson reads it from server field names, and carries it between Android
 * components as a Parcelable. The display address, customer name, map point and formatted time are
 * all derived from fields, and each branches on getTaskType, which is decoded once from job_type
 * and then cached. Status flow combines job_status with the "accept" and "arrived" entries of the
 * app optional fields inside fields. The parcel constructor and writeToParcel must list the fields
 * in exactly the same order, or every later value is read into the wrong field.
 */
package com.obvalin.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.obvalin.R;
import com.obvalin.appdata.Constants.TaskStatus;
import com.obvalin.appdata.Constants.TaskType;
import com.obvalin.appdata.Dependencies;
import com.obvalin.appdata.Restring;
import com.obvalin.structure.ResponsiveList;
import com.obvalin.utility.DateUtils;
import com.obvalin.utility.Utils;

import java.util.ArrayList;

public class NewTask implements Parcelable {

    /**
     * Transient, so Gson skips it, and it is not parceled either; it lives only on this instance
     * and is read back by both getLinkedLineStatus and getLinkedStatus.
     */
    private transient int linkedStatus;
    private String customer_email;
    private String customer_phone;
    private String customer_username;
    public String job_address;
    public String job_delivery_datetime;
    private String job_description;
    private String m;
    /**
     * Held as a long, but getJob_id returns it as text and equals compares its decimal text.
     */
    private long job_id;
    private String job_latitude;
    private String job_longitude;
    private String has_pickup;
    private String job_pickup_address;
    public String job_pickup_datetime;
    private String job_pickup_latitude;
    private String job_pickup_longitude;
    private String job_pickup_name;
    private String job_pickup_phone;
    /**
     * Numeric status code kept as text; getTaskStatus parses it on every call, so no cached copy
     * needs refreshing when it changes.
     */
    private String job_status;
    private String job_time;
    /**
     * Numeric type code kept as text; it is decoded into taskType on the first getTaskType call.
     */
    private String job_type;
    private String session_id;

    private long delivery_job_id;
    private long pickup_job_id;
    private String pickup_delivery_relationship;

    private String has_field_input;
    private String payment_status;
    private String fare;
    private String total_distance_travelled;


    private String total_time;
    /**
     * Kept as text; a parsed value of 1 marks a taxi task, and null counts as 0.
     */
    private String vertical;
    private int related_job_count;
    private int related_job_type;
    private long time_left_in_seconds;
    private int just_now;
    /**
     * Code 0, 1 or 2 that chooses which status values the notification accept and decline actions
     * map to.
     */
    private int accept_button;
    private int parentJobID;
    /**
     * Cache for getTaskType. Being transient, it is absent from Gson output and from parcels, so
     * it is rebuilt from job_type on first use.
     */
    private transient TaskType taskType;
    private ArrayList<AppointmentDetails> job_details_by_fleet;
    private ArrayList<AcknowledgedImage> acknowledged_images;
    private Fields fields;
    private ResponsiveList<TaskHistory> task_history;
    private boolean isAnimate;

    private boolean isPaymentDone;
    private boolean isDummyTask;
    public String name;
    /**
     * timerExpired, parentJobTimer and push_time, like parentJobID above, are not in
     * writeToParcel, so a copy rebuilt from a parcel starts them at false or zero.
     */
    private boolean timerExpired;
    private long parentJobTimer;
    private long push_time;
    private int job_count;
    private int home_service;

    public void setMission_task_count(int mission_task_count) {
        this.mission_task_count = mission_task_count;
    }

    public Integer getMission_id() {
        return mission_id;
    }

    public void setMission_id(Integer mission_id) {
        this.mission_id = mission_id;
    }

    private int mission_task_count;
    /**
     * Boxed so that it can be null; it is parceled with writeValue and readValue, which keep null
     * as null.
     */
    private Integer mission_id;

    private float estimated_agent_earning;

    /**
     * Reads in the same order as writeToParcel writes. Each list is created empty first because
     * readTypedList fills an existing list rather than returning one.
     */
    private NewTask(Parcel in) {
        customer_email = in.readString();
        customer_phone = in.readString();
        customer_username = in.readString();
        job_address = in.readString();
        job_delivery_datetime = in.readString();
        job_description = in.readString();
        m = in.readString();
        job_id = in.readLong();
        job_latitude = in.readString();
        job_longitude = in.readString();
        has_pickup = in.readString();
        job_pickup_address = in.readString();
        job_pickup_datetime = in.readString();
        job_pickup_latitude = in.readString();
        job_pickup_longitude = in.readString();
        job_pickup_name = in.readString();
        job_pickup_phone = in.readString();
        job_status = in.readString();
        job_time = in.readString();
        job_type = in.readString();
        session_id = in.readString();
        delivery_job_id = in.readLong();
        pickup_job_id = in.readLong();
        pickup_delivery_relationship = in.readString();
        has_field_input = in.readString();
        payment_status = in.readString();
        fare = in.readString();
        total_distance_travelled = in.readString();
        total_time = in.readString();
        vertical = in.readString();
        related_job_count = in.readInt();
        related_job_type = in.readInt();
        time_left_in_seconds = in.readLong();
        just_now = in.readInt();
        accept_button = in.readInt();
        job_details_by_fleet = new ArrayList<>();
        in.readTypedList(job_details_by_fleet, AppointmentDetails.CREATOR);
        acknowledged_images = new ArrayList<>();
        in.readTypedList(acknowledged_images, AcknowledgedImage.CREATOR);
        fields = (Fields) in.readParcelable(Fields.class.getClassLoader());
        task_history = new ResponsiveList<>();
        in.readTypedList(task_history, TaskHistory.CREATOR);
        // Booleans travel as single bytes; 1 means true and any other byte means false.
        isAnimate = in.readByte() == 1;
        isPaymentDone = in.readByte() == 1;
        isDummyTask = in.readByte() == 1;
        name = in.readString();
        job_count = in.readInt();
        mission_task_count = in.readInt();
        // readValue, unlike readInt, lets a null mission id survive the round trip.
        mission_id = (Integer) in.readValue(Integer.class.getClassLoader());
        estimated_agent_earning = in.readFloat();
        home_service = in.readInt();
    }

    public int getHome_service() {
        return home_service;
    }

    public void setHome_service(int home_service) {
        this.home_service = home_service;
    }

    /**
     * Android uses this to rebuild a task, or an array of tasks, from a parcel.
     */
    public static Creator<NewTask> CREATOR = new Creator<NewTask>() {
        @Override
        public NewTask createFromParcel(Parcel in) {
            return new NewTask(in);
        }

        @Override
        public NewTask[] newArray(int size) {
            return new NewTask[size];
        }
    };

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    /**
     * Returns the id as decimal text, so 42 becomes "42", and an unset id gives "0".
     */
    public String getJob_id() {
        return String.valueOf(job_id);
    }

    @Override
    public String toString() {
        // Gson serializes every non-transient field, so linkedStatus and taskType never show up in
        // this text.
        return new Gson().toJson(this);
    }

    public float getEstimated_agent_earning() {
        return estimated_agent_earning;
    }

    public void setEstimated_agent_earning(float estimated_agent_earning) {
        this.estimated_agent_earning = estimated_agent_earning;
    }

    /**
     * Used when Gson or callers build a task; all references start null and all numbers at zero.
     */
    public NewTask() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customer_email);
        dest.writeString(customer_phone);
        dest.writeString(customer_username);
        dest.writeString(job_address);
        dest.writeString(job_delivery_datetime);
        dest.writeString(job_description);
        dest.writeString(m);
        dest.writeLong(job_id);
        dest.writeString(job_latitude);
        dest.writeString(job_longitude);
        dest.writeString(has_pickup);
        dest.writeString(job_pickup_address);
        dest.writeString(job_pickup_datetime);
        dest.writeString(job_pickup_latitude);
        dest.writeString(job_pickup_longitude);
        dest.writeString(job_pickup_name);
        dest.writeString(job_pickup_phone);
        dest.writeString(job_status);
        dest.writeString(job_time);
        dest.writeString(job_type);
        dest.writeString(session_id);
        dest.writeLong(delivery_job_id);
        dest.writeLong(pickup_job_id);
        dest.writeString(pickup_delivery_relationship);
        dest.writeString(has_field_input);
        dest.writeString(payment_status);
        dest.writeString(fare);
        dest.writeString(total_distance_travelled);
        dest.writeString(total_time);
        dest.writeString(vertical);
        dest.writeInt(related_job_count);
        dest.writeInt(related_job_type);
        dest.writeLong(time_left_in_seconds);
        dest.writeInt(just_now);
        dest.writeInt(accept_button);
        dest.writeTypedList(job_details_by_fleet);
        dest.writeTypedList(acknowledged_images);
        dest.writeParcelable(fields, flags);
        dest.writeTypedList(task_history);
        dest.writeByte((byte) (isAnimate ? 1 : 0));
        dest.writeByte((byte) (isPaymentDone ? 1 : 0));
        dest.writeByte((byte) (isDummyTask ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(job_count);
        dest.writeInt(mission_task_count);
        // Written as a value so that a null mission id can be restored.
        dest.writeValue(mission_id);
        dest.writeFloat(estimated_agent_earning);
        dest.writeInt(home_service);
    }

    /**
     * Maps the configured date format, matched without regard to case, to a pattern without year:
     * "dd mmm yyyy" gives "dd MMM", both "mm/dd/yyyy" and "yyyy/mm/dd" give "MM/dd", and any other
     * setting gives "dd MMM".
     */
    private String getDateFormatWithoutYearForTasks(Context context) {
        String resultDate;
        String actualFormat = Dependencies.getDateFormat(context);
        if (actualFormat.equalsIgnoreCase("dd mmm yyyy")) {
            resultDate = "dd MMM";
        } else if (actualFormat.equalsIgnoreCase("mm/dd/yyyy")) {
            resultDate = "MM/dd";
        } else if (actualFormat.equalsIgnoreCase("yyyy/mm/dd")) {
            resultDate = "MM/dd";
        } else {
            resultDate = "dd MMM";
        }
        return resultDate;
    }

    public String getTimeAndDateOfTask(Context context) {
        String date = "";
        // The pattern is the short date, a comma, then the configured time format, for example
        // "MM/dd, " followed by that time format.
        String format = getDateFormatWithoutYearForTasks(context) + ", " + Dependencies.getTimeFormat(context);
        // PICK_UP shows the pickup time and DELIVERY the delivery time. APPOINTMENT and
        // MOBILE_WORKFORCE return a range at once. Any other type leaves date empty and falls
        // through to the final parse.
        switch (getTaskType()) {
            case PICK_UP:
                date = job_pickup_datetime;
                break;
            case DELIVERY:
                date = job_delivery_datetime;
                break;
            case APPOINTMENT:
            case MOBILE_WORKFORCE:
                // Builds "start to end" from the pickup and delivery times, with the localized
                // word between them; these two calls do not pass the app locale, unlike the
                // single-date path below.
                return getStartTime(context, format) + " " + Restring.getString(context, R.string.to_text)
                        + " " + getEndTime(context, format);
        }

        // Utils.assign is given "N/A" as the fallback when the chosen time is missing.
        return DateUtils.getInstance().parseDateAs(Utils.assign(date, "N/A"), format, Dependencies.getLocale(context), context);
    }

    public boolean isDummyTask() {
        return isDummyTask;
    }

    public void setDummyTask(boolean dummyTask) {
        isDummyTask = dummyTask;
    }

    /**
     * The start of an appointment range comes from the pickup datetime.
     */
    private String getStartTime(Context context, String inputFormat) {
        return DateUtils.getInstance().parseDateAs(Utils.assign(job_pickup_datetime, "N/A"), inputFormat, context);
    }

    /**
     * The end of an appointment range comes from the delivery datetime.
     */
    private String getEndTime(Context context, String inputFormat) {
        return DateUtils.getInstance().parseDateAs(Utils.assign(job_delivery_datetime, "N/A"), inputFormat, context);
    }

    /**
     * Decoded once; a later change to job_type is not seen here until taskType is cleared, as
     * happens on unparceling.
     */
    public TaskType getTaskType() {
        if (taskType == null) {
            taskType = TaskType.getTaskByValue(Utils.toInt(job_type));
        }
        return taskType;
    }

    /**
     * PICK_UP uses the pickup address and every other type uses job_address; null becomes an empty
     * string.
     */
    public String getJobAddress() {
        switch (getTaskType()) {
            case PICK_UP:
                return job_pickup_address != null ? job_pickup_address : "";
            default:
                return job_address != null ? job_address : "";
        }
    }

    /**
     * PICK_UP prefers the pickup contact name, NONE uses name only, and other types prefer
     * customer_username; each falls back to name and then to an empty string.
     */
    public String getCustomerName() {
        switch (getTaskType()) {
            case PICK_UP:
                return Utils.isEmpty(job_pickup_name) ? (Utils.isEmpty(name) ? "" : name) : job_pickup_name;
            case NONE:
                return Utils.isEmpty(name) ? "" : name;
            default:
                return Utils.isEmpty(customer_username) ? (Utils.isEmpty(name) ? "" : name) : customer_username;
        }
    }


    public TaskStatus getTaskStatus() {
        return TaskStatus.getTaskStatusByValue(Utils.toInt(job_status));
    }

    /**
     * Advances along ASSIGNED, ACCEPTED, STARTED, ARRIVED, SUCCESSFUL, skipping ACCEPTED when the
     * accept option is off and ARRIVED when the arrive option is off. For example, STARTED with
     * "arrived" set to 1 gives ARRIVED, and without it gives SUCCESSFUL; any other status gives
     * NONE.
     */
    public TaskStatus getNextPositiveStatus() {
        switch (getTaskStatus()) {
            case ASSIGNED:
                return hasAcceptOption() ? TaskStatus.ACCEPTED : TaskStatus.STARTED;
            case ACCEPTED:
                return TaskStatus.STARTED;
            case STARTED:
                return hasArriveOption() ? TaskStatus.ARRIVED : TaskStatus.SUCCESSFUL;
            case ARRIVED:
                return TaskStatus.SUCCESSFUL;
            default:
                return TaskStatus.NONE;
        }
    }

    /**
     * accept_button 0 maps to ACKNOWLEDGED, 1 to ACCEPTED, 2 to OK, and any other code, or a
     * thrown exception, to ACCEPTED.
     */
    public int getNextPositiveStatusNotification() {
        try {
            switch (Double.valueOf(getAccept_button()).intValue()) {
                case 0:
                    return TaskStatus.ACKNOWLEDGED.value;
                case 1:
                    return TaskStatus.ACCEPTED.value;
                case 2:
                    return TaskStatus.OK.value;
                default:
                    return TaskStatus.ACCEPTED.value;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return TaskStatus.ACCEPTED.value;
        }
    }

    /**
     * accept_button 1 maps to DECLINED and 2 to CANCELED; 0 or any other code gives NONE, and a
     * thrown exception gives DECLINED.
     */
    public int getNextNegativeStatusNotification() {
        try {
            switch (Double.valueOf(getAccept_button()).intValue()) {
                case 1:
                    return TaskStatus.DECLINED.value;
                case 2:
                    return TaskStatus.CANCELED.value;
                default:
                    return TaskStatus.NONE.value;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return TaskStatus.DECLINED.value;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof NewTask) {
            NewTask taskToCompare = (NewTask) obj;
            return Utils.assign(customer_email).equals(Utils.assign(taskToCompare.customer_email)) &&
                    Utils.assign(customer_phone).equals(Utils.assign(taskToCompare.customer_phone)) &&
                    Utils.assign(customer_username).equals(Utils.assign(taskToCompare.customer_username)) &&
                    Utils.assign(job_address).equals(Utils.assign(taskToCompare.job_address)) &&
                    Utils.assign(job_delivery_datetime).equals(Utils.assign(taskToCompare.job_delivery_datetime)) &&
                    Utils.assign(job_description).equals(Utils.assign(taskToCompare.job_description)) &&
                    Utils.assign(job_id + "").equals(Utils.assign(taskToCompare.job_id + "")) &&
                    Utils.assign(job_latitude).equals(Utils.assign(taskToCompare.job_latitude)) &&
                    Utils.assign(job_longitude).equals(Utils.assign(taskToCompare.job_longitude)) &&
                    Utils.assign(has_pickup).equals(Utils.assign(taskToCompare.has_pickup)) &&
                    Utils.assign(job_pickup_address).equals(Utils.assign(taskToCompare.job_pickup_address)) &&
                    Utils.assign(job_pickup_datetime).equals(Utils.assign(taskToCompare.job_pickup_datetime)) &&
                    Utils.assign(job_pickup_latitude).equals(Utils.assign(taskToCompare.job_pickup_latitude)) &&
                    Utils.assign(job_pickup_longitude).equals(Utils.assign(taskToCompare.job_pickup_longitude)) &&
                    Utils.assign(job_pickup_name).equals(Utils.assign(taskToCompare.job_pickup_name)) &&
                    Utils.assign(job_pickup_phone).equals(Utils.assign(taskToCompare.job_pickup_phone)) &&
                    Utils.assign(job_status).equals(Utils.assign(taskToCompare.job_status)) &&
                    Utils.assign(job_time).equals(Utils.assign(taskToCompare.job_time)) &&
                    Utils.assign(job_type).equals(Utils.assign(taskToCompare.job_type)) &&
                    Utils.assign(m).equals(Utils.assign(taskToCompare.m));
        }
        return false;
    }

    /**
     * A vertical of 1 shows the taxi label; otherwise it uses the label resource of the task type.
     */
    public String getTaskTypeText(Context context) {
        return Restring.getString(context, getVertical() == 1 ? R.string.taxi : getTaskType().resourceId);
    }

    /**
     * Returns the first optional field whose label matches exactly, or null when the label,
     * fields, or its list is null, or when nothing matches.
     */
    private AppOptionalField getAppOptionalField(String label) {
        if (label == null) {
            return null;
        }
        if (fields == null) {
            return null;
        }
        ArrayList<AppOptionalField> appOptionalFields = fields.getApp_optional_fields();
        if (appOptionalFields == null) {
            return null;
        }
        AppOptionalField appOptionalField = null;
        for (AppOptionalField field : appOptionalFields) {
            if (field.getLabel().equals(label)) {
                appOptionalField = field;
                break;
            }
        }
        return appOptionalField;
    }

    /**
     * True only when an "arrived" field exists and its value parses to 1; a missing field means no
     * arrive step.
     */
    private boolean hasArriveOption() {
        AppOptionalField appOptionalField = getAppOptionalField("arrived");
        int value = appOptionalField == null ? 0 : Utils.toInt(appOptionalField.getValue());
        return value == 1;
    }

    /**
     * True when the "accept" field is missing, since it then counts as 0, or when its value is 0
     * or 1; a value such as 2 turns it off, so ASSIGNED moves straight to STARTED.
     */
    private boolean hasAcceptOption() {
        AppOptionalField appOptionalField = getAppOptionalField("accept");
        int value = appOptionalField == null ? 0 : Utils.toInt(appOptionalField.getValue());
        return value == 0 || value == 1;
    }

    private int getVertical() {
        return vertical == null ? 0 : Utils.toInt(vertical);
    }

    /**
     * Stores the number as text, so 1 becomes "1", which getVertical parses back.
     */
    public void setVertical(int vertical) {
        this.vertical = vertical + "";
    }

    /**
     * Returns the same field as getLinkedStatus.
     */
    public int getLinkedLineStatus() {
        return linkedStatus;
    }

    public void setLinkedLineStatus(int linkedStatus) {
        this.linkedStatus = linkedStatus;
    }

    public int getLinkedStatus() {
        return this.linkedStatus;
    }

    public long getTime_left_in_seconds() {
        return time_left_in_seconds;
    }

    public void setTime_left_in_seconds(long time_left_in_seconds) {
        this.time_left_in_seconds = time_left_in_seconds;
    }

    public int getJust_now() {
        return just_now;
    }

    public int getParentJobID() {
        return parentJobID;
    }

    public void setParentJobID(int parentJobID) {
        this.parentJobID = parentJobID;
    }

    public long getParentJobTimer() {
        return parentJobTimer;
    }

    public void setParentJobTimer(long parentJobTimer) {
        this.parentJobTimer = parentJobTimer;
    }

    public int getAccept_button() {
        return accept_button;
    }

    public void setJust_now(int just_now) {
        this.just_now = just_now;
    }

    public void setJob_id(long job_id) {
        this.job_id = job_id;
    }

    public void setAccept_button(int accept_button) {
        this.accept_button = accept_button;
    }

    public boolean isTimerExpired() {
        return timerExpired;
    }

    public void setTimerExpired(boolean timerExpired) {
        this.timerExpired = timerExpired;
    }

    public boolean isTaxiTask() {
        return getVertical() == 1;
    }

    /**
     * PICK_UP uses the pickup coordinates and every other type uses the job coordinates.
     */
    public LatLng getLatLng() {
        String latitude, longitude;
        switch (getTaskType()) {
            case PICK_UP:
                latitude = job_pickup_latitude;
                longitude = job_pickup_longitude;
                break;
            default:
                latitude = job_latitude;
                longitude = job_longitude;
                break;
        }
        double latittudeValue = Utils.toDouble(latitude);
        double longitudeValue = Utils.toDouble(longitude);
        // A point where both values are zero is treated as no location, so callers must handle a
        // null result.
        if (latittudeValue == 0d && longitudeValue == 0d) {
            return null;
        }
        return new LatLng(latittudeValue, longitudeValue);
    }

    /**
     * DELIVERY sorts by its delivery time and every other type by its pickup time, formatted with
     * the full date-and-time pattern, which includes the year.
     */
    public String getTimeOfTaskForSorting(Context context) {
        String date = getTaskType() == TaskType.DELIVERY ? job_delivery_datetime : job_pickup_datetime;
        return DateUtils.getInstance().parseDateAs(Utils.assign(date, "N/A"), Dependencies.getDateAndTimeFormat(context), context);
    }

    public int getJob_count() {
        return job_count;
    }

    public void setJob_count(int job_count) {
        this.job_count = job_count;
    }

    public String getPickup_delivery_relationship() {
        return pickup_delivery_relationship;
    }

    public void setPickup_delivery_relationship(String pickup_delivery_relationship) {
        this.pickup_delivery_relationship = pickup_delivery_relationship;
    }

    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    /**
     * Reads the same field that setMission_task_count writes.
     */
    public int getMissionTaskCount() {
        return mission_task_count;
    }

}
