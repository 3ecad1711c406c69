package com.obvalin.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so popUpMessage can still be null when "pop_up_message" is
 * missing.
 */
data class ChangeFleetStatus(
    @SerializedName("pop_up_message")
    var popUpMessage : PopUpMessage   // Serialized name is like the name of the variable in real json object while here var name is diff as we can give name as per our wish
)
