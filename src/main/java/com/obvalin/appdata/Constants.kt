/*
 * Holds the app's shared constants as compile-time values in companion objects of nested
 * interfaces, plus enums that pair server codes (ints or strings) with string, colour and drawable
 * resource ids. Most enums offer a companion lookup that walks values() in declaration order and
 * returns the first entry whose code matches. When two entries share a code, the earlier one
 * always wins. On no match some lookups return a fixed default entry and others return null. Text
 * is resolved at call time: the getMessage-style methods hand a stored resource id and a Context
 * or Activity to Restring.getString. Mutable state lives only in StatusDescription and in enums
 * declared with var fields, and since enum constants are process-wide singletons, that state is
 * shared by every caller.
 */
package com.obvalin.appdata

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep

import com.obvalin.R

/**
 * <h1>Constants</h1>
 * This file contains all the constants of the application
 */

@Keep
interface Constants {

    /**
     * These are const val, so Kotlin callers get the values inlined at compile time; a change here
     * reaches a caller only once that caller is recompiled.
     */
    companion object {
        const val ACCEPT_ACTION: String = "accept"
        const val ACKNOWLEDGE_ACTION: String = "acknowledge"
        const val DECLINE_ACTION: String = "decline"
        /**
         * Has the same yyyy-MM-dd HH:mm:ss layout as DateFormat.STANDARD_DATE_FORMAT with every
         * field zero, so a string produced with that pattern can be checked against it with plain
         * string equality.
         */
        const val EMPTY_DATE: String = "0000-00-00 00:00:00"
        const val EMPTY_JSON: String = "{}"
        const val EMPTY_STRING: String = ""
        /**
         * Three separate characters held in one string: tilde, less-than and greater-than. Code
         * testing input against it has to check membership of each character, not look for the
         * whole string as a substring.
         */
        const val HTML_BLOCK_CHARACTER_SET: String = "~<>"
        /**
         * Matches one HTML-like tag: a '<', then any run of double-quoted text, single-quoted text
         * or single characters that are neither a quote nor '>', then '>'. Because quoted runs are
         * consumed whole, in <a title="x>y"> the '>' inside the quotes does not end the match, and
         * the whole tag is matched.
         */
        const val HTML_TAG_PATTERN: String = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
        const val INTENT_NEW_LOCATION: String = "com.obvalin.location_fused"
        /**
         * The L suffix forces Long arithmetic: 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, one
         * day.
         */
        const val LANGUAGE_UPDATE_TIME: Long = 24L * 60 * 60 * 1000
        const val LOCATION_SYNC_ON_SERVER: Long = 30
        /**
         * Separate caps for camera and gallery picks (3 and 5); code enforcing a combined limit
         * must add them itself.
         */
        const val MAX_IMAGES_CAMERA: Int = 3
        const val MAX_IMAGES_GALLERY: Int = 5
        const val METERING_NOTIFICATION: String = "notification_metering"
        /**
         * CSV files can be reported under either of these two types, so a filter that accepts CSV
         * needs to list both.
         */
        const val MIME_TYPE_CSV_1: String = "text/csv"
        const val MIME_TYPE_CSV_2: String = "text/comma-separated-values"
        const val MIME_TYPE_DOC: String = "application/msword"
        const val MIME_TYPE_DOCX: String = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        const val MIME_TYPE_GOOGLE_SPREADSHEET: String = "application/vnd.google-apps.spreadsheet"
        const val MIME_TYPE_GOOGLE_PRESENTATION: String = "application/vnd.google-apps.presentation"
        const val MIME_TYPE_IMAGE_GIF: String = "image/gif"
        const val MIME_TYPE_IMAGE_JPEG: String = "image/jpeg"
        const val MIME_TYPE_IMAGE_JPG: String = "image/pjpeg"
        const val MIME_TYPE_IMAGE_PNG: String = "image/png"
        const val MIME_TYPE_PDF: String = "application/pdf"
        const val MIME_TYPE_PPT: String = "application/vnd.ms-powerpoint"
        const val MIME_TYPE_PPTX: String = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        const val MIME_TYPE_TXT: String = "text/plain"
        const val MIME_TYPE_XLS: String = "application/vnd.ms-excel"
        const val MIME_TYPE_XLSX: String = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        /**
         * Has the same value (6) as PASSWORD_MIN below, but the two are independent constants;
         * changing one leaves the other unchanged.
         */
        const val MINIMUM_PASSWORD_LENGTH: Int = 6
        const val NOTIFICATION_CHANNEL_ID: String = "notification_channel"
        /**
         * These unit constants are Int. A day in milliseconds, 24 * 60 * 60 * 1000 = 86,400,000,
         * still fits, but multiplying that by 25 or more days exceeds Int.MAX_VALUE
         * (2,147,483,647) and overflows. Convert to Long before building longer spans.
         */
        const val NO_OF_HOURS_IN_DAY: Int = 24
        const val NO_OF_MILLIS_IN_SECONDS: Int = 1000
        const val NO_OF_MINUTES_IN_HOUR: Int = 60
        const val NO_OF_SECONDS_IN_MINUTE: Int = 60
        const val OK_ACTION: String = "ok"
        const val OPEN_ACTION: String = "open"
        /**
         * Duplicates MINIMUM_PASSWORD_LENGTH; a length rule must be changed in both places to stay
         * consistent.
         */
        const val PASSWORD_MIN: Int = 6
        const val PAYTM_HISTORY_TAB: Int = 1
        const val PAYTM_METHODS_TAB: Int = 0
        /**
         * Ends with a separator and a space, so the body text can be appended directly after it.
         */
        const val REQUEST_BODY: String = "Request Body :: "
        const val SEARCH_INTERVAL: Int = 800
        const val STRIPE_PRIVACY_POLICY: String = "https://stripe.com/us/privacy"
    }

    /**<h1>ExtraKeys</h1>
     * This interface contains all the Extra keys used by activities or fragments to pass/propagate data among themselves
     */
    @Keep
    interface ExtraKeys {
        /**
         * The string values, not the constant names, travel in the Intent or Bundle; sender and
         * receiver must both use these same constants for the data to be found.
         */
        companion object {
            const val HOME_REFRESH: String = "home_refresh_data"
            const val TASK_TIMER_FINISH: String = "task_timer_finish"
        }
    }

    /**<h1>HippoType</h1>
     * This interface contains the HippoApp types of 'Obvalin'
     */
    @Keep
    interface HippoType {
        /**
         * The two codes are not contiguous (4 and 7), so they work as identifiers only, not as
         * indexes.
         */
        companion object {
            const val OBVALIN_CUSTOMER_APP: Int = 4
            const val YELO_CUSTOMER_APP: Int = 7
        }
    }

    /**<h1>Vertical</h1>
     * This interface contains the vertical type of 'Obvalin'
     */
    @Keep
    interface Vertical {
        companion object {
            const val TAXI: Int = 1
        }
    }

    /**<h1>MapType</h1>
     * This interface contains the map types of 'Obvalin'
     */
    @Keep
    interface MapType {
        companion object {
            /**
             * Map type codes run from 0 to 3 without gaps, so 0 is a real provider here and not an
             * "unset" value.
             */
            const val JUNGLE_MAPS: Int = 0
            const val HERE_MAPS: Int = 1
            const val GOOGLE_MAPS: Int = 2
            const val MAPBOX: Int = 3
        }
    }

    @Keep
    interface MapPlanType {
        /**
         * Plan codes start at 1; 0 is not a defined plan.
         */
        companion object {
            const val STANDARD: Int = 1
            const val PREMIUM: Int = 2
        }
    }

