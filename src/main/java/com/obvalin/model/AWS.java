package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cloud storage settings, sent encrypted in aws_keys.
 */
public class AWS implements Parcelable {
    private AWS(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AWS> CREATOR = new Creator<AWS>() {
        @Override
        public AWS createFromParcel(Parcel in) {
            return new AWS(in);
        }

        @Override
        public AWS[] newArray(int size) {
            return new AWS[size];
        }
    };
}
