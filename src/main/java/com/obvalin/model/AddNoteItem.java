/*
 * Models one text-note entry of a task history, built like the barcode item but tagged text_added.
 * A stored TaskHistory yields an uploaded item with its local date and time split apart, while a
 * new note takes the current location, today's date and an Uploading... status. toTaskHistory
 * reverses this into a UTC creation time. Parcel fields are written and read in the same order,
 * with isAnimate left out.
 */
package com.obvalin.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.location.LocationUtils;
import com.obvalin.utility.DateUtils;
import com.obvalin.utility.Log;
import com.obvalin.utility.Utils;

public class AddNoteItem implements Parcelable {

    private String id, note, date, time;
    private double latitude, longitude;

    private boolean isInEditMode, isAnimate, isUploaded;
    private String information;
    /**
     * Each item holds the DateUtils from getInstance, which does all parsing, formatting and
     * time-zone conversion here.
     */
    private DateUtils dateUtils = DateUtils.getInstance();

    private AddNoteItem(Parcel in) {
        this.id = in.readString();
        this.note = in.readString();
        this.date = in.readString();
        this.time = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        // Reads must follow writeToParcel exactly; reordering either side shifts every later
        // value.
        this.information = in.readString();
        this.isInEditMode = in.readByte() == 1;
        this.isUploaded = in.readByte() == 1;
    }

    public AddNoteItem(TaskHistory history, Context context) {
        this.id = history.getId();
        this.latitude = Utils.toDouble(history.getLatitude());
        this.longitude = Utils.toDouble(history.getLongitude());
        this.note = Utils.assign(history.getDescription());
        String updatedDate = dateUtils.convertToLocal(history.getCreation_datetime());
        String dateToDisplay = dateUtils.parseDateAs(updatedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM, yyyy'T'hh:mm aa");
        // Splitting on T relies on the output pattern's quoted T; parts[1] throws if the formatted
        // string has no T.
        String parts[] = dateToDisplay.split("T");
        this.date = parts[0];
        this.time = parts[1];
        this.isInEditMode = false;
        this.isUploaded = true;
    }

    public AddNoteItem(String note) {

        this.note = note;
        this.latitude = LocationUtils.LATITUDE;
        this.longitude = LocationUtils.LONGITUDE;
        this.isAnimate = true;
        String dateTime[] = dateUtils.getTodaysDate().split(" ");
        this.date = dateTime[0];
        // The time part is joined with the lowercased marker, giving the hh:mm aa shape that
        // toTaskHistory parses back.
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
        // Parsing accepts the date in yyyy-MM-dd form or the display form dd MMM, yyyy, and the
        // time as 12-hour with a marker.
        String inputPattern = date.contains(",") ? "dd MMM, yyyy hh:mm aa" : "yyyy-MM-dd hh:mm aa";
        String accurateTime = dateUtils.parseDateAs(date + " " + time,
                inputPattern, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String utcUpdatedDate = dateUtils.convertToUTC(accurateTime);
        history.setCreation_datetime(utcUpdatedDate);
        // text_added is the type tag set on every history built from a note item, where barcode
        // items use barcode_added.
        history.setType("text_added");
        Log.e("history created", "" + history.getCreation_datetime());
        return history;
    }

    public void setInformation(String msg) {
        this.information = msg;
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

    /**
     * CREATOR is the static field Android's Parcelable contract looks up to rebuild items, here
     * via the private Parcel constructor.
     */
    public static final Creator<AddNoteItem> CREATOR = new Creator<AddNoteItem>() {
        @Override
        public AddNoteItem createFromParcel(Parcel in) {
            return new AddNoteItem(in);
        }

        @Override
        public AddNoteItem[] newArray(int size) {
            return new AddNoteItem[size];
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
        parcel.writeByte((byte) (this.isInEditMode ? 1 : 0));
        parcel.writeByte((byte) (this.isUploaded ? 1 : 0));
    }
}
