package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SideMenuItem implements Parcelable {
    private SideMenuItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SideMenuItem> CREATOR = new Creator<SideMenuItem>() {
        @Override
        public SideMenuItem createFromParcel(Parcel in) {
            return new SideMenuItem(in);
        }

        @Override
        public SideMenuItem[] newArray(int size) {
            return new SideMenuItem[size];
        }
    };
}
