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
import com.obvalin.utility.DateUtils;
import com.obvalin.utility.Utils;

import java.util.ArrayList;
import java.util.Date;

/**
 * A task of the agent as view_tasks_for_date and view_task_via_id send it. Dates are
 * "yyyy-MM-dd HH:mm:ss". toString gives the JSON that the offline store keeps and that parcels
 * carry. The transient fields are set by the lists that show the task.
 */
public class Task implements Parcelable {

    private long job_id;
    private String job_type, job_status, job_pickup_datetime, job_delivery_datetime, job_address, job_pickup_address;
    private String job_latitude, job_longitude, job_pickup_latitude, job_pickup_longitude;
    private String customer_username, customer_phone, customer_email, job_pickup_name, job_pickup_phone;
    private String job_description, order_id, fleet_id, tags, barcode, pickup_delivery_relationship;
    private String has_pickup, has_delivery, vertical, route_id;
    private int related_job_count, picker_status, delivery_disable, otp_verified, more_task_count;
    private ArrayList<Integer> related_job_indexes;
    private ArrayList<String> ref_images;
    private Fields fields;
    private ArrayList<TaskHistory> task_history;

    private transient int linkedLineStatus, routeNumber, parentRouteNumber;
    private transient boolean lastRouteTask, filterEnabled;

    public TaskStatus getTaskStatus() {
        return TaskStatus.getTaskStatusByValue(Utils.toInt(job_status));
    }

    public TaskType getTaskType() {
        return TaskType.getTaskByValue(Utils.toInt(job_type));
    }

    /**
     * Successful, failed, partial, declined and canceled tasks are done with.
     */
    public boolean isCompleted() {
        switch (getTaskStatus()) {
            case SUCCESSFUL:
            case FAILED:
            case PARTIAL:
            case DECLINED:
            case CANCELED:
                return true;
            default:
                return false;
        }
    }

    public boolean isInProgress() {
        TaskStatus status = getTaskStatus();
        return status == TaskStatus.STARTED || status == TaskStatus.ARRIVED;
    }

    /**
     * Positive step of the status flow, as for NewTask. ASSIGNED goes to ACCEPTED unless the task
     * has no accept step, STARTED goes to ARRIVED only when the task has an arrive step. Statuses
     * outside the flow give NONE.
     */
    public TaskStatus getNextPositiveStatus() {
        switch (getTaskStatus()) {
            case ASSIGNED:
                int accept = optionValue("accept");
                return accept == 0 || accept == 1 ? TaskStatus.ACCEPTED : TaskStatus.STARTED;
            case ACCEPTED:
                return TaskStatus.STARTED;
            case STARTED:
                return optionValue("arrived") == 1 ? TaskStatus.ARRIVED : TaskStatus.SUCCESSFUL;
            case ARRIVED:
                return TaskStatus.SUCCESSFUL;
            default:
                return TaskStatus.NONE;
        }
    }

    public boolean isNextStatusIsStart() {
        return getNextPositiveStatus() == TaskStatus.STARTED;
    }

    /**
     * The value of an optional section, 0 when the task has none. The accept section is 0 for an
     * acknowledge step, 1 for an accept step and 2 for none.
     */
    private int optionValue(String label) {
        AppOptionalField field = getAppOptionalField(label);
        return field == null ? 0 : Utils.toInt(field.getValue());
    }

    public AppOptionalField getAppOptionalField(String label) {
        if (fields == null || fields.getApp_optional_fields() == null) {
            return null;
        }
        for (AppOptionalField field : fields.getApp_optional_fields()) {
            if (label.equals(field.getLabel())) {
                return field;
            }
        }
        return null;
    }

    /**
     * The agent may change a writable field of a task that is not done: on the edit screen, while
     * the task is in progress, or before it starts when the field allows that.
     */
    public boolean isEditable(CustomField customField, boolean isEditTask) {
        if (customField == null || !customField.isWritable() || isCompleted()) {
            return false;
        }
        return isEditTask || isInProgress() || customField.isBeforeStart();
    }