    /**<h1>ActionEvent</h1>
     * This enum contains all the available action events for loading data, updating data etc
     */
    @Keep
    enum class ActionEvent(private val message: Int) {
        /**
         * Each entry stores only a string resource id; the text is produced by getMessage when
         * asked.
         */
        NONE(R.string.empty),
        FAILED(R.string.failed_text),
        SUCCESSFUL(R.string.successful_text),
        LOADING(R.string.loading_text),
        UPLOADING(R.string.uploading),
        UPDATING(R.string.changing),
        DELETING(R.string.deleting),
        FAILED_TO_LOAD(R.string.failed_to_load),
        FAILED_TO_UPLOAD(R.string.failed_to_upload),
        FAILED_TO_UPDATE(R.string.failed_to_update),
        FAILED_TO_DELETE(R.string.failed_to_delete),
        /**
         * All four retry events share R.string.retrying, so the message alone cannot tell which
         * operation is being retried; compare the entry itself for that.
         */
        RETRYING_TO_LOAD(R.string.retrying),
        RETRYING_TO_UPLOAD(R.string.retrying),
        RETRYING_TO_UPDATE(R.string.retrying),
        RETRYING_TO_DELETE(R.string.retrying),
        SUCCESSFULLY_LOADED(R.string.loaded),
        SUCCESSFULLY_UPLOADED(R.string.uploaded),
        SUCCESSFULLY_UPDATED(R.string.updated),
        SUCCESSFULLY_DELETED(R.string.deleted);
        /**
         * Resolves the stored resource id through Restring with the given Activity on every call,
         * so the returned text is never cached on the enum.
         */
        fun getMessage(activity: Activity?): String {
            return Restring.getString(activity, message)
        }

        // Returns true while an upload, update, delete or retry is in progress, and false otherwise
        val isProcessing: Boolean get() {
            // LOADING is not in this list, although RETRYING_TO_LOAD is. A first load therefore
            // reports isProcessing false and isIdle true, while a retried load reports the
            // opposite.
            return this == UPLOADING || this == UPDATING || this == DELETING || this == RETRYING_TO_LOAD || this == RETRYING_TO_UPLOAD || this == RETRYING_TO_UPDATE || this == RETRYING_TO_DELETE
        }

        // Returns true if NO such action is in progress, and false otherwise
        val isIdle: Boolean get() {
            // Always the exact negation of isProcessing, so adding an entry to that list changes
            // both properties at once.
            return !this.isProcessing
        }
    }

    /**<h1>AppStatus</h1>
     * This enum contains the available application statuses of 'Obvalin'
     */
    @Keep
    enum class AppStatus {
        /**
         * Two states only; any state outside these two has no representation here.
         */
        IN_FOREGROUND,
        IN_BACKGROUND
    }

    @Keep
    interface AutoAssignmentType {
        /**
         * Assignment strategy codes run 1 to 7 without gaps; 0 is not defined.
         */
        companion object {
            const val ONE_BY_ONE: Int = 1
            const val SEND_TO_ALL: Int = 2
            const val SEND_BATCH_WISE: Int = 3
            const val ROBIN_ROUND: Int = 4
            const val NEAREST_AVAILABLE: Int = 5
            const val FIFO: Int = 6
            const val TAG_BASED: Int = 7
        }
    }

    /**<h1>AvailableStatus</h1>
     * This enum contains the available social-availability statuses of 'Obvalin'
     */
    @Keep
    enum class AvailableStatus(val status: Int, val background: Int, val centreImageBackground: Int) {
        /**
         * status is the integer code exchanged with other code; background and
         * centreImageBackground are resource ids for the status badge.
         */
        AVAILABLE(0, R.drawable.available_background, R.drawable.ic_tick),
        /**
         * centreImageBackground holds either a drawable id or a colour id (transparent here and
         * for AVAILABLE_SELECTED), so it must be applied through an API that accepts either kind
         * of resource.
         */
        UNAVAILABLE(1, R.drawable.unavailable_background, R.color.transparent),
        BUSY(2, R.drawable.busy_background, R.drawable.ic_big_lock),
        AVAILABLE_SELECTED(4, R.drawable.available_selected_background, R.color.transparent),
        UNAVAILABLE_SELECTED(5, R.drawable.unavailable_selected_background, R.drawable.ic_tick);

        companion object {
            /**
             * Same as reading availableStatus.status directly.
             */
            fun getStatus(availableStatus: Constants.AvailableStatus): Int {
                return availableStatus.status
            }

            /**
             * Scans values() in declaration order for the first entry whose status equals the
             * code. For example, 4 returns AVAILABLE_SELECTED. The codes are 0, 1, 2, 4 and 5, so
             * 3, like any other unknown code, falls through to AVAILABLE.
             */
            fun getStatusByCode(status: Int): Constants.AvailableStatus {
                var availableStatus: Constants.AvailableStatus? = null
                for (value in values()) {
                    if (value.status == status) {
                        availableStatus = value
                        break
                    }
                }
                // The fallback means callers never receive null, but they also cannot tell an
                // unknown code from a genuine AVAILABLE.
                return availableStatus ?: AVAILABLE
            }
        }
    }

    /**<h1>TaskStatus</h1>
     * This enum contains the task statuses of 'Obvalin'
     */
    @Keep
    enum class TaskStatus(@JvmField val value: Int, @JvmField val activeResourceId: Int, @JvmField val taxiResourceId: Int, @JvmField val passiveResourceId: Int, @JvmField val colorResourceId: Int, @JvmField val markerResourceId: Int, @JvmField val selectedMarkerResourceId: Int) {
        /**
         * value is the numeric status code. getActive reads activeResourceId and getPassive reads
         * passiveResourceId; no method here reads taxiResourceId. The last three ids give the
         * status colour and the normal and selected map markers. Entries are matched by value, not
         * position, so UNASSIGNED (value 6) being declared first has no effect on lookups.
         */
        UNASSIGNED(6, R.string.unassigned_text, R.string.unassigned_text, R.string.unassigned_text, R.color.status_unassigned, R.mipmap.marker_assigned, R.mipmap.marker_selected_assigned),
        /**
         * Value -1 marks "no status" and is the fallback of getTaskStatusByValue.
         */
        NONE(-1, R.string.empty, R.string.empty, R.string.empty, R.color.transparent, R.mipmap.marker_failed, R.mipmap.marker_selected_failed),
        ASSIGNED(0, R.string.assigned_text, R.string.assigned_text, R.string.assigned_text, R.color.status_assigned, R.mipmap.marker_assigned, R.mipmap.marker_selected_assigned),
        STARTED(1, R.string.start_text, R.string.start_ride, R.string.started_text, R.color.status_started, R.mipmap.marker_intransit, R.mipmap.marker_selected_intransit),
        SUCCESSFUL(2, R.string.successful_text, R.string.end_ride, R.string.successful_text, R.color.status_successful, R.mipmap.marker_completed, R.mipmap.marker_selected_completed),
        FAILED(3, R.string.fail_text, R.string.failed_text, R.string.failed_text, R.color.status_failed, R.mipmap.marker_failed, R.mipmap.marker_selected_failed),
        ARRIVED(4, R.string.arrive_text, R.string.arrived_text, R.string.arrived_text, R.color.status_arrived, R.mipmap.marker_arrived, R.mipmap.marker_selected_arrived),
        PARTIAL(5, R.string.partial_text, R.string.partial_text, R.string.partial_text, R.color.status_failed, R.mipmap.marker_failed, R.mipmap.marker_selected_failed),
        /**
         * ACCEPTED and ACKNOWLEDGED both carry 7. Because ACCEPTED comes first in values(),
         * getTaskStatusByValue(7) always returns ACCEPTED, and ACKNOWLEDGED is reachable only by
         * naming the constant directly.
         */
        ACCEPTED(7, R.string.accept_text, R.string.accept_text, R.string.accepted_text, R.color.status_accepted, R.mipmap.marker_accepted, R.mipmap.marker_selected_accepted),
        ACKNOWLEDGED(7, R.string.acknowledge_text, R.string.acknowledge_text, R.string.acknowledged_text, R.color.status_accepted, R.mipmap.marker_accepted, R.mipmap.marker_selected_accepted),
        DECLINED(8, R.string.decline_text, R.string.decline_text, R.string.declined_text, R.color.status_declined, R.mipmap.marker_failed, R.mipmap.marker_selected_failed),
        CANCELED(9, R.string.cancel_text, R.string.cancel_ride, R.string.canceled_text, R.color.status_canceled, R.mipmap.marker_failed, R.mipmap.marker_selected_failed),
        /**
         * No entry has value 10, so looking up 10 yields NONE.
         */
        IGNORED(11, R.string.ignored_text, R.string.ignored_text, R.string.ignored_text, R.color.status_declined, R.mipmap.marker_failed, R.mipmap.marker_selected_failed),
        OK(12, R.string.ok_text, R.string.ignored_text, R.string.ignored_text, R.color.status_declined, R.mipmap.marker_failed, R.mipmap.marker_selected_failed);

