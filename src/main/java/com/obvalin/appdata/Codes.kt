/*
 * Groups the app's integer and enum codes under one interface, so callers reach them as nested
 * names such as Codes.Request.OPEN_KYC_ACTIVITY. Most groups are interfaces whose companion
 * objects hold const vals. The compiler copies these values into each caller, so a changed value
 * takes effect only where callers are rebuilt. StatusCode is the one group with logic: it maps a
 * raw integer back to an enum entry by a linear search. Numbers overlap between groups (1 is both
 * SnackBarType.SUCCESS and Permission.LOCATION), so a code has a meaning only together with its
 * group.
 */
package com.obvalin.appdata

import kotlin.jvm.JvmStatic

interface Codes {

    /**
     * Error codes sit in 801–803, apart from the request and purpose ranges.
     */
    interface Error {
        companion object {
            const val NO_FLEET_INFO = 801
            const val JSON_PARSING = 802
            const val NO_ACCESS_TOKEN = 803
        }
    }

    /**
     * Each value in this group is distinct. Most lie in 502–570 but are listed out of numeric
     * order (546 comes last), and 900 and 16061 fall outside that span, so check the whole list
     * before choosing a new number.
     */
    interface Request {
        companion object {
            const val LOCATION_ACCESS_REQUEST = 502
            const val OPEN_DEVELOPER_SETTINGS = 503 // open developer settings
            const val AGENT_RECHARGE_SUCCESSFUL = 504
            const val OPEN_NOTIFICATION_ACTIVITY = 510
            const val OPEN_SETTINGS_ACTIVITY = 508
            const val OPEN_TASK_ACTIVITY = 507
            const val OPEN_CAMERA_CUSTOM_FIELD_IMAGE = 512
            const val OPEN_CAMERA_ADD_IMAGE = 514
            const val OPEN_CAMERA_ADD_IMAGE_NEW = 570
            const val OPEN_GALLERY_CUSTOM_FIELD_IMAGE = 513
            const val OPEN_GALLERY_ADD_IMAGE = 515
            const val OPEN_CHECKLIST_ACTIVITY = 517
            const val OPEN_ADD_TASK_ACTIVITY = 519
            const val OPEN_GET_ADDRESS_ACTIVITY = 520
            const val OPEN_SUBTASK_ACTIVITY = 521
            const val OPEN_SCANNER_CUSTOMFIELD_BARCODE = 525
            const val OPEN_SCANNER_ADD_BARCODE = 523
            const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 527
            const val OPEN_EDIT_AVAILABILITY_ACTIVITY = 528
            const val OPEN_AVAILABILITY_ACTIVITY = 529
            const val OPEN_PROFILE_ACTIVITY = 530
            const val OPEN_RELATED_TASK_ACTIVITY = 531
            const val OPEN_INVOICE_ACTIVITY = 533
            const val OPEN_EARNING_ACTIVITY = 534
            const val OPEN_EARNINGS_DETAILS_ACTIVITY = 535
            const val OPEN_PRICING_DETAILS_ACTIVITY = 536
            const val OPEN_SEARCH_TEMPLATE_ACTIVITY = 537
            const val OPEN_EDIT_IMAGE_ACTIVITY = 538
            const val OPEN_WEBVIEW_ACTIVITY = 539
            const val OPEN_NEW_TASK_ACTIVITY = 540
            const val OPEN_EDIT_IMAGE_ACTIVITY_CUSTOM_FIELD = 541
            const val OPEN_DOCUMENT_CAMERA_PICKER = 547
            const val OPEN_KYC_ACTIVITY = 548
            const val OPENED_HISTORY_ACTIVITY = 549
            const val PLACE_AUTOCOMPLETE_REQUEST_CODE = 550
            const val OPEN_EDIT_TASK_ACTIVITY = 551
            const val OPEN_TAXI_ACTIVITY = 552
            const val OPEN_FREELANCER_ACTIVITY = 553
            const val VERIFY_BARCODE_REQUEST = 554
            const val VERIFY_BARCODE_AT_DELIVERY_AUTOMATICALLY = 555
            const val VERIFY_BARCODE_AT_DELIVERY_MANUALLY = 556
            const val OPEN_ADDITIONAL_DOCUMENT_PICKER = 557
            const val OPEN_CAPACITY_MANAGEMENT = 558
            const val OPEN_PAYOUT_ACTIVITY = 559
            const val OPEN_PAYTM_DETAILS = 560
            const val OPEN_HEATMAP_ACTIVITY = 561
            const val OPEN_CUSTOM_SIGNATURE_ACTIVITY = 562
            const val OPEN_GALLERY_SIGNUP_FIELD_IMAGE = 563
            const val RESULT_VIDEO_RECORDING = 564
            const val RESULT_VIDEO_GALLERY = 565
            const val RESULT_VIDEO_RECORDING_ADDITONAL = 566
            const val RESULT_VIDEO_GALLERY_ADDITONAL = 567
            const val WEBVIEW_RESULT = 568
            const val OPENED_PICKER_HOME_ACTIVITY = 569
            const val REQ_CODE_PLAY_SERVICES_RESOLUTION = 16061
            const val UNEXPECTED_END_OF_STREAM = 900
            const val OPEN_DOCUMENT_PICKER = 546
        }
    }

