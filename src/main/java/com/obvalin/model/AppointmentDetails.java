package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentDetails implements Parcelable {
    private AppointmentDetails(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AppointmentDetails> CREATOR = new Creator<AppointmentDetails>() {
        @Override
        public AppointmentDetails createFromParcel(Parcel in) {
            return new AppointmentDetails(in);
        }

        @Override
        public AppointmentDetails[] newArray(int size) {
            return new AppointmentDetails[size];
        }
    };
}
