/*
 * Holds the server routes as plain string constants with no behaviour of their own. The one rule
 * they carry is how each string resolves against a base URL, since a path with a leading slash and
 * one without it resolve differently. Constants are grouped loosely, with a final group under the
 * maps banner. Several pairs name related routes that differ only by a prefix such as /fleet/.
 */
package com.obvalin.retrofit2;

/**
 * Route paths for the fleet API, resolved by Retrofit against each instance's base URL. Interface
 * fields are implicitly public static final compile-time constants, so they can be used as
 * annotation values. The interface is package-private, so only code in com.obvalin.retrofit2 can
 * use them.
 */
interface ApiInventory {

    String FLEET_SIGNUP = "/fleet_signup";
    String FLEET_SIGNUP_MULTIPART = "api/v2/fleet_signup";

    String VERIFY_OTP = "/verify_fleet_signup_otp";
    String FLEET_LOGIN = "/fleet_login";
    String FETCH_FLEET_JOB_LATLNG = "/fleet/heat_map";
    String FLEET_ACCESS_TOKEN_LOGIN = "/fleet_access_token_login";
    String UPDATE_FLEET_CONSENT = "/update_fleet_consent";
    String UPDATE_FLEET_LOCATION = "/update_fleet_location";
    String CHANGE_FLEET_STATUS = "/change_fleet_status";
    String SCAN_TASKS = "/scan_tasks";
    String VIEW_TASK_VIA_ID = "/view_task_via_id";
    String VERIFY_TASK_OTP = "/verify_task_otp";
    String FLEET_CHANGE_PASSWORD = "/fleet_change_password";
    String CHANGE_JOB_STATUS = "/change_job_status";
    /**
     * Differs from CHANGE_JOB_STATUS only by the /fleet prefix; these are distinct paths, so using
     * one in place of the other requests a different endpoint.
     */
    String AGENT_CHANGE_JOB_STATUS = "/fleet/change_job_status";
    String ADD_TASK_DETAILS = "/add_task_details";
    String GET_NEW_TASKS = "/get_new_tasks";
    /**
     * The path text is sent exactly as written, so editing its spelling changes the URL requested;
     * SET_DAY_AVAILABILITY below uses the same spelling.
     */
    String GET_WEEK_AVAILABILITY = "/get_week_availablilty";
    String SET_DAY_AVAILABILITY = "/set_day_availablilty";
    String PUNCH_IN_OUT = "/punch_in_out";
    String GET_ATTENDANCE_HISTORY = "/get_attendance_history";
    String VIEW_TASKS = "/view_tasks";
    String VIEW_TASKS_FOR_DATE = "/view_tasks_for_date";
    String UPDATE_CUSTOM_FIELDS = "/update_custom_fields";
    String REGISTER_STRIPE_ACCOUNT = "/register_stripe_account";
    String DELETE_STRIPE_ACCOUNT = "/delete_stripe_account";
    String ACKNOWLEDGE_SIGNUP_VERIFICATION = "/acknowledge_signup_verification";
    String GET_STRIPE_DETAILS_FLEET = "/get_stripe_details_fleet";
    String UPDATE_STRIPE_DETAILS_FLEET = "/update_stripe_details_fleet";
    String UPDATE_STRIPE_DOCS_FLEET = "/update_stripe_docs_fleet";
    String GET_SUPPORT_EMAIL = "/get_support_email";
    String READ_TRANSACTION_HISTORY = "/fleet/fleet_read_transaction_history";
    String GET_RELATED_TASK = "/get_related_tasks_fleet";
    /**
     * One of three transfer-history routes, the others being READ_TRANSACTION_HISTORY and
     * READ_TRANSFER_HISTORY_PAYOUT_FLEET, each under a different prefix, so each is a separate
     * path.
     */
    String READ_TRANSFER_HISTORY_FLEET = "/stripe_connect/read_transfer_history_fleet";
    String VIEW_ALL_NOTIFICATIONS = "/view_all_push_notifications";
    String FLEET_LOGOUT = "/fleet_logout";
    String RESEND_OTP = "/resend_signup_otp";
    String UPDATE_TABLE_CUSTOM_FIELDS = "/update_tb_custom_field";
    String MASKING = "/masking";
    String VIEW_SIGNUP_FLEET = "/view_signup_fleet";
    String FLEET_FORGOT_PASSWORD_FROM_EMAIL = "/fleet_forgot_password_from_email";
    String UPDATE_OFFLINE_DATA = "/update_offline_data";
    String FETCH_FLEET_JOB_REPORT = "/fetch_fleet_job_report";
    String FETCH_FLEET_WEEKLY_JOB_REPORT_WALLET = "/fleet/fetch_weekly_fleet_earning";
    String INITIATE_AGENT_RECHARGE = "/initiate_agent_payment";
    String VIEW_PICKER_HOME_DATA = "/home_service_get_order_history";
    String INCENTIVE_FLEET_REPORT = "/incentive/getIncentiveFleetReport";
    /**
     * Like FLEET_SIGNUP_MULTIPART, this has no leading slash and resolves relative to the base
     * URL's path, unlike the incentive routes on either side of it, which resolve from the host
     * root.
     */
    String TODAYS_TAG_BASED_INCENTIVE_FLEET_REPORT = "incentive/showTodaysTagBasedIncentives";
    String TAG_BASED_INCENTIVE_FLEET_REPORT = "/fleet/getTagsBasedIncentiveHistory";

