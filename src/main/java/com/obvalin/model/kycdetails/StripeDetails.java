package com.obvalin.model.kycdetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fleet's Stripe settings sent with the fleet info. status is a Constants.StripeAccountStatus
 * id.
 */
public class StripeDetails implements Parcelable {
    private int status;
    private String country, currency;

    private StripeDetails(Parcel in) {
        status = in.readInt();
        country = in.readString();
        currency = in.readString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(country);
        dest.writeString(currency);
    }

    public static final Creator<StripeDetails> CREATOR = new Creator<StripeDetails>() {
        @Override
        public StripeDetails createFromParcel(Parcel in) {
            return new StripeDetails(in);
        }

        @Override
        public StripeDetails[] newArray(int size) {
            return new StripeDetails[size];
        }
    };
}