    /**
     * The required marker shows on an empty mandatory field the agent can still fill.
     */
    public boolean isShowRequired(CustomField customField, boolean isEditTask) {
        return isEditable(customField, isEditTask) && customField.isMandatory() && customField.hasNoValue();
    }

    public boolean hasCustomFields() {
        return fields != null && fields.getCustom_field() != null && !fields.getCustom_field().isEmpty();
    }

    public boolean hasNotes() {
        return hasHistory("text_added");
    }

    public boolean hasBarcode() {
        return hasHistory("barcode_added");
    }

    private boolean hasHistory(String type) {
        if (task_history != null) {
            for (TaskHistory history : task_history) {
                if (type.equals(history.getType())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasImagesCaption() {
        return optionValue("images_caption") == 1;
    }

    public boolean hasPickup() {
        return Utils.toInt(has_pickup) == 1;
    }

    public boolean hasDelivery() {
        return Utils.toInt(has_delivery) == 1;
    }

    public int getVertical() {
        return Utils.toInt(vertical, 0);
    }

    public boolean isTaxiTask() {
        return getVertical() == 1;
    }

    public boolean isRoutedTask() {
        return !Utils.isEmpty(route_id) && !"0".equals(route_id);
    }

    /**
     * Takes over what another copy of this task holds after a change made elsewhere.
     */
    public void absorb(Task task) {
        job_status = task.job_status;
        fields = task.fields;
        task_history = task.task_history;
    }

    /**
     * The order's pickup point that this task carries, as the order's pickup task shows it.
     */
    public Task asPickup() {
        Task pickup = new Gson().fromJson(toString(), Task.class);
        pickup.job_type = String.valueOf(TaskType.PICK_UP.value);
        return pickup;
    }

    private String getTaskDateTime() {
        return getTaskType() == TaskType.DELIVERY ? job_delivery_datetime : job_pickup_datetime;
    }

    /**
     * The task's day as "yyyy-MM-dd".
     */
    public String getDateAsString() {
        String date = Utils.assign(getTaskDateTime());
        return date.length() < 10 ? date : date.substring(0, 10);
    }

    /**
     * Midnight of the task's day.
     */
    public Date getOnlyDateOfTask(Context context) {
        return DateUtils.getInstance().getDate(getDateAsString(), "yyyy-MM-dd");
    }

    private String format(String date, String format, Context context) {
        return DateUtils.getInstance().parseDateAs(Utils.assign(date, "N/A"), format, context);
    }

    /**
     * The time of a pickup or delivery, or the start-to-end range of other tasks.
     */
    public String getTimeOfTask(Context context) {
        String format = Dependencies.getTimeFormat(context);
        switch (getTaskType()) {
            case PICK_UP:
            case DELIVERY:
                return format(getTaskDateTime(), format, context);
            default:
                return format(job_pickup_datetime, format, context) + " " + Restring.getString(context, R.string.to_text)
                        + " " + format(job_delivery_datetime, format, context);
        }
    }

    public String getTimeAndDateOfTask(Context context) {
        String format = Dependencies.getDateAndTimeFormat(context);
        switch (getTaskType()) {
            case PICK_UP:
            case DELIVERY:
                return format(getTaskDateTime(), format, context);
            default:
                return getStartDateTime(context) + " " + Restring.getString(context, R.string.to_text) + " " + getEndDateTime(context);
        }
    }

    public String getTimeOfTaskForSorting(Context context) {
        return format(getTaskDateTime(), Dependencies.getDateAndTimeFormat(context), context);
    }

    public String getStartDateTime(Context context) {
        return format(job_pickup_datetime, Dependencies.getDateAndTimeFormat(context), context);
    }

    public String getEndDateTime(Context context) {
        return format(job_delivery_datetime, Dependencies.getDateAndTimeFormat(context), context);
    }

    public String getTaskTypeText(Context context) {
        return Restring.getString(context, isTaxiTask() ? R.string.taxi : getTaskType().resourceId);
    }

    public int getTaskStatusDescription() {
        return getTaskStatus().passiveResourceId;
    }

    public int getMarkerIcon() {
        return getTaskStatus().markerResourceId;
    }

    public int getSelectedMarkerIcon() {
        return getTaskStatus().selectedMarkerResourceId;
    }

    public String getJobAddress() {
        return Utils.assign(getTaskType() == TaskType.PICK_UP ? job_pickup_address : job_address);
    }

    public String getCustomerName() {
        return Utils.assign(getTaskType() == TaskType.PICK_UP ? job_pickup_name : customer_username);
    }

    public String getPhoneNumber() {
        return getTaskType() == TaskType.PICK_UP ? job_pickup_phone : customer_phone;
    }

    /**
     * Both coordinates at 0 count as no location.
     */
    public LatLng getLatLng() {
        boolean pickup = getTaskType() == TaskType.PICK_UP;
        double latitude = Utils.toDouble(pickup ? job_pickup_latitude : job_latitude);
        double longitude = Utils.toDouble(pickup ? job_pickup_longitude : job_longitude);
        return latitude == 0d && longitude == 0d ? null : new LatLng(latitude, longitude);
    }

    public void setLatLng(LatLng latLng) {
        if (getTaskType() == TaskType.PICK_UP) {
            job_pickup_latitude = String.valueOf(latLng.latitude);
            job_pickup_longitude = String.valueOf(latLng.longitude);
        } else {
            job_latitude = String.valueOf(latLng.latitude);
            job_longitude = String.valueOf(latLng.longitude);
        }
    }

    public String getJob_id() {
        return String.valueOf(job_id);
    }

    public String getJobId() {
        return getJob_id();
    }

    public String getJobStatus() {
        return job_status;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public int getJobType() {
        return Utils.toInt(job_type);
    }

    public String getJobPickupDatetime() {
        return job_pickup_datetime;
    }

    public void setJobPickupDatetime(String job_pickup_datetime) {
        this.job_pickup_datetime = job_pickup_datetime;
    }

    public String getJobDeliverDatetime() {
        return job_delivery_datetime;
    }

    public String getJobDeliveryDatetime() {
        return job_delivery_datetime;
    }

    public void setJobDeliveryDatetime(String job_delivery_datetime) {
        this.job_delivery_datetime = job_delivery_datetime;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getJob_description() {
        return job_description;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getFleet_id() {
        return fleet_id;
    }

    public String getTags() {
        return tags;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getPickupDeliveryRelationship() {
        return pickup_delivery_relationship;
    }

    public int getRelated_job_count() {
        return related_job_count;
    }

    public ArrayList<Integer> getRelated_job_indexes() {
        return related_job_indexes;
    }

    public ArrayList<String> getRef_images() {
        return ref_images;
    }

    public int getPicker_status() {
        return picker_status;
    }

    public boolean isDeliveryDisable() {
        return delivery_disable == 1;
    }

    public int getOtpVerified() {
        return otp_verified;
    }

    public void setOtpVerified(int otp_verified) {
        this.otp_verified = otp_verified;
    }

    public String getRoute_id() {
        return route_id;
    }

    public int getMoreTaskCount() {
        return more_task_count;
    }

    public Fields getFields() {
        return fields;
    }

    public ArrayList<TaskHistory> getTask_history() {
        if (task_history == null) {
            task_history = new ArrayList<>();
        }
        return task_history;
    }

    public int getLinkedLineStatus() {
        return linkedLineStatus;
    }

    public int getLinkedStatus() {
        return linkedLineStatus;
    }

    public void setLinkedLineStatus(int linkedLineStatus) {
        this.linkedLineStatus = linkedLineStatus;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(int routeNumber) {
        this.routeNumber = routeNumber;
    }

    public int getParentRouteNumber() {
        return parentRouteNumber;
    }

    public void setParentRouteNumber(int parentRouteNumber) {
        this.parentRouteNumber = parentRouteNumber;
    }

    public boolean isLastRouteTask() {
        return lastRouteTask;
    }

    public void setLastRouteTask(boolean lastRouteTask) {
        this.lastRouteTask = lastRouteTask;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Task.class);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
