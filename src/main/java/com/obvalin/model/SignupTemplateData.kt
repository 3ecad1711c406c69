package com.obvalin.model

import com.google.gson.annotations.SerializedName

/**
 * The sign-up template the agent filled, as view_signup_fleet sends it.
 */
class SignupTemplateData {
    var signup_template_items: ArrayList<CustomField>? = null
    var signup_template_name: String? = null
    @SerializedName("is_team_enabled")
    var isTeamEnabled: Int = 0
    @SerializedName("is_editable")
    var isEditable: Boolean = false
}
