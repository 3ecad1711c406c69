package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a task's history: a note, barcode, image, signature or video added, changed or
 * deleted. description holds the text or the file URL, extra_fields an image caption.
 */
public class TaskHistory implements Parcelable {
    private String id, type, description, extra_fields, latitude, longitude, creation_datetime;

    public TaskHistory() {
    }

    private TaskHistory(Parcel in) {
        id = in.readString();
        type = in.readString();
        description = in.readString();
        extra_fields = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        creation_datetime = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtra_fields() {
        return extra_fields;
    }

    public void setExtra_fields(String extra_fields) {
        this.extra_fields = extra_fields;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCreation_datetime() {
        return creation_datetime;
    }

    public void setCreation_datetime(String creation_datetime) {
        this.creation_datetime = creation_datetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(extra_fields);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(creation_datetime);
    }

    public static final Creator<TaskHistory> CREATOR = new Creator<TaskHistory>() {
        @Override
        public TaskHistory createFromParcel(Parcel in) {
            return new TaskHistory(in);
        }

        @Override
        public TaskHistory[] newArray(int size) {
            return new TaskHistory[size];
        }
    };
}
