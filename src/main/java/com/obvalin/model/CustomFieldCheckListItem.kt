/*
 * Models one checklist entry of a custom field: an id, a display value and a check flag that Gson
 * reads as text from the "check" key. The check property turns that text into a boolean, and the
 * Parcelable code writes and reads the three strings in one fixed order.
 */
package com.obvalin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CustomFieldCheckListItem : Parcelable {
    private val id: String?
    val value: String?
    @SerializedName("check")
    private var checkText: String?

    val check: Boolean
        get() = "true".equals(checkText, ignoreCase = true)

    /**
     * Stores the raw text; check then yields true only for "true" in any letter case, and false
     * for null or anything else.
     */
    fun setCheck(check: String?) {
        this.checkText = check
    }

    override fun toString(): String {
        return "id: $id, value: $value, check: $checkText"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(value)
        dest.writeString(checkText)
    }

    private constructor(`in`: Parcel) {
        id = `in`.readString()
        value = `in`.readString()
        checkText = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomFieldCheckListItem> = object : Parcelable.Creator<CustomFieldCheckListItem> {
            override fun createFromParcel(`in`: Parcel): CustomFieldCheckListItem {
                return CustomFieldCheckListItem(`in`)
            }

            override fun newArray(size: Int): Array<CustomFieldCheckListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
