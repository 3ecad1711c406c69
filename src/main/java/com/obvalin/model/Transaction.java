package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A wallet transaction. transactionType 1 is a debit, any other a credit.
 */
public class Transaction implements Parcelable {
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("wallet_type")
    private int walletType;
    @SerializedName("transaction_type")
    private int transactionType;
    private String description, remarks;
    private double amount;
    @SerializedName("creation_datetime")
    private String creationDatetime;

    private Transaction(Parcel in) {
        referenceId = in.readString();
        walletType = in.readInt();
        transactionType = in.readInt();
        description = in.readString();
        remarks = in.readString();
        amount = in.readDouble();
        creationDatetime = in.readString();
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getWalletType() {
        return walletType;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getDescription() {
        return description;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenceId);
        dest.writeInt(walletType);
        dest.writeInt(transactionType);
        dest.writeString(description);
        dest.writeString(remarks);
        dest.writeDouble(amount);
        dest.writeString(creationDatetime);
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
