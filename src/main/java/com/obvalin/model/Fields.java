package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A task's template: its custom fields, the optional sections the app shows, and extras such as
 * the invoice.
 */
public class Fields implements Parcelable {
    private ArrayList<CustomField> custom_field;
    private ArrayList<AppOptionalField> app_optional_fields;
    private Extras extras;

    public ArrayList<CustomField> getCustom_field() {
        return custom_field;
    }

    public ArrayList<AppOptionalField> getApp_optional_fields() {
        return app_optional_fields;
    }

    public Extras getExtras() {
        return extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Fields> CREATOR = new Creator<Fields>() {
        @Override
        public Fields createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Fields.class);
        }

        @Override
        public Fields[] newArray(int size) {
            return new Fields[size];
        }
    };
}
