package com.obvalin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The agent's Paytm payout account. transferMode 1 is UPI, 2 a bank account, 3 a Paytm wallet.
 */
class PayoutDetails(
    var transferMode: Int = 0,
    var beneficiaryName: String? = null,
    var beneficiaryPhoneNo: String? = null,
    var beneficiaryEmail: String? = null,
    var beneficiaryVPA: String? = null,
    var beneficiaryAccount: String? = null,
    var beneficiaryIFSC: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transferMode)
        parcel.writeString(beneficiaryName)
        parcel.writeString(beneficiaryPhoneNo)
        parcel.writeString(beneficiaryEmail)
        parcel.writeString(beneficiaryVPA)
        parcel.writeString(beneficiaryAccount)
        parcel.writeString(beneficiaryIFSC)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayoutDetails> {
        override fun createFromParcel(parcel: Parcel): PayoutDetails {
            return PayoutDetails(parcel)
        }

        override fun newArray(size: Int): Array<PayoutDetails?> {
            return arrayOfNulls(size)
        }
    }
}
