package com.obvalin.model.subtask;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * An address with its coordinates, as a table's location cell stores it.
 */
public class Location implements Parcelable {
    private String add;
    private double lat, lng;

    public Location(String add, double lat, double lng) {
        this.add = add;
        this.lat = lat;
        this.lng = lng;
    }

    private Location(Parcel in) {
        add = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public String getAdd() {
        return add;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(add);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
