package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Background-check pages: the summary, the disclosure and the authorization.
 */
public class CheckerDocumentUrl implements Parcelable {
    private String first, second, third;

    private CheckerDocumentUrl(Parcel in) {
        first = in.readString();
        second = in.readString();
        third = in.readString();
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
        dest.writeString(third);
    }

    public static final Creator<CheckerDocumentUrl> CREATOR = new Creator<CheckerDocumentUrl>() {
        @Override
        public CheckerDocumentUrl createFromParcel(Parcel in) {
            return new CheckerDocumentUrl(in);
        }

        @Override
        public CheckerDocumentUrl[] newArray(int size) {
            return new CheckerDocumentUrl[size];
        }
    };
}