        /**
         * Gives the active wording of the status. For example, STARTED.getActive returns the
         * start_text string, while STARTED.getPassive returns started_text.
         */
        fun getActive(context: Context): String {
            return getMessage(context, activeResourceId)
        }

        fun getPassive(context: Context): String {
            return getMessage(context, passiveResourceId)
        }

        /**
         * Shared by getActive and getPassive, so both resolve text through Restring in the same
         * way.
         */
        private fun getMessage(context: Context, resourceId: Int): String {
            return Restring.getString(context, resourceId)
        }

        companion object {
            @JvmStatic
            fun getTaskStatusByValue(value: Int): Constants.TaskStatus {
                var status: Constants.TaskStatus? = null
                for (taskStatus in values()) {
                    if (taskStatus.value == value) {
                        status = taskStatus
                        break
                    }
                }
                return status ?: NONE
            }
        }
    }

    /**<h1>RelatedTaskType</h1>
     * This enum contains types of related task of main task
     */
    @Keep
    enum class RelatedTaskType constructor(var value: Int, @JvmField var resourceId: Int) {
        /**
         * Both fields are var, so assigning either one changes that entry for every caller in the
         * process, and later lookups match the new value.
         */
        SINGLE(0, R.string.empty),
        GOTO_PICKUP(1, R.string.go_to_pickup_text),
        GOTO_DELIVERY(2, R.string.go_to_delivery_text),
        GOTO_RELATED(3, R.string.goto_related_task);

        companion object {
            /**
             * Declared nullable, but it always returns an entry: 2 gives GOTO_DELIVERY, and an
             * unknown value such as 9 gives SINGLE.
             */
            @JvmStatic
            fun getRelatedTaskType(value: Int): Constants.RelatedTaskType? {
                var relatedTaskType: Constants.RelatedTaskType? = null
                for (nextRelatedTaskType in values()) {
                    if (nextRelatedTaskType.value == value) {
                        relatedTaskType = nextRelatedTaskType
                        break
                    }
                }
                return relatedTaskType ?: SINGLE
            }

            /**
             * Unlike getRelatedTaskType, a miss returns 0 rather than SINGLE's resource. Android
             * never assigns 0 to a resource, so callers must check for it before loading text.
             * Value 0 itself returns the id of R.string.empty.
             */
            fun getTextByValue(value: Int): Int {
                var resourceId = 0
                for (nextRelatedTaskType in values()) {
                    if (nextRelatedTaskType.value == value) {
                        resourceId = nextRelatedTaskType.resourceId
                        break
                    }
                }
                return resourceId
            }
        }
    }

    /**<h1>StateChange</h1>
     * This enum contains the types of state changes viz. GPS/Network
     */
    @Keep
    enum class StateChange {
        GPS_STATE_CHANGED,
        NETWORK_STATE_CHANGED
    }

    /**<h1>TASK_LINKING_STATUS</h1>
     * This enum contains types of task linking status
     */
    @Keep
    enum class TASK_LINKING_STATUS constructor(@JvmField var status: Int) {
        /**
         * status codes 0 to 3; the field is var, so reassigning it changes the shared enum
         * constant everywhere.
         */
        NONE(0),
        ONLY_TASK(1),
        FIRST_TASK(2),
        LAST_TASK(3);

        companion object {
            /**
             * Declared nullable, but unknown codes fall back to NONE, so it never returns null;
             * for example, 2 gives FIRST_TASK.
             */
            @JvmStatic
            fun getLinkingStatusByValue(value: Int): Constants.TASK_LINKING_STATUS? {
                var taskLinkingStatus: Constants.TASK_LINKING_STATUS? = null
                for (nextTaskLinkingStatus in values()) {
                    if (nextTaskLinkingStatus.status == value) {
                        taskLinkingStatus = nextTaskLinkingStatus
                        break
                    }
                }
                return taskLinkingStatus ?: NONE
            }
        }
    }

    /**<h1>LoginStatus</h1>
     * This enum contains types of status' that can be procured while logging into 'Obvalin Agent'
     */
    @Keep
    enum class LoginStatus(private val resourceId: Int) {
        /**
         * Each entry wraps one string resource id that describes the login state; getMessage turns
         * it into text.
         */
        NO_INTERNET(R.string.not_connected_to_internet_text),
        NO_ACCESS_TOKEN(R.string.please_login_via_email_password_text),
        NO_DEVICE_TOKEN(R.string.registering_device_text),
        WAITING_FOR_LOCATIONS(R.string.waiting_for_locations_text),
        GPS_DISABLED(R.string.gps_disabled_text),
        MOCK_LOCATIONS_ENABLED(R.string.fake_locations_text), PLAY_SERVICES_UNAVAILABLE(R.string.please_install_google_play_services_text),
        MOBILE_DATA_DISABLED(R.string.mobile_data_disabled_text),
        SUCCESS(R.string.clear_to_login_text),
        FAILED(R.string.failed_to_login_please_retry_text),
        IN_PROGRESS(R.string.logging_in_text),
        ROOTED_DEVICE_FOUND(R.string.rooted_device_found);

        /**
         * Resolves the resource through Restring each time it is called, using the supplied
         * Context.
         */
        fun getMessage(context: Context?): String {
            return Restring.getString(context, resourceId)
        }
    }

