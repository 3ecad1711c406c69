package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A right the agent can ask the admin for; value is sent as right_type.
 */
public class Rights implements Parcelable {
    private String name;
    private int value;

    private Rights(Parcel in) {
        name = in.readString();
        value = in.readInt();
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
    }

    public static final Creator<Rights> CREATOR = new Creator<Rights>() {
        @Override
        public Rights createFromParcel(Parcel in) {
            return new Rights(in);
        }

        @Override
        public Rights[] newArray(int size) {
            return new Rights[size];
        }
    };
}
