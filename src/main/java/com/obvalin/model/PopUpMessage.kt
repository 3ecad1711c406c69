/*
 * Holds pop-up message text with its int active flag, read by Gson.
 */
package com.obvalin.model

import com.google.gson.annotations.SerializedName

data class PopUpMessage(
    @SerializedName("is_active")
    var isActive : Int,

    @SerializedName("message")
    var message : String,
)
