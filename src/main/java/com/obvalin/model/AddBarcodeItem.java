/*
 * Models one barcode-added entry of a task history. It is either rebuilt from a stored
 * TaskHistory, with uploaded set, or made locally from a note using the current location and time,
 * with uploaded unset and a status text. toTaskHistory turns it back into a TaskHistory with a UTC
 * creation time and type barcode_added. Parceling writes and reads the fields in one fixed order,
 * so writeToParcel and the Parcel constructor must change together; isAnimate is not parceled and
 * comes back false.
 */
package com.obvalin.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.location.LocationUtils;
import com.obvalin.utility.DateUtils;
import com.obvalin.utility.Log;
import com.obvalin.utility.Utils;

public class AddBarcodeItem implements Parcelable {

    /**
     * date and time are kept as separate display strings and joined again only when building a
     * TaskHistory.
     */
    private String id, note, date, time;
    private double latitude, longitude;

    private boolean isInEditMode, isAnimate, isUploaded;
    private String information;
    private DateUtils dateUtils = DateUtils.getInstance();

    private AddBarcodeItem(Parcel in) {
        this.id = in.readString();
        this.note = in.readString();
        this.date = in.readString();
        this.time = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.information = in.readString();
        this.isInEditMode = in.readByte() == 1;
        this.isUploaded = in.readByte() == 1;
    }

    public AddBarcodeItem(TaskHistory history, Context context) {
        this.id = history.getId();
        this.latitude = Utils.toDouble(history.getLatitude());
        this.longitude = Utils.toDouble(history.getLongitude());
        this.note = Utils.assign(history.getDescription());
        // The stored creation time is made local, then reformatted with a literal T between date
        // and time so split yields the two halves, e.g. the shape dd MMM, yyyyThh:mm aa splits
        // into dd MMM, yyyy and hh:mm aa.
        String updatedDate = dateUtils.convertToLocal(history.getCreation_datetime());
        String dateToDisplay = dateUtils.parseDateAs(updatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM, yyyy'T'hh:mm aa");
        String parts[] = dateToDisplay.split("T");
        this.date = parts[0];
        this.time = parts[1];
        this.isInEditMode = false;
        this.isUploaded = true;
    }

    public AddBarcodeItem(String note) {
        this.note = note;
        // The coordinates are copied from LocationUtils at construction; later location changes do
        // not reach this item.
        this.latitude = LocationUtils.LATITUDE;
        this.longitude = LocationUtils.LONGITUDE;
        this.isAnimate = true;
        // getTodaysDate must give at least three space-separated parts, date, time and day marker;
        // the marker is lowercased and rejoined to the time.
        String dateTime[] = dateUtils.getTodaysDate().split(" ");
        this.date = dateTime[0];
        this.time = dateTime[1] + " " + dateTime[2].toLowerCase();
        this.isInEditMode = false;
        this.isUploaded = false;
        this.information = "Uploading...";
    }

    public TaskHistory toTaskHistory() {

        TaskHistory history = new TaskHistory();
        history.setId(id);
        history.setLatitude(String.valueOf(latitude));
        history.setLongitude(String.valueOf(longitude));
        history.setDescription(note);
        // The date is either in yyyy-MM-dd form or in the "dd MMM, yyyy" display form set from a
        // stored TaskHistory, and the time in 12-hour form with a marker, as these patterns require.
        String sourcePattern = date != null && date.contains(",")
                ? "dd MMM, yyyy hh:mm aa" : "yyyy-MM-dd hh:mm aa";
        String accurateTime = dateUtils.parseDateAs(date + " " + time,
                sourcePattern, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The local timestamp is converted to UTC so the stored creation time has the form the
        // history constructor later converts back to local.
        String utcUpdatedDate = dateUtils.convertToUTC(accurateTime);
        history.setCreation_datetime(utcUpdatedDate);
        history.setType("barcode_added");
        Log.e("history created", "" + history.getCreation_datetime());
        return history;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String msg) {
        this.information = msg;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean isUpload) {
        this.isUploaded = isUpload;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static final Creator<AddBarcodeItem> CREATOR = new Creator<AddBarcodeItem>() {
        @Override
        public AddBarcodeItem createFromParcel(Parcel in) {
            return new AddBarcodeItem(in);
        }

        @Override
        public AddBarcodeItem[] newArray(int size) {
            return new AddBarcodeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(this.id);
        parcel.writeString(this.note);
        parcel.writeString(this.date);
        parcel.writeString(this.time);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeString(this.information);
        // Booleans travel as single bytes, 1 for true and 0 for false, matching the == 1 checks on
        // read.
        parcel.writeByte((byte) (this.isInEditMode ? 1 : 0));
        parcel.writeByte((byte) (this.isUploaded ? 1 : 0));
    }
}
