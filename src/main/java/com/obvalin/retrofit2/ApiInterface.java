/*
 * Declares the HTTP endpoints of a fleet-agent backend as a Retrofit service interface, so a
 * Retrofit instance built elsewhere can generate the implementation and turn each method into a
 * request. Most methods are form-encoded POSTs that take a flat string map as body fields. A few
 * send multipart parts, JSON bodies or GET query maps instead. Every method returns a Retrofit
 * Call, which sends nothing until execute or enqueue is invoked and can run once, so a retry needs
 * clone. Response bodies are parsed into the declared model types by the converter the Retrofit
 * instance was given.
 */
package com.obvalin.retrofit2;

import com.google.gson.JsonObject;
import com.obvalin.model.CapacityResponse;
import com.obvalin.model.NotificationData;
import com.obvalin.model.aws.UploadLinkResponse;
import com.obvalin.model.incentive.AgentTagBasedResponse;
import com.obvalin.model.incentive.IncentiveResponse;
import com.obvalin.model.incentive.TagBasedIncentiveHistoryRequest;
import com.obvalin.model.incentive.TagBasedTodayIncentiveResponse;
import com.obvalin.utility.apis.BaseModel;
import com.obvalin.utility.placeapi.AutoComplete;
import com.obvalin.utility.placeapi.model.PlaceDetails;
import com.obvalin.model.StripeConnect;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Paths that start with a slash resolve against the host of the base URL and drop any path the
 * base URL carries. The two paths written without a leading slash are appended to the base URL's
 * own path. With a base ending in /app/, fleetLogin goes to /fleet_login on that host, but
 * fleetSignUpMultiPart goes to /app/api/v2/fleet_signup.
 */
public interface ApiInterface {
    /**
     * Each map entry becomes one URL-encoded form field. Retrofit rejects a null key or null value
     * in a FieldMap with an IllegalArgumentException when the request is built, so callers must
     * drop or replace nulls before passing the map.
     */
    @FormUrlEncoded
    @POST("/fleet_signup")
    Call<CommonResponse> fleetSignUp(@FieldMap Map<String, String> body);

    /**
     * Multipart counterpart of fleetSignUp on a relative, versioned path. Each PartMap key becomes
     * the name of a form-data part, and its RequestBody supplies that part's bytes and media type,
     * which lets file content travel alongside text values.
     */
    @Multipart
    @POST("api/v2/fleet_signup")
    Call<CommonResponse> fleetSignUpMultiPart(@PartMap HashMap<String, RequestBody> body);