    /**<h1>StatusDescription</h1>
     * This enum contains types of messages that can be procured while calling APIs
     */
    @Keep
    enum class StatusDescription(private val resourceId: Int) {
        /**
         * -1 marks "no resource": getMessage then returns the text stored through setMessage
         * instead of resolving an id.
         */
        CUSTOM(-1),
        NONE(R.string.empty),
        HTTP_ERROR(R.string.http_error),
        CONNECTION_REFUSED(R.string.connection_refused_error),
        /**
         * SSL_HANDSHAKE_FAILED and SOCKET_TIMED_OUT share the slow_internet text, and
         * RUNTIME_ERROR and UNKNOWN_ERROR_OCCURRED share one text too, so the message does not
         * distinguish them.
         */
        SSL_HANDSHAKE_FAILED(R.string.slow_internet),
        NO_INTERNET(R.string.not_connected_to_internet_text),
        SOCKET_TIMED_OUT(R.string.slow_internet),
        CONNECTION_TIMED_OUT(R.string.connection_timed_out_error),
        NO_HTTP_RESPONSE(R.string.remote_server_could_not_respond),
        PARSING_ERROR(R.string.an_error_was_procured_while_parsing),
        RUNTIME_ERROR(R.string.an_unexpected_error_occurred),
        UNKNOWN_ERROR_OCCURRED(R.string.an_unexpected_error_occurred),
        CONNECTION_RESET_BY_PEER(R.string.connection_reset_error),
        UNEXPECTED_END_OF_STREAM(R.string.unexpected_end_stream);
        /**
         * Stored on the enum constant, which is a singleton. A message set by one caller is
         * therefore seen by every later caller until replaced, and two callers setting it in turn
         * overwrite each other. It stays null until the first setMessage.
         */
        private var message: String? = null
        /**
         * Can be called on any entry, but only CUSTOM's getMessage ever reads the stored field.
         */
        fun setMessage(message: String?) {
            this.message = message
        }
        fun getMessage(context: Context?): String? {
            // For CUSTOM this returns the stored message as is, which is null if setMessage was
            // never called. Every other entry resolves its resource id, so HTTP_ERROR gives the
            // http_error string whatever was passed to setMessage.
            return if (resourceId == -1) message
            else Restring.getString(context, resourceId)
        }

    }

    /**<h1>LoginMode</h1>
     * This enum contains types of modes in which user can login into 'Obvalin Agent'
     */
    @Keep
    enum class LoginMode {
        /**
         * Three modes; NONE covers the case where neither a token nor credentials are used.
         */
        ACCESS_TOKEN,
        CREDENTIALS,
        NONE
    }

    /**<h1>LaunchScreen</h1>
     * This enum contains the launch screens of 'Obvalin Agent'
     */
    @Keep
    enum class LaunchScreen {
        SPLASH,
        LOGIN,
        FORGOT_PASSWORD
    }

    /**<h1>StatusType</h1>
     * This enum contains types of statuses of 'Obvalin Agent'
     */
    @Keep
    enum class StatusType(val value: String, val statusType: String) {
        /**
         * value is the code as a decimal string and statusType its uppercase name. Codes 0 to 9
         * line up with TaskStatus values, but some names differ (ENDED for SUCCESSFUL, UNFULFILLED
         * for FAILED, ASSIGNING for ACCEPTED). Code 11 is START_END here but IGNORED there.
         */
        ASSIGNED("0", "ASSIGNED"),
        STARTED("1", "STARTED"),
        ENDED("2", "ENDED"),
        UNFULFILLED("3", "UNFULFILLED"),
        ARRIVED("4", "ARRIVED"),
        PARTIAL("5", "PARTIAL"),
        UNASSIGNED("6", "UNASSIGNED"),
        ASSIGNING("7", "ASSIGNING"),
        DECLINE("8", "DECLINE"),
        CANCEL("9", "CANCEL"),
        DELETED("10", "DELETED"),
        START_END("11", "START_END");

        companion object {
            /**
             * Compares each value string with the input ignoring case, which makes no difference
             * for these digit strings. A null input or any non-matching text, such as " 1" with a
             * leading space, returns ASSIGNED, so "0" and an unknown code give the same result.
             */
            fun getStatusByValue(value: String?): Constants.StatusType {
                var statusType: Constants.StatusType? = null
                for (nextStatusType in values()) {
                    if (nextStatusType.value.equals(value, ignoreCase = true)) {
                        statusType = nextStatusType
                        break
                    }
                }
                return statusType ?: ASSIGNED
            }
        }
    }

    /**<h1>TaskType</h1>
     * This enum contains types of task type of 'Obvalin Agent'
     */
    @Keep
    enum class TaskType constructor(@JvmField val value: Int, @JvmField val resourceId: Int, val colorResourceId: Int) {

        /**
         * value -1 is the "no type" marker and the lookup fallback; colorResourceId is transparent
         * for types without their own colour.
         */
        NONE(-1, R.string.empty, R.color.transparent),
        PICK_UP(0, R.string.pickup, R.color.task_pickup),
        DELIVERY(1, R.string.delivery_text, R.color.task_delivery),
        MOBILE_WORKFORCE(2, R.string.mobile_workforce_text, R.color.transparent),
        APPOINTMENT(3, R.string.appointment_text, R.color.transparent);

        companion object {
            /**
             * Declared nullable, but a miss returns NONE, so the result is never null; for
             * example, 1 gives DELIVERY.
             */
            @JvmStatic
            fun getTaskByValue(value: Int): TaskType? {
                var taskType: TaskType? = null
                for (nextTaskType in values()) {
                    if (nextTaskType.value == value) {
                        taskType = nextTaskType
                        break
                    }
                }
                return taskType ?: NONE
            }
        }

    }

    /**<h1>TransportType</h1>
     * This enum contains types of vehicle type of 'Obvalin Agent'
     */
    @Keep
    enum class TransportType(val positionInList: Int, val textResourceId: Int, val smallIconResourceId: Int, val code: Int, val navigationMode: String) {
        /**
         * positionInList equals the entry's declaration index, while code is the separately
         * numbered transport code. For example, CAR sits at position 5 but has code 1.
         * navigationMode uses the same single letters as GoogleMapsNavigationModes, and SELECT
         * uses 0 as its icon id, which means no drawable.
         */
        SELECT(0, R.string.choose_vehicle_type, 0, 0, "d"),
        FOOT(1, R.string.foot_text, R.drawable.walk_large, 5, "w"),
        BICYCLE(2, R.string.bicycle, R.drawable.cycle_large, 3, "b"),
        SCOOTER(3, R.string.scooter_text, R.drawable.scooter_large, 4,"d"),
        BIKE(4, R.string.bike, R.drawable.bike_large, 2,"d"),
        CAR(5, R.string.car_text, R.drawable.car_large, 1,"d"),
        VAN(6, R.string.van_text, R.drawable.ic_mini_van_black, 8,"d"),
        TRUCK(7, R.string.truck, R.drawable.truck_large, 6,"d"),
        JETSKY(8, R.string.jetsky_text, R.drawable.ic_jetsky_black, 9,"d"),
        FLAT_TRUCK(9, R.string.flat_text, R.drawable.flat_truck_vehicle, 10,"d"),
        PICKUP(10, R.string.pickup_truck_text, R.drawable.pick_n_drop_vehicle, 11,"d"),
        CONTAINER(11, R.string.container_text, R.drawable.container_vehicle_new, 12,"d");

        fun getMessage(context: Context?): String {
            return Restring.getString(context, textResourceId)
        }

        companion object {
            /**
             * Matches on code, not position. Code 3 gives BICYCLE. No entry has code 7, so 7, like
             * 0 or any other unknown code, returns SELECT.
             */
            @JvmStatic
            fun getTransportTypeByCode(code: Int): TransportType {
                var transportType: TransportType? = null
                for (nextTransportType in values()) {
                    if (nextTransportType.code == code) {
                        transportType = nextTransportType
                        break
                    }
                }
                return transportType ?: SELECT
            }
            fun list() {
            }
        }
    }

