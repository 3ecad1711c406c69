/*
 * Describes a payout option by numeric method, name and an int details-required flag, and passes
 * between components as a Parcelable. The Parcel constructor and writeToParcel must keep the same
 * int, string, int order.
 */
package com.obvalin.model

import android.os.Parcel
import android.os.Parcelable

data class PayoutObject(
    var payout_method: Int = 0,
    var payout_name: String? = "",
    var fleet_payout_details_required: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(payout_method)
        parcel.writeString(payout_name)
        parcel.writeInt(fleet_payout_details_required)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<PayoutObject> {
        override fun createFromParcel(parcel: Parcel): PayoutObject {
            return PayoutObject(parcel)
        }

        override fun newArray(size: Int): Array<PayoutObject?> {
            return arrayOfNulls(size)
        }
    }
}
