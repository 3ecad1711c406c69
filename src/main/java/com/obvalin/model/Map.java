package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Map keys, sent as map or encrypted in map_keys.
 */
public class Map implements Parcelable {
    private String google_key;

    private Map(Parcel in) {
        google_key = in.readString();
    }

    public String getGoogleKey() {
        return google_key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(google_key);
    }

    public static final Creator<Map> CREATOR = new Creator<Map>() {
        @Override
        public Map createFromParcel(Parcel in) {
            return new Map(in);
        }

        @Override
        public Map[] newArray(int size) {
            return new Map[size];
        }
    };
}
