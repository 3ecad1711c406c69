/*
 * Holds four optional color strings for pickup and delivery tiles and their text, which Gson fills
 * from the keys named in the annotations and which are read only through getters. It also passes
 * between Android components as a Parcelable: writeToParcel writes the four values, and the
 * private Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.obvalin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppTaskTileColor() : Parcelable {

    @SerializedName("pickup_tile_color") @Expose
    private var pickup_tile_color: String? = null
    @SerializedName("delivery_tile_color") @Expose
    private var delivery_tile_color: String? = null
    @SerializedName("pickup_text_color") @Expose
    private var pickup_text_color: String? = null
    @SerializedName("delivery_text_color") @Expose
    private var delivery_text_color: String? = null

    /**
     * Reads must follow the write order in writeToParcel exactly, since all four are strings;
     * swapping two lines would silently swap colors.
     */
    private constructor(`in`: Parcel) : this() {
        this.pickup_tile_color = `in`.readValue(String::class.java.classLoader) as String?
        this.delivery_tile_color = `in`.readValue(String::class.java.classLoader) as String?
        this.pickup_text_color = `in`.readValue(String::class.java.classLoader) as String?
        this.delivery_text_color = `in`.readValue(String::class.java.classLoader) as String?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue records a type tag with each value, so a null color is written and read back
        // as null.
        dest.writeValue(pickup_tile_color)
        dest.writeValue(delivery_tile_color)
        dest.writeValue(pickup_text_color)
        dest.writeValue(delivery_text_color)
    }

    fun getPickupTileColor(): String? {
        return pickup_tile_color
    }

    fun getDeliveryTileColor(): String? {
        return delivery_tile_color
    }

    fun getPickupTextColor(): String? {
        return pickup_text_color
    }

    fun getDeliveryTextColor(): String? {
        return delivery_text_color
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppTaskTileColor> = object : Parcelable.Creator<AppTaskTileColor> {
            override fun createFromParcel(`in`: Parcel): AppTaskTileColor {
                return AppTaskTileColor(`in`)
            }

            override fun newArray(size: Int): Array<AppTaskTileColor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
