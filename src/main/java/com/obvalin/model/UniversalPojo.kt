/*
 * Holds the union of fields that several API responses may carry, filled by Gson from the JSON key
 * in each @SerializedName. Any key missing from a given response leaves its field at null or 0.
 * Gson writes fields by reflection, so the private setters and the val transfer list are still
 * filled, while callers can only read them. The job id and the removal flag are turned into
 * simpler forms by the computed accessors.
 */
package com.obvalin.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvalin.model.kycdetails.StripeCountry
import com.obvalin.model.kycdetails.Transfer
import com.obvalin.model.multilingual.Language

class UniversalPojo {

    @Expose
    @SerializedName("status")
    var status: Int = 0

    //parsing for teams
    @Expose
    @SerializedName("teams")
    var teams: ArrayList<String>? = null
        private set
    //parsing for tags of login user
    @Expose
    @SerializedName("tags")
    var tags: ArrayList<String>? = null

    @Expose
    @SerializedName("languages")
    var languages: ArrayList<Language>? = null
        private set

    //parsing for signup template
    @Expose
    @SerializedName("signup_template_items")
    private var signupTemplateItems: ArrayList<CustomField>? = null

    @Expose
    @SerializedName("email")
    var supportEmail: String? = null
        private set
    // Exposed as a field so that getJobId() can return the id as text
    @JvmField
    @Expose
    @SerializedName("job_id")
    var jobId: Long = 0
    /**
     * True only when remove_job is exactly 1. A value of 0, which is also the default when the key
     * is missing, or any other number gives false.
     */
    val isJobRemoved: Boolean
        get() = removeJob == 1
    /**
     * A job_id of 0, which is also the value when the key is absent, returns null. A job_id of 42
     * returns "42".
     */
    fun getJobId(): String? {
        return if (jobId != 0L) jobId.toString() else null
    }

    @Expose
    @SerializedName("remove_job")
    private var removeJob: Int = 0

    @Expose
    @SerializedName("ref_doc")
    var refDoc: String? = null
        private set

    @Expose
    @SerializedName("ref_image")
    var imageUrl: String? = null
        private set

    @Expose
    @SerializedName("fleetImage")
    var fleetImage: String? = null
        private set


    @Expose
    @SerializedName("access_token")
    var accessToken: String? = null
        private set

    @Expose
    @SerializedName("insertedID")
    var insertedID: String? = null
        private set

    @Expose
    @SerializedName("registration_status")
    var registrationStatus: Int = 0
        private set

    @Expose
    @SerializedName("fleet_calendar__view_status")
    var fleetCalendarViewStatus: Int = 0
        private set

    @Expose
    @SerializedName("fleet_calendar__edit_status")
    var fleetCalendarEditStatus: Int = 0
        private set

    /*
     * Stripe Details of user
     */
    @Expose
    @SerializedName("transfer_history")
    val stripeTransfers: ArrayList<Transfer>? = null

    @Expose
    @SerializedName("fleet_info")
    var fleetInfo: FleetInfo? = null
        private set

    @Expose
    @SerializedName("countries")
    var stripeCountry: ArrayList<StripeCountry>? = null
        private set

    @Expose
    @SerializedName("total_count")
    var totalCount: Int = 0
        private set

}
