/*
 * Describes one optional field setting: a label, a value that marks whether it is shown, a job
 * type and a value that marks whether it is required. All four are kept as strings and read as
 * true only when they parse to 1. Only these four strings travel through the parcel, so
 * distanceCheckEnabled returns to its default of 1 on the receiving side.
 */
package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.utility.Utils;

public class AppOptionalField implements Parcelable {

    private String label, value, job_type, required;
    /**
     * Defaults to 1, which getDistanceCheckEnabled reports as true. Any other value reads as
     * false.
     */
    private int distanceCheckEnabled = 1;


    /**
     * The only declared constructor. It reads the four strings in the order writeToParcel writes
     * them.
     */
    private AppOptionalField(Parcel in) {
        label = in.readString();
        value = in.readString();
        job_type = in.readString();
        required = in.readString();
    }

    public static final Creator<AppOptionalField> CREATOR = new Creator<AppOptionalField>() {
        @Override
        public AppOptionalField createFromParcel(Parcel in) {
            return new AppOptionalField(in);
        }

        @Override
        public AppOptionalField[] newArray(int size) {
            return new AppOptionalField[size];
        }
    };

    public boolean isShow() {
        return Utils.toInt(value) == 1;
    }

    public boolean isMandatory() {
        return Utils.toInt(required) == 1;
    }

    public String getRequired() {
        return required;
    }

    public String getValue() {
        return value;
    }

    public String getJobType() {
        return job_type;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(job_type);
        dest.writeString(required);
    }
    public boolean getDistanceCheckEnabled() {
        return distanceCheckEnabled == 1;
    }

    public void setDistanceCheckEnabled(int distanceCheckEnabled) {
        this.distanceCheckEnabled = distanceCheckEnabled;
    }

}
