package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page that the admin adds to the side menu.
 */
public class DynamicMenuOptions implements Parcelable {
    private String name, url;

    private DynamicMenuOptions(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    public static final Creator<DynamicMenuOptions> CREATOR = new Creator<DynamicMenuOptions>() {
        @Override
        public DynamicMenuOptions createFromParcel(Parcel in) {
            return new DynamicMenuOptions(in);
        }

        @Override
        public DynamicMenuOptions[] newArray(int size) {
            return new DynamicMenuOptions[size];
        }
    };
}
