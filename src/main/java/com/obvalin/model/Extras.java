package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Extras implements Parcelable {
    private String invoice_html;

    private Extras(Parcel in) {
        invoice_html = in.readString();
    }

    public String getInvoice_html() {
        return invoice_html;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoice_html);
    }

    public static final Creator<Extras> CREATOR = new Creator<Extras>() {
        @Override
        public Extras createFromParcel(Parcel in) {
            return new Extras(in);
        }

        @Override
        public Extras[] newArray(int size) {
            return new Extras[size];
        }
    };
}