    /**
     * Each entry carries the numeric status it stands for, and lookups by number go through get
     * below.
     */
    enum class StatusCode(val statusCode: Int) {
        NONE(0),
        ACTION_COMPLETE(200),
        SHOW_ERROR_MESSAGE(201),
        STRIPE_ERROR_MESSAGE(202),
        INVALID_ACCESS_TOKEN(101),
        PICK_UP_INCOMPLETE(410),
        BILLING_PLAN_EXPIRED(401),
        PARAMETER_MISSING(100),
        TASK_DELETED(501),
        AVAIBALITY_STATUS_CHANGED(210),
        REQUEST_ERROR(400),
        EXECUTION_ERROR(404),
        NETWORK_ERROR(411),
        PARSING_ERROR(413),
        /**
         * Shares 101 with INVALID_ACCESS_TOKEN. Since get returns the first match in declaration
         * order, StatusCode[101] yields INVALID_ACCESS_TOKEN, and SESSION_EXPIRE is reachable only
         * by name.
         */
        SESSION_EXPIRE(101);

        companion object {
            // Returns the first status with the given code, or NONE when none matches
            @JvmStatic
            operator fun get(statusCode: Int): StatusCode {
                // Starting from NONE means an unmatched code such as 999, or 0 itself, returns
                // NONE rather than null. The operator form lets Kotlin callers write
                // StatusCode[401] to get BILLING_PLAN_EXPIRED, and @JvmStatic lets Java call get
                // on StatusCode directly.
                var actionStatus = NONE
                // values() builds a fresh array on each call and is scanned in declaration order,
                // so reordering entries changes which of two equal codes wins.
                for (status in values()) {
                    if (status.statusCode == statusCode) {
                        actionStatus = status
                        break
                    }
                }
                return actionStatus
            }
        }
    }

    /**
     * Three message kinds, numbered 0 to 2.
     */
    interface SnackBarType {
        companion object {
            const val ERROR = 0
            const val SUCCESS = 1
            const val MESSAGE = 2
        }
    }

    interface ImageSelection {
        companion object {
            const val CAPTURE_FROM_CAMERA = 301
            const val PICK_FROM_GALLERY = 302
        }
    }

    /**
     * Numbered 1 to 14 with 8 unused, plus 72 standing apart; a new permission code must avoid all
     * of these values.
     */
    interface Permission {
        companion object {
            const val LOCATION = 1
            const val CAMERA = 2
            const val READ_FILE = 3
            const val OPEN_GALLERY = 4
            const val SAVE_BITMAP = 5
            const val READ_PHONE_STATE = 6
            const val READ_AUDIO_FILE = 7
            const val READ_WRITE_STORAGE = 9
            const val REQUEST_PERMISSION_DOWNLOAD_FILE = 10
            const val STRIPE_PERMISSION = 11
            const val BACKGROUND_LOCATION = 12
            const val REQUEST_PERMISSION_DOWNLOAD_BARCODE_FILE = 13
            const val REQUEST_PERMISSION_NOTIFICATIONS = 14
            const val REQUEST_PERMISSION_CODE_VIDEO_CALL=72
        }
    }


    /**
     * Purpose codes use 603–606, a range no other group here touches.
     */
    interface Purpose {
        companion object {
            const val ASK_UPDATE = 603 // ask for app update
            const val FORCE_UPDATE = 604 // force update app
            const val CHECK_PASSWORD = 605
            const val ASK_USER_CHECK_EMAIL = 606
        }
    }


    interface NotificationType {
        companion object {
            const val METERING_NOTIFICATION = 1450
        }
    }

    /**
     * Has a single entry, APPOINTMENT with value 3, and no lookup, so a caller must match the
     * number against value itself.
     */
    enum class ActionType(val value: Int) {
        APPOINTMENT(3)
    }

    /**
     * ACTION_NONE lives on Codes itself rather than in a nested group, so callers read it as
     * Codes.ACTION_NONE.
     */
    companion object {
        const val ACTION_NONE = 0
    }
}