    /**<h1>AppLanguage</h1>
     * This enum contains types of language specifications of 'Obvalin Agent'
     */
    @Keep
    enum class AppLanguage(val langName: String,
                           val code: String) {
        /**
         * langName is the display name written in that language itself; code is the lowercase
         * language code that lookups compare against.
         */
        ARABIC("العربية", "ar"),
        CHINESE("中国（北京话）", "zh"),
        CZECH("čeština", "cs"),
        DANISH("dansk", "da"),
        DUTCH("Nederlands", "nl"),
        ENGLISH("English", "en"),
        FILIPINO("Pilipino", "fil"),
        FRENCH( "français", "fr"),
        GEORGIAN("ქართული", "ka"),
        GERMAN("Deutsche", "de"),
        GREEK("ελληνικά", "el"),
        HINDI("हिंदी", "hi"),
        HUNGARAIAN("Magyar", "hu"),
        /**
         * Uses "in". Matching is exact, so a caller passing "id" gets ENGLISH instead.
         */
        INDONESIAN("bahasa Indonesia", "in"),
        ITALIAN("italiano", "it"),
        JAPANESE("日本語", "ja"),
        MALAY("Malay", "ms"),
        PERSIAN("فارسی", "fa"),
        POLISH("POLSKIE", "pl"),
        PORTUGUESE("português", "pt"),
        RUSSIAN("русский", "ru"),
        SPANISH("Español", "es"),
        SWAHILI("Kiswahili", "sw"),
        THAI("ไทย", "th"),
        TURKISH("Türk", "tr"),
        VIETNAMESE("Tiếng Việt", "vi"),
        KOREAN("한국어", "ko"),
        TAMIL("Tamil", "ta"),
        SINHALA("Sinhala", "si");

        companion object {
            /**
             * Exact, case-sensitive comparison: "fr" gives FRENCH, but "FR" or a region-qualified
             * code like "fr-CA" falls back to ENGLISH, so the result is never null.
             */
            fun getLanguageByCode(code: String): Constants.AppLanguage {
                var appLanguage: Constants.AppLanguage? = null
                for (nextLanguage in values()) {
                    if (nextLanguage.code == code) {
                        appLanguage = nextLanguage
                        break
                    }
                }
                return appLanguage ?: ENGLISH
            }
        }


    }

    /**<h1>LocationMode</h1>
     * This enum contains types of location modes
     */
    @Keep
    enum class LocationMode constructor(val locationRefreshFrequency: Long, val minRefreshRate: Long, val locationUpdateFrequency: Int, private val gpsRequired: Boolean) {

        /**
         * The three numbers are plain values whose units are set by the code that reads them.
         * gpsRequired is true for all four entries, so requireGps returns true for every mode.
         */
        FOREGROUND_MODE(60, 1, 60, true),
        LOW_ACCURACY(20, 1, 60, true),
        MEDIUM_ACCURACY(15, 1, 30, true),
        HIGH_ACCURACY(2, 1, 10, true);

        /**
         * Exposes the private gpsRequired flag read-only.
         */
        fun requireGps(): Boolean {
            return gpsRequired
        }

        companion object {
            /**
             * Maps 0 to LOW_ACCURACY, 1 to MEDIUM_ACCURACY and 2 to HIGH_ACCURACY. Anything else,
             * including negatives and 3, gives MEDIUM_ACCURACY. FOREGROUND_MODE is never returned
             * from here.
             */
            @JvmStatic
            fun getLocationMode(type: Int): LocationMode {
                return when (type) {
                    1 -> MEDIUM_ACCURACY
                    2 -> HIGH_ACCURACY
                    0 -> LOW_ACCURACY
                    else -> MEDIUM_ACCURACY
                }
            }
        }

    }

    /**<h1>MapStyleApps</h1>
     * This enum contains types of map styles available
     */
    @Keep
    enum class MapStyleApps constructor(val styleName: Int, val code: Int) {
        /**
         * styleName is a string resource id for the label; code is the stored style code.
         */
        DAY_VIEW(R.string.day_view, 0),
        NIGHT_VIEW(R.string.night_view, 1);

        companion object {
            /**
             * <h2>getMapStyleApp</h2>
             * This method is used to get map style app according to its code
             * @param code code of style
             */
            fun getMapStyleApp(code: Int): MapStyleApps? {
                // Declared nullable, but codes other than 0 and 1 fall back to DAY_VIEW, so it
                // never returns null.
                var style: MapStyleApps? = null
                for (styleApp in values()) {
                    if (styleApp.code == code) {
                        style = styleApp
                        break
                    }
                }
                return style ?: DAY_VIEW
            }
        }
    }

    /**<h1>NavigationApps</h1>
     * This enum contains types of navigation apps available
     */
    @Keep
    enum class NavigationApps constructor(val res: Int, val code: Int) {
        /**
         * res is the label resource; codes run 0 to 3 without gaps.
         */
        GOOGLEMAP(R.string.google_map, 0),
        WAZE(R.string.waze, 1),
        Gis(R.string.gis, 2),
        MapMyIndia(R.string.mapMyIndia, 3);

        companion object {
            /**
             * A miss returns GOOGLEMAP, so a stored code with no matching app opens the first
             * option; for example, 1 gives WAZE.
             */
            fun getNavigationApp(code: Int): Constants.NavigationApps {
                var navigationApp: Constants.NavigationApps? = null
                for (nextNavigationApp in values()) {
                    if (nextNavigationApp.code == code) {
                        navigationApp = nextNavigationApp
                        break
                    }
                }
                return navigationApp ?: GOOGLEMAP
            }
        }
    }

    /**<h1>LocationPriority</h1>
     * This interface contains types of location priorities
     */
    @Keep
    interface LocationPriority {
        companion object {
            /**
             * Priority codes 0 to 2 in rising order.
             */
            const val LOW: Int = 0
            const val BALANCED: Int = 1
            const val BEST: Int = 2
        }
    }

    /**<h1>TaskSortingFilter</h1>
     * This enum contains types of task sorting criteria of 'Obvalin Agent'
     */
    @Keep
    enum class TaskSortingFilter constructor(@JvmField val code: Int, private val resourceId: Int) {
        /**
         * code is the stored sort choice; the label is resolved through getMessage.
         */
        DEFAULT(0, R.string.default_text),
        TIME(1, R.string.time_text),
        DISTANCE(2, R.string.distance_text),
        POOL(3,R.string.pool_sorting);

        fun getMessage(context: Context?): String? {
            return Restring.getString(context, resourceId)
        }

        companion object {
            /**
             * The fallback is TIME, not DEFAULT: 0 still returns DEFAULT, but an unknown code such
             * as 9 returns TIME. The result is never null despite the nullable type.
             */
            @JvmStatic
            fun getTaskFilterByCode(code: Int): Constants.TaskSortingFilter? {
                var taskSortingFilter: Constants.TaskSortingFilter? = null
                for (nextTaskSortingFilter in values()) {
                    if (nextTaskSortingFilter.code == code) {
                        taskSortingFilter = nextTaskSortingFilter
                        break
                    }
                }
                return taskSortingFilter ?: TIME
            }
        }
    }

    /**<h1>VibrationLevel</h1>
     * This enum contains types of vibration levels
     */
    @Keep
    enum class VibrationLevel constructor(val code: Int, private val resourceId: Int) {
        /**
         * There is no lookup by code here, so code that turns a stored code back into an entry
         * must match code itself.
         */
        LONG(0, R.string.long_text),
        SYSTEM(1, R.string.system_text);

        fun getMessage(context: Context?): String? {
            return Restring.getString(context, resourceId)
        }
    }

    /**<h1>TransactionType</h1>
     * This interface contains types of transaction types
     */
    @Keep
    interface TransactionType {
        companion object {
            /**
             * NONE is 0 here, so a zero received from elsewhere reads as "no transaction type".
             */
            const val NONE: Int = 0
            const val DEBIT: Int = 1
            const val CREDIT: Int = 2
        }
    }

