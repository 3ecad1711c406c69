/*
 * Holds string key names as constants on an interface's companion object, so callers share one
 * spelling instead of repeating literals. The interface declares no members of its own and serves
 * only as a holder, so each key is read as ApiKeys.NAME. The string values are what callers
 * actually receive: renaming a constant changes nothing at runtime, while editing a value changes
 * the key for every caller at once. Some values appear under two names, and letter case differs
 * between groups, so each value must be kept exactly as written.
 */
package com.obvalin.appdata

/**
 * Each const val here is a compile-time constant that is inlined at every use site, so changing a
 * value means recompiling every module that reads it.
 */
interface ApiKeys {
    companion object {
        // PRIVATE KEYS
        const val APP_CODE = "app_code"
        const val APP_ID = "app_id"
        const val APP_TYPE = "app_type"
        const val API_KEY = "api_key"
        const val ACCESS_TOKEN = "access_token"
        const val ACCOUNT_TOKEN = "account_token"
        const val ACCOUNT_ID = "account_id"
        //FLEET ID
        const val FLEET_ID = "fleet_id"
        const val LANG = "lang"
        const val DEVICE_TYPE = "device_type"
        const val CHANNEL_ID = "android_channel_id"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val TIMEZONE = "timezone"
        const val ENCRYPT_KEYS = "api_version"

        //        OTHER KEYS
        const val AUTO_ASSIGNMENT = "auto_assignment"
        const val JOB_PICKUP_NAME = "job_pickup_name"
        const val JOB_PICKUP_PHONE = "job_pickup_phone"
        const val JOB_PICKUP_ADDRESS = "job_pickup_address"
        const val JOB_PICKUP_LATITUDE = "job_pickup_latitude"
        const val JOB_PICKUP_LONGITUDE = "job_pickup_longitude"
        const val JOB_PICKUP_DATETIME = "job_pickup_datetime"
        const val JOB_PICKUP_EMAIL = "job_pickup_email"
        const val CUSTOMER_EMAIL = "customer_email"
        const val CUSTOMER_USERNAME = "customer_username"
        const val CUSTOMER_PHONE = "customer_phone"
        const val CUSTOMER_ADDRESS = "customer_address"
        const val ORDER_ID = "order_id"
        const val REQ_CLIENT_ID = "client_id"
        /**
         * Unlike its neighbours this is a plain val, not const, so it is not a compile-time
         * constant: it cannot be used in annotation arguments, and Java callers reach it through a
         * companion getter rather than a static field.
         */
        val IS_MERCHANT = "isMerchant"
        const val GEOFENCE = "geofence"
        const val JOB_ID = "job_id"
        const val JOB_DESCRIPTION = "job_description"
        const val JOB_DELIVERY_DATETIME = "job_delivery_datetime"
        const val HAS_PICKUP = "has_pickup"
        const val HAS_DELIVERY = "has_delivery"
        const val LAYOUT_TYPE = "layout_type"
        const val TAGS = "tags"
        /**
         * Has the same value as TAGS just above, so both constants produce an identical key.
         */
        const val REQ_TAGS = "tags"
        const val TRANSACTION_TYPE = "transaction_type"
        const val JOB_TYPE = "job_type"
        const val WALLET_TYPE = "wallet_type"
        const val PAYOUT_METHOD = "payout_method"
        const val BANK_ACCOUNT_COUNTRY = "bank_account_country"
        const val BANK_ACCOUNT_NUMBER = "bank_account_number"
        const val BANK_ACCOUNT_TYPE = "bank_account_type"
        const val BANK_ACCOUNT_CURRENCY = "bank_account_currency"
        const val ROUTING_NUMBER = "routing_number"
        const val BUSINESS_NAME = "business_name"
        const val BUSINESS_TAX_ID = "business_tax_id"
        const val NAME = "name"
        const val CURRENT_DATE = "current_date"
        const val DOB_DAY = "dob_day"
        const val DOB_MONTH = "dob_month"
        const val DOB_YEAR = "dob_year"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val SSN_NUMBER = "ssn_number"
        const val PAYPAL_ID = "paypal_id"
        const val REFERENCE_ID = "reference_id"
        /**
         * Not the same key as START_DATE and END_DATE below: their values end in datetime, while
         * this pair ends in date, even though the names look alike.
         */
        const val STARTING_DATE = "starting_date"
        const val ENDING_DATE = "ending_date"
        const val OFFERING = "offering"
        const val SSN = "ssn"
        const val COMMENTS = "comments"
        const val SIGNED_NAME = "signed_name"
        const val RIGHT_TYPE = "right_type"
        const val TERMS_AND_CONDITIONS = "terms_and_conditions"
        const val REF_IMAGES = "ref_images"
        const val P_REF_IMAGES = "p_ref_images"
        const val BANK_CODE = "bank_code"
        const val BARCODE = "barcode"
        /**
         * The value carries a stripe prefix that the constant's name lacks, so search by value
         * when tracing where this key is used.
         */
        const val ADDITIONAL_DOC = "stripe_additional_doc"
        const val LIMIT = "limit"
        const val OFFSET = "offset"

        const val PICKUP_DELIVERY_RELATIONSHIP = "pickup_delivery_relationship"
        const val START_DATE = "starting_datetime"
        const val END_DATE = "ending_datetime"

        const val ITEM_LABEL = "item_label"
        const val CHILD_LABEL = "child_label"
        const val APK_VALIDATION = "apk_validation"

        // BENEFICIARY VPA
        const val BENEFICIARY_VPA = "beneficiaryVPA"
        /**
         * This group, along with TRANSFER_MODE, uses camelCase values instead of the snake_case
         * used elsewhere; casing is part of the key, so it must be kept as is when editing.
         */
        const val BENEFICIARY_NAME = "beneficiaryName"
        const val BENEFICIARY_PHONE_NO = "beneficiaryPhoneNo"
        const val BENEFICIARY_EMAIL = "beneficiaryEmail"
        const val BENEFICIARY_ACCOUNT = "beneficiaryAccount"
        const val BENEFICIARY_IFSC = "beneficiaryIFSC"
        const val TRANSFER_MODE = "transferMode"

        // REQ -CUSTOM FIELDS

        const val REQ_CUSTOM_FIELD_ITEM_ID = "item_id"
        const val REQ_CUSTOM_FIELD_LABEL = "label"
        const val REQ_CUSTOM_FIELD_INPUT = "input"
        const val REQ_CUSTOM_FIELD_DROPDOWN = "dropdown"
        /**
         * The value child_items does not match the constant's name, and callers get child_items.
         */
        const val REQ_CUSTOM_FIELD_CONDITIONAL = "child_items"
        const val REQ_CUSTOM_FIELD_ID = "id"
        const val REQ_CUSTOM_FIELD_VALUE = "value"
        const val REQ_CUSTOM_FIELD_DATA_TYPE = "data_type"
        const val REQ_CUSTOM_FIELD_DATA = "data"
        const val REQ_CUSTOM_FIELD_DISPLAY_NAME = "display_name"
        const val REQ_CUSTOM_FIELD_SHOW_DROPDOWN = "show_dropdown"
        const val REQ_CUSTOM_FIELD_TEMPLATE_ID = "template_id"
        const val REQ_CUSTOM_FIELD_CONDITIONAL_CHECKBOX = "checkbox"
        const val REQ_CUSTOM_FIELD_FLEET_DATA = "fleet_data"
        const val REQ_CUSTOM_FIELD_REQUIRED = "required"
        const val REQ_CUSTOM_FIELD_BEFORE_START = "before_start"
        const val REQ_CUSTOM_FIELD_APP_SIDE = "app_side"
        /**
         * Another camelCase value inside an otherwise snake_case custom field group.
         */
        const val REQ_CUSTOM_FIELD_APP_CHECK = "appCheck"
        const val REQ_JOB_ITEMS = "items"
        const val REQ_JOB_EXTRAS = "extras"
        const val REQ_AUTO_ASSIGNMENT = "auto_assignment"
        const val REQ_CUSTOM_URL = "custom_url"
        const val REQ_FLAG = "flag"
        const val REQ_SIGNATURE = "signature"
        const val REQ_OPTIONS = "options"
        const val TEAM_ID = "team_id"
        const val REQ_IS_DOC = "is_doc"
        const val REQ_REASON_OFF_DUTY = "off_duty_reason"

        const val FROM_AGENT_APP = "from_agent_app"

        const val JOB_STATUS="job_status"

        const val OTP="otp"
        // META DATA
        const val META_DATA = "meta_data"
        /**
         * A separate key from META_DATA above; the two are not interchangeable.
         */
        const val PICKUP_META_DATA = "pickup_meta_data"

        //Additional verification
        const val ADDITIONAL_VERIFICATION = "additional_verification"

        //Stripe connect
        const val STRIPE_CONNECT_VERSION = "stripe_connect_version"
        const val STRIPE_DOC = "stripe_doc"
        const val STRIPE_PURPOSE = "stripe_purpose"
        const val COPY_REQUESTED = "copy_requested"
    }
}