    @FormUrlEncoded
    @POST("/view_signup_fleet")
    Call<CommonResponse> viewSignupFleet(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/optimize_route_by_fleet")
    Call<CommonResponse> viewOptimzedRoute(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/get_stripe_connect_public_key")
    Call<CommonResponse> getStripeConnectPublicKey(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/resend_signup_otp")
    Call<CommonResponse> resendOTP(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/verify_fleet_signup_otp")
    Call<CommonResponse> verifyOTP(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/verify_task_otp")
    Call<CommonResponse> verifyTaskOtp(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/fleet_login")
    Call<CommonResponse> fleetLogin(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/home_service_get_order_history")
    Call<CommonResponse> viewPickerHomeData(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/fleet_access_token_login")
    Call<CommonResponse> fleetAccessTokenLogin(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/get_support_email")
    Call<CommonResponse> getSupportEmail(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/view_tasks_for_date")
    Call<CommonResponse> viewTaskForDate(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/view_tasks")
    Call<CommonResponse> viewTasksForMonth(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/change_fleet_status")
    Call<CommonResponse> changeFleetStatus(@FieldMap Map<String, String> body);

    /**
     * Both this method and agentChangeJobStatus take the same kind of field map but post to
     * different paths, so switching between them changes which server route handles the status
     * update.
     */
    @FormUrlEncoded
    @POST("/change_job_status")
    Call<CommonResponse> changeJobStatus(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/fleet/change_job_status")
    Call<CommonResponse> agentChangeJobStatus(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/add_face_compare_attempts")
    Call<CommonResponse> addFaceCompareAttempts(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/report_punch_in_issue")
    Call<CommonResponse> reportPunchInIssue(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/fleet_change_password")
    Call<CommonResponse> changePassword(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/decline_freelancer_job")
    Call<CommonResponse> declineFreelancerJob(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/masking")
    Call<CommonResponse> makeMaskCall(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/get_freelancer_jobs")
    Call<CommonResponse> getFreelancerJobForDate(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/add_ratings")
    Call<CommonResponse> uploadUserRating(@FieldMap Map<String, String> body);

    /**
     * Parsed into NotificationData rather than CommonResponse, so the converter expects that
     * model's shape for this reply.
     */
    @FormUrlEncoded
    @POST("/view_all_push_notifications")
    Call<NotificationData> viewAllPushNotifications(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/clear_notifications")
    Call<CommonResponse> clearAllNotifications(@FieldMap Map<String, String> body);

    /**
     * scanTasks and validateTask post to the same /scan_tasks path and differ only in the type the
     * reply is parsed into. A change to that endpoint's response shape affects both methods.
     */
    @FormUrlEncoded
    @POST("/scan_tasks")
    Call<CommonResponse> scanTasks(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/scan_tasks")
    Call<ValidateTaskResponse> validateTask(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/get_related_tasks_fleet")
    Call<CommonResponse> getRelatedTask(@FieldMap Map<String, String> body);

    /**
     * Sent as a JSON body rather than form fields because the map values are Objects, which the
     * converter can serialize as nested structures. The explicit Content-Type header pins the
     * media type of the request.
     */
    @Headers("Content-Type:application/json")
    @POST("/update_custom_fields")
    Call<CommonResponse> updateCustomFields(@Body HashMap<String, Object> body);

    /**
     * Multipart variant of the same path as updateCustomFields, letting a custom field carry file
     * content as a RequestBody part instead of a JSON value.
     */
    @Multipart
    @POST("/update_custom_fields")
    Call<CommonResponse> updateCustomFieldForFile(@PartMap HashMap<String, RequestBody> body);

    @FormUrlEncoded
    @POST("/set_day_availablilty")
    Call<CommonResponse> setDayAvailability(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/get_extras")
    Call<CommonResponse> getExtras(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/get_week_availablilty")
    Call<CommonResponse> getWeekAvailability(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/update_fleet_consent")
    Call<CommonResponse> updateFleetConsent(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/update_fleet_location")
    Call<CommonResponse> updateFleetLocation(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/get_new_tasks")
    Call<CommonResponse> getNewTasks(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/submit_fleet_right")
    Call<CommonResponse> submitFleetRight(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet_forgot_password_from_email")
    Call<CommonResponse> fleetForgotPassword(@FieldMap Map<String, String> body);


    /**
     * This method, updateStripeDetailsFleet and registerStripeAccount return StripeConnect rather
     * than CommonResponse, so their replies must match that model.
     */
    @FormUrlEncoded
    @POST("/fleet/add_payout_details")
    Call<StripeConnect> registerPayoutAccount(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/get_payout_details")
    Call<CommonResponse> getPayoutDetailsFleet(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/update_stripe_details_fleet")
    Call<StripeConnect> updateStripeDetailsFleet(@FieldMap Map<String, String> body);

    @Multipart
    @POST("/update_stripe_docs_fleet")
    Call<CommonResponse> updateStripeDocsFleet(@PartMap HashMap<String, RequestBody> body);

    @FormUrlEncoded
    @POST("/delete_stripe_account")
    Call<CommonResponse> deleteStripeAccount(@FieldMap Map<String, String> body);

    @FormUrlEncoded
    @POST("/register_stripe_account")
    Call<StripeConnect> registerStripeAccount(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/heat_map")
    Call<CommonResponse> getJobsLatLngForHeatMap(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/get_stripe_details_fleet")
    Call<CommonResponse> getStripeDetailsFleet(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/get_teams_tags_onsignup")
    Call<CommonResponse> getTeamTagsOnSignup(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/get_templates")
    Call<CommonResponse> getTemplates(@FieldMap Map<String, String> body);



    @FormUrlEncoded
    @POST("/acknowledge_signup_verification")
    Call<CommonResponse> acknowledgeSignupVerification(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/export_task_pdf")
    Call<CommonResponse> exportJobPdf(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet_logout")
    Call<CommonResponse> fleetLogout(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fetch_fleet_job_report")
    Call<CommonResponse> fetchJobReport(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fetch_fleet_weekly_job_report")
    Call<CommonResponse> getWeeklyJobReport(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/fetch_weekly_fleet_earning")
    Call<CommonResponse> getWeeklyJobReportWallet(@FieldMap Map<String, String> body);



    @FormUrlEncoded
    @POST("/fleet/agentWallet")
    Call<CommonResponse> getAgentWalletData(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/get_fleet_history")
    Call<CommonResponse> getPathForDate(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/insert_checkr_fleet")
    Call<CommonResponse> insertCheckerFleet(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/get_attendance_history")
    Call<CommonResponse> getAttendanceHistory(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/fleet_read_transaction_history")
    Call<CommonResponse> getCollectionTransactionHistory(@FieldMap Map<String, String> body);

    /**
     * Multipart upload whose reply comes back as CommonResponse; the part names in the map are the
     * only thing telling the server which field each RequestBody fills.
     */
    @Multipart
    @POST("/upload_docs")
    Call<CommonResponse> getDocumentUrl(@PartMap HashMap<String, RequestBody> body);

    @Multipart
    @POST("/punch_in_out")
    Call<CommonResponse> punchInOut(@PartMap HashMap<String, RequestBody> body);


    /**
     * Declared with HashMap rather than Map, so callers must pass a HashMap instance; null keys or
     * values are rejected just as for the other field maps.
     */
    @FormUrlEncoded
    @POST("/compare_face_image")
    Call<CommonResponse> compareFaceImage(@FieldMap HashMap<String, String> body);


    @FormUrlEncoded
    @POST("/stripe_connect/read_transfer_history_fleet")
    Call<CommonResponse> readTransferHistoryFleet(@FieldMap Map<String, String> body);

    /**
     * Reply parsed into CapacityResponse, the one model used by this endpoint.
     */
    @FormUrlEncoded
    @POST("/get_fleet_capacity")
    Call<CapacityResponse> getFleetCapacity(@FieldMap Map<String, String> body);


    @Multipart
    @POST("/upload_reference_images")
    Call<CommonResponse> getImageUrl(@PartMap HashMap<String, RequestBody> body);


    @FormUrlEncoded
    @POST("/delete_task_detail")
    Call<CommonResponse> deleteTaskDetail(@FieldMap Map<String, String> body);

    @Multipart
    @POST("/update_task_detail")
    Call<CommonResponse> updateTaskDetail(@PartMap HashMap<String, RequestBody> body);


    @Multipart
    @POST("/add_task_details")
    Call<CommonResponse> addTaskDetails(@PartMap HashMap<String, RequestBody> body);


    @FormUrlEncoded
    @POST("/update_tb_custom_field")
    Call<CommonResponse> updateTableFields(@FieldMap Map<String, String> body);

    /**
     * For GET methods each QueryMap entry is appended to the URL as an encoded query parameter. A
     * null value makes Retrofit throw when the request is built, just as with field maps.
     */
    @GET("/jungle/get_languages")
    Call<CommonResponse> getAllLanguages(@QueryMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/get_paytm_details")
    Call<CommonResponse> getPaytmDetails(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/register_paytm_account")
    Call<CommonResponse> registerPaytmAccount(@FieldMap Map<String, String> body);


    /**
     * Targets the paytm account deletion path, which is separate from deletePayoutAccount_ further
     * down that posts to /fleet/delete_payout_details.
     */
    @FormUrlEncoded
    @POST("/fleet/delete_paytm_account")
    Call<CommonResponse> deletePayoutAccount(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/read_transfer_history")
    Call<CommonResponse> readTransferHistoryPayoutFleet(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/get_paytm_transaction_logs")
    Call<CommonResponse> getPaytmTransactions(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/deleteFleetViaAccessToken")
    Call<CommonResponse> deleteAccount(@FieldMap Map<String, String> body);


    //**************** Agent Recharge ********************//


    @FormUrlEncoded
    @POST("/getAgentPaymentMethods")
    Call<CommonResponse> getRechargePaymentMethods(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/initiate_agent_payment")
    Call<CommonResponse> initRechargePayment(@FieldMap Map<String, String> body);

    /**
     * Translations are fetched with GET, so all parameters travel in the query string and nothing
     * is sent in a body.
     */
    @GET("/jungle/get_app_translations")
    Call<CommonResponse> getTranslations(@QueryMap Map<String, String> parameters);


    /**
     * This method and the geocode, directions and reverse-search methods below use root-relative
     * paths, so they resolve against whichever base URL the creating Retrofit instance has.
     */
    @GET("/search")
    Call<AutoComplete> getAddressFromJunglePlaceApi(@QueryMap Map<String, String> parameters);


    @GET("/geocode")
    Call<PlaceDetails> getPlaceDetailsFromPlaceID(@QueryMap Map<String, String> parameters);


    /**
     * The map values are Objects, which Retrofit turns into query strings through the converter's
     * string conversion, by default toString; a Double of 12.5 becomes the text 12.5.
     */
    @GET("/directions")
    Call<BaseModel> getJungleMapsDirectionApi(@QueryMap Map<String, Object> parameters);

    @GET("/search_reverse")
    Call<BaseModel> getJungleMapsSearchReverse(@QueryMap Map<String, String> parameters);


    @FormUrlEncoded
    @POST("/fleet/update_on_duty_location")
    Call<CommonResponse> updateOnDutyLocation(@FieldMap Map<String, String> body);


    /**
     * Returns ExportPdfModel rather than CommonResponse, unlike exportJobPdf, which posts to
     * /fleet/export_task_pdf and parses into CommonResponse.
     */
    @FormUrlEncoded
    @POST("/export_multiple_task_pdf")
    Call<ExportPdfModel> exportBarCode(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/view_task_via_id")
    Call<CommonResponse> viewTaskViaId(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet/edit_multiple_task")
    Call<CommonResponse> editMultipleTasks(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/fleet_create_multiple_tasks")
    Call<CommonResponse> createTask(@FieldMap Map<String, String> body);


    @FormUrlEncoded
    @POST("/edit_profile_information2")
    Call<CommonResponse> editProfile(@FieldMap Map<String, String> body);

    /**
     * Same path as editProfile, sent as multipart so a picture can be included as a RequestBody
     * part instead of a form field.
     */
    @Multipart
    @POST("/edit_profile_information2")
    Call<CommonResponse> uploadProfilePic(@PartMap HashMap<String, RequestBody> body);


    /**
     * Object values in a FieldMap are converted to strings before encoding, by default with
     * toString. A nested map or list is therefore sent as its toString text, not expanded into
     * separate fields.
     */
    @FormUrlEncoded
    @POST("/fleet/edit_task")
    Call<CommonResponse> editTask(@FieldMap Map<String, Object> body);


    /**
     * Parsed into IncentiveResponse; the tag-based variants below use their own request and
     * response models.
     */
    @FormUrlEncoded
    @POST("/incentive/getIncentiveFleetReport")
    Call<IncentiveResponse> getIncentiveFleetReport(@FieldMap Map<String, String> body);

    /**
     * Not form-encoded: the request object is serialized whole by the converter, which also
     * supplies the body's content type.
     */
    @POST("/fleet/getTagsBasedIncentiveHistory")
    Call<AgentTagBasedResponse> getTagBasedIncentiveFleetReport(@Body TagBasedIncentiveHistoryRequest incentiveRequest);

    /**
     * Written without a leading slash, so the base URL's path is kept and this path is appended to
     * it.
     */
    @FormUrlEncoded
    @POST("incentive/showTodaysTagBasedIncentives")
    Call<TagBasedTodayIncentiveResponse> getTodayTagBasedIncentive(@FieldMap Map<String , String> body);

    @FormUrlEncoded
    @POST("/fleet/delete_payout_details")
    Call<CommonResponse> deletePayoutAccount_(@FieldMap Map<String, String> body);

    /**
     * The caller builds the entire JSON tree, so no request model constrains which fields are
     * sent; the server alone decides what it accepts.
     */
    @POST("/update_offline_data")
    Call<CommonResponse> updateOfflineData(@Body JsonObject body);


    /**
     * Like updateOfflineData, the body is a caller-built JsonObject handed to the converter, so
     * the signup template's fields are not checked before sending.
     */
    @POST("/submit_signup_template")
    Call<CommonResponse> submitSignUpTemplate(@Body JsonObject body);

    /**
     * Reply parsed into UploadLinkResponse; the link it returns is read from that model.
     */
    @FormUrlEncoded
    @POST("/aws/getUploadLink")
    Call<UploadLinkResponse> getUploadLink(@FieldMap Map<String, String> body);


}