    /**<h1>WalletType</h1>
     * This interface contains types of wallet types
     */
    @Keep
    interface WalletType {
        companion object {
            /**
             * Wallet kinds 1 to 5, with 0 as NONE.
             */
            const val NONE: Int = 0
            const val WALLET: Int = 1
            const val CREDITS: Int = 2
            const val INCENTIVE: Int = 3
            const val HOURLY_EARNING: Int = 4
            const val MEAL_EARNING: Int = 5
        }
    }

    /**<h1>DistanceType</h1>
     * This interface contains types of distance units
     */
    @Keep
    interface DistanceType {
        companion object {
            /**
             * Uppercase strings; a comparison that respects case will not match "km" or "mile".
             */
            const val MILE: String = "MILE"
            const val KM: String = "KM"
        }
    }

    /**<h1>AddNewTaskLayoutType</h1>
     * This interface contains types of add new task layouts supported in 'Obvalin Agent'
     */
    @Keep
    interface AddNewTaskLayoutType {
        companion object {
            /**
             * Layout codes 0 to 4; APPOINTMENT here is 1, unlike TaskType.APPOINTMENT, which is 3.
             */
            const val PICKUP_DELIVERY: Int = 0
            const val APPOINTMENT: Int = 1
            const val FOS: Int = 2
            const val PICKUP: Int = 3
            const val DELIVERY: Int = 4
        }
    }

    /**<h1>NUMBER</h1>
     * This interface contains numeric limits used in constants
     */
    @Keep
    interface Number {
        companion object {
            /**
             * Plain integers; their units are set by the code that uses them.
             */
            const val VIBRATION_TIME: Int = 1000
            const val NOTIFICATION_RINGTONE: Int = 2000
        }
    }

    /**<h1>FaceCompare</h1>
     * This interface contains constants used for facial compare
     */
    @Keep
    interface FaceCompare {
        companion object {
            const val THRESHOLD: Int = 90
        }
    }

    /**<h1>TimeRange</h1>
     * This interface contains time limits used for location fetching
     */
    @Keep
    interface TimeRange {
        companion object {
            const val LOCATION_REFRESH_INTERVAL: Long = 5000
            const val LOCATION_FETCH_INTERVAL: Long = 1000
            const val LOCATION_FASTEST_INTERVAL: Long = 3000
        }
    }

    /**<h1>AcknowledgementType</h1>
     * This interface contains acknowledgement type
     */
    @Keep
    interface AcknowledgementType {
        companion object {
            /**
             * NONE is 2, not 0, so a default of 0 means ACKNOWLEDGE here rather than "no
             * acknowledgement".
             */
            const val ACKNOWLEDGE: Int = 0
            const val ACCEPT_DECLINE: Int = 1
            const val NONE: Int = 2
        }
    }

    /**<h1>RegistrationStatus</h1>
     * This interface contains registration statuses
     */
    interface RegistrationStatus {
        companion object {
            /**
             * Codes start at 1; 0 is not a defined registration status.
             */
            const val VERIFIED: Int = 1
            const val OTP_PENDING: Int = 2
            const val OTP_VERIFIED: Int = 3
            const val VERIFICATION_PENDING: Int = 4
            const val REJECTED: Int = 5
            const val RESUBMIT_VERIFICATION: Int = 6
            const val ACKNOWLEDGMENT_PENDING: Int = 7
        }
    }

    /**<h1>BankAccountType</h1>
     * This interface contains payment bank types supported
     */
    @Keep
    interface BankAccountType {
        companion object {
            /**
             * Lowercase values; they are sent or compared as these exact strings.
             */
            const val INDIVIDUAL: String = "individual"
            const val COMPANY: String = "company"
        }
    }

    /**<h1>STRIPE_ACCOUNT_STATUS</h1>
     * This interface contains payment account statuses supported in stripe
     */
    @Keep
    interface STRIPE_ACCOUNT_STATUS {
        companion object {
            /**
             * This numbering differs from the StripeAccountStatus enum (REJECTED is 0 here but 3
             * there), so a code from one scheme must not be passed to the other's lookup.
             */
            const val REJECTED: Int = 0
            const val VERIFIED: Int = 1
            const val PENDING: Int = 2
            const val UNVERIFIED: Int = 3
        }
    }

    /**<h1>Symbol</h1>
     * This interface contains symbols used
     */
    @Keep
    interface Symbol {
        companion object {
            /**
             * An HTML fragment with a leading space. It shows as a red asterisk only where the
             * text is rendered as HTML; in plain text the tags appear literally.
             */
            const val MANDATORY_SYMBOL: String = " <font color=\"red\">*</font>"
        }
    }

    /**<h1>Actions</h1>
     * This interface contains supported actions performed by API response
     */
    @Keep
    interface Actions {
        companion object {
            /**
             * Action codes 1 to 10 without gaps.
             */
            const val CREATE: Int = 1
            const val READ: Int = 2
            const val UPDATE: Int = 3
            const val DELETE: Int = 4
            const val UPDATE_ALL: Int = 5
            const val DELETE_ALL: Int = 6
            const val READ_UNASSIGNED_TASK: Int = 7
            const val READ_ALL: Int = 8
            const val CHANGE_JOB_STATUS: Int = 9
            const val UPDATE_PROFILE_PIC: Int = 10
        }
    }

    /**<h1>TaskDetailsFieldType</h1>
     * This interface contains types of task details fields
     */
    @Keep
    interface TaskDetailsFieldType {
        companion object {
            /**
             * Codes 1 and 2; 0 is not a defined field type.
             */
            const val APP_OPTIONAL_FIELD: Int = 1
            const val CUSTOM_FIELD: Int = 2
        }
    }

    /**<h1>FileType</h1>
     * This enum contains types of files supported
     */
    @Keep
    enum class FileType constructor(@JvmField val directory: String, val extension: String) {

        /**
         * directory is the folder name and extension the suffix for files of that kind.
         * IMAGE_FILE, AUDIO_FILE and DOCUMENTS have an empty extension, so whoever names those
         * files must add the suffix.
         */
        LOG_FILE("logs", ".log"),
        IMAGE_FILE("snapshots", ""),
        GENERAL_FILE("public", ".txt"),
        PRIVATE_FILE("system", ".sys"),
        AUDIO_FILE("recordings",""),
        DOCUMENTS("Document","")

    }

    /**<h1>GoogleApiResultStatus</h1>
     * This interface contains statuses supported by Google APIs
     */
    @Keep
    interface GoogleApiResultStatus {
        companion object {
            /**
             * Exact uppercase status strings, kept unchanged so they can be compared with a
             * response's status text.
             */
            const val OK: String = "OK"
            const val ZERO_RESULTS: String = "ZERO_RESULTS"
            const val REQUEST_DENIED: String = "REQUEST_DENIED"
        }
    }

    /**<h1>GoogleMapsNavigationModes</h1>
     * This interface contains all the supported modes of navigation
     */
    @Keep
    interface GoogleMapsNavigationModes {
        companion object {
            /**
             * The same single letters appear as TransportType.navigationMode, so a transport
             * type's mode can be compared directly with these.
             */
            const val DRIVING: String = "d"
            const val BICYCLING: String = "b"
            const val WALKING: String = "w"
        }
    }

    /**<h1>GoogleMapDirectionModes</h1>
     * This interface contains all the supported modes of direction
     */
    @Keep
    interface GoogleMapDirectionModes {
        companion object {
            /**
             * Full-word forms of the same three modes; they do not equal the single-letter
             * constants above.
             */
            const val DRIVING: String = "driving"
            const val BICYCLING: String = "bicycling"
            const val WALKING: String = "walking"
        }
    }