    String FETCH_FLEET_WEEKLY_JOB_REPORT = "/fetch_fleet_weekly_job_report";
    String UPLOAD_REFERENCE_IMAGES = "/upload_reference_images";
    String UPLOAD_REFERENCE_DOCUMENTS = "/upload_docs";
    String INSERT_CHECKR_FLEET = "/insert_checkr_fleet";
    String UPLOAD_USER_RATING = "/add_ratings";
    String GET_FLEET_HISTORY = "/get_fleet_history";
    String REGISTER_PAYOUT_ACCOUNT = "/fleet/add_payout_details";
    String GET_PAYOUT_DETAILS_FLEET = "/fleet/get_payout_details";
    String DELETE_PAYOUT_ACCOUNT = "/fleet/delete_payout_details";
    String READ_TRANSFER_HISTORY_PAYOUT_FLEET = "/fleet/read_transfer_history";
    String GET_TEMPLATES = "/get_templates";
    String SUBMIT_SIGNUP_TEMPLATE = "/submit_signup_template";
    String UPDATE_TASK_DETAIL = "/update_task_detail";
    String REPORT_PUNCH_IN_ISSUE = "/report_punch_in_issue";
    String GET_FREELANCER_JOBS = "/get_freelancer_jobs";
    String DECLINE_FREELANCER_JOB = "/decline_freelancer_job";
    String UPDATE_ON_DUTY_LOCATION = "/fleet/update_on_duty_location";
    String EDIT_PROFILE_INFORMATION = "/edit_profile_information2";
    /**
     * Carries a /jungle prefix but sits outside the maps group below; the host it reaches depends
     * only on which RestClient getter built the interface instance.
     */
    String GET_ALL_LANG = "/jungle/get_languages";
    String GET_TEAMS_TAGS_ONSIGNUP = "/get_teams_tags_onsignup";
    String COMPARE_FACE_IMAGE = "/compare_face_image";
    String GET_APP_TRANSLATIONS = "/jungle/get_app_translations";
    String DELETE_ACCOUNT = "/deleteFleetViaAccessToken";
    String DELETE_TASK_DETAIL = "/delete_task_detail";
    String GET_EXTRAS = "/get_extras";
    String CLEAR_ALL_NOTIFICATIONS = "/clear_notifications";
    String AGENT_WALLET = "/fleet/agentWallet";
    String GET_WALLET_PAYMENT_METHODS = "/getAgentPaymentMethods";
    String ADD_FACE_COMPARE_ATTEMPTS = "/add_face_compare_attempts";

    String REGISTER_PAYTM_ACCOUNT = "/fleet/register_paytm_account";
    String DELETE_PAYTM_ACCOUNT = "/fleet/delete_paytm_account";
    String GET_PAYTM_DETAILS = "/fleet/get_paytm_details";
    String GET_PAYTM_TRANSACTIONS = "/fleet/get_paytm_transaction_logs";
    String EDIT_TASK = "/fleet/edit_task";
    String EDIT_MULTIPLE_TASKS = "/fleet/edit_multiple_task";
    String FLEET_CREATE_TASK = "/fleet_create_multiple_tasks";
    String AGENT_EXPORT_TASK_PDF = "/fleet/export_task_pdf";
    String AGENT_EXPORT_MULTIPLE_TASk = "/export_multiple_task_pdf";
    String ROUE_OPTIMIZE = "/optimize_route_by_fleet";
    String STRIPE_CONNECT_PUBLIC_KEY = "/get_stripe_connect_public_key";
    String SUBMIT_FLEET_RIGHT = "/submit_fleet_right";
    String GET_FLEET_CAPACITY = "/get_fleet_capacity";

    /////////////////////////////////////   ROUTE TO JUNGLE MAPS API   ////////////////////////////////////////////

    String JUNGLE_MAPS_DIRECTION_API = "/directions";
    /**
     * Every getter in RestClient creates the same ApiInterface, so these maps routes reach the
     * maps host only through an interface obtained from getJungleMapsApi; through another getter
     * they would go to the main server.
     */
    String JUNGLE_MAPS_TEXT_SEARCH = "/search";
    String JUNGLE_PLACE_GEOCODE = "/geocode";
    String JUNGLE_SEARCH_REVERSE = "/search_reverse";
    /**
     * Sits under the maps banner, yet like every constant here it resolves against whichever base
     * URL the interface instance was built with.
     */
    String GET_UPLOAD_LINK = "/aws/getUploadLink";

}
