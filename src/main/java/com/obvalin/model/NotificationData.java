/*
 * Response wrapper holding a NotificationCenter under "data", on top of what BaseResponse
 * supplies. It can travel between components as a Parcelable.
 */
package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obvalin.retrofit2.model.BaseResponse;

public class NotificationData extends BaseResponse implements Parcelable {
    @SerializedName("data")
    @Expose
    private NotificationCenter data;

    protected NotificationData(Parcel in) {
        // Only data crosses the parcel; fields inherited from BaseResponse are not written, so
        // they start at their defaults in the rebuilt copy.
        this.data = (NotificationCenter) in.readValue(NotificationCenter.class.getClassLoader());
    }

    public NotificationData() {

    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    public NotificationCenter getData() {
        return data;
    }

    public void setData(NotificationCenter data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the nested Parcelable's class, so the constructor can read it back
        // with the NotificationCenter class loader.
        dest.writeValue(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