    /**<h1>NotificationFlags</h1>
     * This interface contains all the supported flags of notifications
     */
    @Keep
    interface NotificationFlags {
        companion object {
            /**
             * Flag codes are not contiguous: 11 to 13 and 17 to 24 are unused, and ALERT_MESSAGE
             * (16) is declared before 14 and 15. The last two members are strings, not flags.
             */
            const val JOB_ASSIGN: Int = 1
            const val REASSIGN: Int = 2
            const val TASK_REMINDER: Int = 3
            const val JOB_DELETED: Int = 4
            const val BUILD_UPDATE: Int = 5
            const val TASK_UPDATE: Int = 6
            const val FLEET_STATUS_CHANGED: Int = 7
            const val SILENT_REFRESH: Int = 8
            const val WAKEFUL_NOTIFICATION: Int = 9
            const val RESTART_LOCATION_SERVICES: Int = 10
            const val ALERT_MESSAGE: Int = 16
            const val UPDATE_TEAM_SETTINGS: Int = 14
            const val UPDATE_SIGNUP_STATUS: Int = 15
            const val FLAG_SHOW_FREELANCE: Int = 25
            const val FLAG_DELETE_FREELANCE: Int = 26
            const val ALL_NOTIFICATIONS: String = "all"
            const val UNREAD_NOTIFICATIONS: String = "unread"
        }
    }

    /**<h1>LogsFile</h1>
     * This interface contains the supported log file ids
     */
    @Keep
    interface LogsFile {
        companion object {
            /**
             * Each id is a distinct lowercase string, so log categories stay apart as long as no
             * two share a value.
             */
            const val LOG_BATTERY: String = "log_battery"
            const val LOG_LOCATION_SEND: String = "log_location_send"
            const val LOG_INSERT_LOCATION: String = "log_inserted_location"
            const val LOG_UNFILTERED_LOCATION: String = "log_unfiltered_loc_details"
            const val LOG_FILTERED_LOCATION: String = "log_filtered_location"
            const val LOG_API_FAIL: String = "log_location_api_fail"
        }
    }

    /**<h1>ActionType</h1>
     * This interface contains the supported action types
     */
    @Keep
    interface ActionType {
        companion object {
            /**
             * Codes are not in declaration order (CUSTOMER_APPS 16 follows VIDEO_CALL 17), and 20
             * and 21 are unused.
             */
            const val TASK: Int = 1
            const val AGENT: Int = 2
            const val CUSTOMER: Int = 3
            const val MANAGER: Int = 4
            const val MERCHANT: Int = 5
            const val TEAM: Int = 6
            const val FLEET_SCHEDULE: Int = 7
            const val AUTO_ALLOCATION: Int = 8
            const val FLEET_WALLET: Int = 9
            const val ADVANCED_PREFERENCES: Int = 10
            const val TEMPLATE: Int = 11
            const val GEO_FENCE: Int = 12
            const val AGENT_APP: Int = 13
            const val NOTIFICATION: Int = 14
            const val FORM_EDITOR: Int = 15
            const val VIDEO_CALL: Int = 17
            const val CUSTOMER_APPS: Int = 16
            const val DEVELOPERS: Int = 18
            const val STRIPE_HISTORY: Int = 19
            const val EDIT_TASK: Int = 22
            const val CUSTOM_FIELD: Int = 23
        }
    }

    /**<h1>AWSFolder</h1>
     * This interface contains folders/directories of AWS services which is used by Obvalin Apps.
     */
    @Keep
    interface AWSFolder {
        companion object {
            /**
             * Folder names are lowercase with underscores and are used as written.
             */
            const val TASK_IMAGES: String = "task_images"
            const val TASK_AUDIOS: String = "task_audios"
            const val TASK_VIDEOS: String = "task_videos"
            const val TASK_DOCS: String = "task_docs"
            const val ACKNOWLEDGEMENT_IMAGES: String = "acknowledgement_images"
            const val FACE_COMPARE_ATTEMPTS: String = "face_compare_attempts"
        }
    }

    /**<h1>AdditionalKeysType</h1>
     * This interface contains types of additional parameters supported
     */
    @Keep
    interface AdditionalKeysType {
        companion object {
            /**
             * TRUE is the code 0, not a boolean.
             */
            const val TRUE: Int = 0
            const val STATUS: Int = 1
            const val FARE: Int = 2
        }
    }

    /**<h1>WalletFilterType</h1>
     * This enum contains wallet filter types supported
     */
    @Keep
    enum class WalletFilterType constructor(val value: Int, val key: String) {
        /**
         * value repeats between the WALLET_ and TRANSACTION_ entries (1 and 2 each appear twice),
         * so only key identifies an entry uniquely.
         */
        WALLET_WALLET(1, "wallet_wallet"),
        WALLET_CREDIT(2, "wallet_credit"),
        TRANSACTION_DEBIT(1, "transaction_debit"),
        TRANSACTION_CREDIT(2, "transaction_credit");

        companion object {
            /**
             * Matches key ignoring case, so "WALLET_CREDIT" gives WALLET_CREDIT. A null input or
             * unknown key returns null, not a default.
             */
            fun getFilterByKey(value: String?): Constants.WalletFilterType? {
                var massageType: Constants.WalletFilterType? = null
                for (filterType in values()) {
                    if (filterType.key.equals(value, ignoreCase = true)) {
                        massageType = filterType
                        break
                    }
                }
                return massageType
            }
        }
    }

    /**<h1>PayoutMethods</h1>
     * This enum contains the supported payout methods
     */
    @Keep
    enum class PayoutMethods constructor(val id: Int, @JvmField val label: Int) {
        /**
         * ids repeat: 1, 2 and 3 each appear twice, and 4 once.
         */
        UPI(1, R.string.upi),
        BANK_DETAILS(2, R.string.bank_details),
        PAYTM(3, R.string.paytm),
        PAYPAL(1, R.string.paypal_payout),
        PAYSTACK(2, R.string.paystack),
        RAZORPAY(3, R.string.razorpay),
        CYBERSOURCE(4, R.string.Cybersource);

        companion object {
            /**
             * Returns the first entry with the id, so 1, 2 and 3 give UPI, BANK_DETAILS and PAYTM,
             * and the later entries sharing those ids are never returned. 4 gives CYBERSOURCE, and
             * any other id gives null.
             */
            @JvmStatic
            fun getPayoutMethods(id: Int): Constants.PayoutMethods? {
                var payoutMethod: Constants.PayoutMethods? = null
                for (nextPayoutMethod in values()) {
                    if (nextPayoutMethod.id == id) {
                        payoutMethod = nextPayoutMethod
                        break
                    }
                }
                return payoutMethod
            }
        }
    }

    /**<h1>FestivalTheme</h1>
     * This enum contains festivals supported in 'Obvalin Agent'
     */
    @Keep
    enum class FestivalTheme constructor(var value: Int, var splash_logo: Int, var action_bar_color: Int, var action_bar_dull_color: Int, var status_bar_color: Int, var overlay: Int) {
        /**
         * The only entry. Its fields are var, so changing one alters the theme for every caller.
         */
        NONE(0, R.mipmap.splash_logo, R.color.action_bar_color, R.color.action_bar_dull_color, R.color.status_bar_color, R.color.transparent);

        companion object {
            /**
             * Always returns NONE whatever the state; the nullable return type never produces
             * null.
             */
            fun getTheme(): Constants.FestivalTheme? {
                return NONE
            }
        }
    }

