/*
 * Holds a notification listing read by Gson: the server time, a count and the list of notification
 * items. It crosses Android components as a Parcelable, with each field written and then read back
 * in the same order.
 */
package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenter implements Parcelable {
    @SerializedName("server_time")
    @Expose
    private String serverTime;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("data")
    @Expose
    private List<NotificationDatum> data = null;

    public NotificationCenter() {

    }

    /**
     * Reads the server time, count and list in the order writeToParcel writes them. The list is
     * created first because readList fills an existing list, so a null list on the sending side
     * arrives here as an empty one.
     */
    protected NotificationCenter(Parcel in) {
        this.serverTime = (String) in.readValue(String.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.data = new ArrayList<>();
        in.readList(this.data, NotificationDatum.class.getClassLoader());
    }

    public static final Creator<NotificationCenter> CREATOR = new Creator<NotificationCenter>() {
        @Override
        public NotificationCenter createFromParcel(Parcel in) {
            return new NotificationCenter(in);
        }

        @Override
        public NotificationCenter[] newArray(int size) {
            return new NotificationCenter[size];
        }
    };

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<NotificationDatum> getData() {
        return data;
    }

    public void setData(List<NotificationDatum> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue carries the boxed fields along with their nulls, and writeList sends each
        // notification item so the constructor can rebuild them with their class loader.
        dest.writeValue(this.serverTime);
        dest.writeValue(this.count);
        dest.writeList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
