package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AcknowledgedImage implements Parcelable {
    private AcknowledgedImage(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AcknowledgedImage> CREATOR = new Creator<AcknowledgedImage>() {
        @Override
        public AcknowledgedImage createFromParcel(Parcel in) {
            return new AcknowledgedImage(in);
        }

        @Override
        public AcknowledgedImage[] newArray(int size) {
            return new AcknowledgedImage[size];
        }
    };
}