    /**<h1>StripeConstants</h1>
     * This interface contains all the supported keys for payment account creation in Stripe
     */
    @Keep
    interface StripeConstants {
        companion object {
            /**
             * These keys match segments of the dotted StripeField ids, such as legal_entity and
             * personal_address.
             */
            const val FIELDS_NEEDED: String = "fields_needed"
            const val LEGAL_ENTITY: String = "legal_entity"
            const val FIRST_NAME: String = "first_name"
            const val LAST_NAME: String = "last_name"
            const val ADDRESS: String = "address"
            const val BANK_DETAILS: String = "bank_details"
            const val PERSONAL_ADDRESS: String = "personal_address"
            const val PERSONAL_ID_NUMBER: String = "personal_id_number"
            const val ACCOUNT_NUMBER: String = "account_number"
            const val VERIFICATION: String = "verification"
            const val SSN_LAST_4: String = "ssn_last_4"
        }
    }

    /**<h1>StripeField</h1>
     * This enum contains all the field names required while creating payment account in Stripe
     */
    @Keep
    enum class StripeField(val id: String, val label: Int) {
        /**
         * id is a dotted path under legal_entity. ADDRESS_ and PERSONAL_ADDRESS_ entries share
         * labels, so a label alone cannot tell business and personal address fields apart.
         */
        ADDRESS_CITY("legal_entity.address.city", R.string.city),
        ADDRESS_LINE_1("legal_entity.address.line1", R.string.line_1),
        ADDRESS_LINE_2("legal_entity.address.line2", R.string.line_2),
        ADDRESS_POSTAL_CODE("legal_entity.address.postal_code", R.string.postal_code),
        ADDRESS_STATE("legal_entity.address.state", R.string.state),
        PERSONAL_ADDRESS_CITY("legal_entity.personal_address.city", R.string.city),
        PERSONAL_ADDRESS_LINE_1("legal_entity.personal_address.line1", R.string.line_1),
        PERSONAL_ADDRESS_LINE_2("legal_entity.personal_address.line2", R.string.line_2),
        PERSONAL_ADDRESS_POSTAL_CODE("legal_entity.personal_address.postal_code", R.string.postal_code),
        PERSONAL_ADDRESS_STATE("legal_entity.personal_address.state", R.string.state),
        BUSINESS_NAME("legal_entity.business_name", R.string.business_name),
        BUSSINESS_TAX_ID("legal_entity.business_tax_id", R.string.business_tax_id),
        SSN_LAST_4("legal_entity.ssn_last_4", R.string.enter_last_4_digit_of_ssn),
        PERSONAL_ID_NUMBER("legal_entity.personal_id_number", R.string.personal_id_number),
        DOCUMENT("legal_entity.verification.document", R.string.document),
        EMAIL("legal_entity.email", R.string.email),
        PHONE_NUMBER("legal_entity.phone", R.string.phone),
        ADDITIONAL_DOCUMENT("legal_entity.verification.additional_document", R.string.additional_document),
        COMPANY_PHONE_NUMBER("legal_entity.company_phone", R.string.company_phone_number);

        companion object {
            /**
             * Exact, case-sensitive comparison of the full dotted id; a partial path or any other
             * miss returns null.
             */
            fun getStripeFieldByValue(id: String): Constants.StripeField? {
                var stripeField: Constants.StripeField? = null
                for (nextSignUpField in values()) {
                    if (nextSignUpField.id == id) {
                        stripeField = nextSignUpField
                        break
                    }
                }
                return stripeField
            }
        }
    }

    /**<h1>StripeAccountStatus</h1>
     * This enum contains all the status of payment account in Stripe
     */
    @Keep
    enum class StripeAccountStatus(val id: Int, val label: Int, val colorCode: Int) {
        /**
         * id 0 to 3 with a label resource and a status colour; this numbering differs from
         * STRIPE_ACCOUNT_STATUS.
         */
        PENDING(0, R.string.pending, R.color.pending_status),
        VERIFIED(1, R.string.verified, R.color.status_successful),
        UNVERIFIED(2, R.string.unverified, R.color.unverified_status),
        REJECTED(3, R.string.rejected, R.color.rejected_status);

        companion object {
            /**
             * Despite its name, it returns an account status: 1 gives VERIFIED, and any id outside
             * 0 to 3 gives null.
             */
            fun getStripeFieldByValue(id: Int): Constants.StripeAccountStatus? {
                var accountStatus: Constants.StripeAccountStatus? = null
                for (nextSignUpField in values()) {
                    if (nextSignUpField.id == id) {
                        accountStatus = nextSignUpField
                        break
                    }
                }
                return accountStatus
            }
        }
    }

    /**<h1>StripeDocumentType</h1>
     * This enum contains all the supported document types while creating payment account in Stripe
     */
    @Keep
    enum class StripeDocumentType constructor(val id: String, val label: Int, val fileFormats: String) {
        /**
         * fileFormats is a display string of uppercase format names separated by commas; nothing
         * here parses it.
         */
        BUSINESS_LOGO("business_logo", R.string.business_logo, "GIF, JPEG, PNG"),
        CUSTOMER_SIGNATURE("customer_signature", R.string.customer_signature, "JPG, PNG"),
        DISPUTE_EVIDENCE("dispute_evidence", R.string.dispute_evidence, "JPEG, PDF, PNG"),
        IDENTITY_DOCUMENT("identity_document", R.string.identity_document, "JPEG, PNG"),
        PCI_DOCUMENT("pci_document", R.string.pci_document, "PDF"),
        TAX_DOCUMENT_USER_UPLOAD("tax_document_user_upload", R.string.tax_document, "CSV, DOCX, JPG, PDF, PNG, XLS, XLSX");
    }

    @Keep
    interface DateFormat {
        companion object {
            /**
             * Pattern letters in date-format style: HH is the 24-hour clock, while hh with aa
             * gives a 12-hour clock with an AM/PM marker.
             */
            const val STANDARD_DATE_FORMAT: String = "yyyy-MM-dd HH:mm:ss"
            const val STANDARD_DATE_FORMAT_12: String = "yyyy-MM-dd hh:mm aa"
            /**
             * The Z is quoted, so it is printed and expected as a literal character and no zone
             * offset is read or written; the formatter's own time zone decides the clock value.
             */
            const val STANDARD_DATE_FORMAT_TZ: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

            const val END_USER_DATE_TIME_FORMAT: String = "dd MMM, yyyy, hh:mm aa"
            /**
             * Contains a newline followed by a space, so the time prints on a second line.
             */
            const val END_USER_DATE_TIME_FORMAT_FOR_WALLET: String = "dd MMM yyyy\n hh:mm aa"
            const val END_USER_DATE_TIME_FORMAT_WITHOUT_YEAR: String = "dd MMM, hh:mm aa"
            /**
             * Has exactly the same pattern as END_USER_DATE_TIME_FORMAT_WITHOUT_YEAR, so both
             * always format identically.
             */
            const val END_USER_DATE_TIME_FORMAT_WITHOUT_YEAR_WITH_MMM: String = "dd MMM, hh:mm aa"

            /**
             * The quoted T puts a literal letter T between the year and the time.
             */
            const val END_USER_DATE_FORMAT: String = "dd MMM, yyyy'T'hh:mm aa"

            const val CUSTOM_FIELD_DATE: String = "yyyy/MM/dd"
            const val CUSTOM_FIELD_DATE_TIME: String = "yyyy/MM/dd hh:mm aa"
            const val DAY_MONTH_FORMAT: String = "dd MMM"

            const val TIME_FORMAT_12: String = "hh:mm aa"
            const val TIME_FORMAT_24: String = "HH:mm"
            /**
             * MMMM gives the full month name and EEE the short weekday name.
             */
            const val HISTORY_FORMAT: String = "dd MMMM yyyy (EEE)"
            const val HISTORY_DATE_FORMAT: String = "yyyy-MM-dd"
            /**
             * yy keeps only two year digits.
             */
            const val ONLY_DATE: String = "dd-MMM-yy"
        }
    }

}
