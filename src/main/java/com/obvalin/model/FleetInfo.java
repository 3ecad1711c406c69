/*
 * Holds one fleet account's profile and its server-driven settings as a Parcelable bag of fields.
 * Most settings are int flags where 1 means on. The rest are strings, typed lists and nested
 * Parcelable objects. Most accessors turn a raw flag into a boolean or put a default in place of
 * an empty or zero value. The Parcel constructor and writeToParcel must handle every field in the
 * same order and with the same type, so they can carry an instance between Android components.
 * Three encrypted strings are decrypted by DecryptData and parsed into the aws, map_config and map
 * objects.
 */
package com.obvalin.model;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obvalin.AESDecryption;
import com.obvalin.R;
import com.obvalin.appdata.Restring;
import com.obvalin.model.jungleworks.MapConfig;
import com.obvalin.model.kycdetails.StripeDetails;
import com.obvalin.model.userdata.RuleDefinition;
import com.obvalin.utility.Utils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public class FleetInfo implements Parcelable {
    /**
     * One shared Gson with default settings, used by the static fromJSON helper; toString builds
     * its own Gson instead.
     */
    private static final Gson GSON = new GsonBuilder().create();
    /**
     * Declared first but carried near the end of the parcel, between
     * use_wallet_difference_as_threshold and show_reschedule_reason; parcel order follows
     * writeToParcel, not declaration order.
     */
    private int reschedule_task = 0;
    private String fleet_id, email, access_token, password;
    private String app_versioncode, last_login_datetime;
    private String phone;
    /**
     * Several status-like values here (is_active, is_available, status) are kept as strings, not
     * ints, and are parcelled with writeString/readString to match.
     */
    private String fleet_image, transport_type, transport_desc, license, color, user_id, creation_datetime, timezone, is_active, is_available, status, name;
    /**
     * These feature values arrive as strings and are turned into numbers by accessors through
     * Utils.toInt, for example battery_usage in getLocationModeType and has_routing in
     * getRoutingStatus.
     */
    private String battery_usage, has_routing, has_invoicing_module, app_caching, fleet_calendar__edit_status, fleet_calendar__view_status, layout_type, create_task;
    private ArrayList<Task> taxi_rides;
    private String enable_UDP;
    private int availability_days_limit;
    private int earnings;
    private int rating_comments = 0;
    private int fugu_chat, is_video_enabled, fleet_signup;
    private int attendance_status, attendance_management, face_authentication;
    private String fugu_token;
    /**
     * show_team, is_team_enabled and is_tags_enabled start at 0, so their boolean accessors read
     * false until a value of 1 is set or parcelled in.
     */
    private int nexus, barcode, logistics, validateTask, show_team = 0, show_tags, is_team_enabled = 0, is_tags_enabled = 0;
    private String call_fugu_as, call_tasks_as;
    private ArrayList<SideMenuItem> app_side_menu;
    private int terms_and_conditions;
    private String terms_and_conditions_url;
    private int task_view;
    private int active_tasks;
    private int on_demand;
    private int customer_otp_service;
    private int fleet_wallet;
    private int stripe_connect;
    private int paypal;
    private int bank_info_required;
    private StripeDetails stripe_details;
    private CheckerDocumentUrl checkr_document_url;
    private int checkr;
    private String company_name;
    private int checkr_authorization;
    private String distance_in;
    private Map map;
    private String date_format, time_format;
    private int task_sorting;
    private int change_duty_geofence;
    private PayoutObject payout_object;
    private ArrayList<RuleDefinition> fleet_actions;
    private int on_demand_auto_start_time;
    private int block_overlay;
    private String[] cancel_reasons;
    private int freelancer;
    private int show_freelancer_task;
    private SubscriptionPlan subscription_plan;
    private int fleet_type;
    private int verify_otp_before_job_status;
    private int automatic_barcode;
    private int peer2peer_chat_disabled;
    private int capacity_management;
    private int is_merchant;
    private int compare_face_using_sdk;
    private int paytm;
    private int paytm_transfer_mode;
    private int paytm_agent_commision;
    private String agent_incentives;
    private String tag_based_incentives;
    private AppTaskTileColor app_task_tile_color;
    private int is_heatMap_enabled;
    private int pagination_default_limit;
    private int heatMap_type;
    private int agent_hourly_earnings;
    private int agent_meals;
    private int create_return_task;
    private String wallet_threshold_value;
    /**
     * Starts at -1, so isWalletDifferenceThresholdEnabled is false and
     * getWalletDifferenceThreshold returns -1 until a real value arrives; only exactly 1 turns the
     * check on.
     */
    private int use_wallet_difference_as_threshold = -1;
    private int show_reschedule_reason = 0;
    private float average_rating;
    private int mappr_contribution = 0;
    private String mappr_contribution_url;
    private String agent_payment_type;
    /**
     * map_config_keys and map_keys, like aws_keys, hold encrypted JSON text that DecryptData turns
     * into the map_config and map objects; the raw strings are parcelled as well.
     */
    private String map_config_keys;
    private String map_keys;
    private int whatsapp_agent = 0;
    private String[] agent_off_duty_reasons;
    private int show_agent_off_duty_reasons;
    private int deduct_money_from_wallet;
    private int disable_agent_delete;
    private int home_service_add_on;
    private int is_face_profile_image;
    private int app_web_view;

    /**
     * Returns the raw encrypted aws_keys string, not the parsed AWS object; use getAws for the
     * decrypted value.
     */
    public String getAws2() {
        return aws_keys;
    }

    /**
     * Replaces only the encrypted string; the aws object changes only when DecryptData runs again.
     */
    public void setAws2(String aws_keys) {
        this.aws_keys = aws_keys;
    }

    private String aws_keys;

    public String getFleet_id() {
        return fleet_id;
    }

    /**
     * Reads battery_usage through Utils.toInt and substitutes 1 when that gives -1, so a result of
     * -1 never reaches callers; for example "3" yields 3, and a value that maps to -1 yields 1.
     */
    public int getLocationModeType() {
        int toInt = Utils.toInt(battery_usage);
        return toInt == -1 ? 1 : toInt;
    }

    public String getTNCUrl() {
        return terms_and_conditions_url;
    }

    public boolean isChangeDutyGeofence() {
        return change_duty_geofence == 1;
    }

    public SubscriptionPlan getSubscriptionPlan() {
        return subscription_plan;
    }

    public int getFleetType() {
        return fleet_type;
    }

    public int getDeduct_money_from_wallet() {
        return deduct_money_from_wallet;
    }

    public void setDeduct_money_from_wallet(int deduct_money_from_wallet) {
        this.deduct_money_from_wallet = deduct_money_from_wallet;
    }

    /**
     * Filled either from the parcel or by DecryptData from map_config_keys; it stays null when
     * neither provides a value.
     */
    private MapConfig map_config;
    private AWS aws;

    /**
     * With this constructor every field keeps its initializer, so distance_multiplication_factor
     * is 1.0 and use_wallet_difference_as_threshold is -1.
     */
    public FleetInfo() {
    }

    private String latitude, longitude, location_update_datetime, fleet_thumb_image, device_type, device_token, verification_token;
    private int registration_status;
    private ArrayList<Team> teams;
    private String signup_template_name;
    private ArrayList<CustomField> signup_template_data;
    private String fleet_signup_otp_message, fleet_signup_info, admin_action_message;

    private ArrayList<DynamicMenuOptions> app_web_view_token;

    private int terms_and_conditions_enabled;
    /**
     * Defaults to 1.0 and is parcelled with writeDouble/readDouble, the only double in the parcel
     * layout.
     */
    private double distance_multiplication_factor = 1.0;

    private ArrayList<Rights> fleet_rights;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the write
     * at the same position in name order and type (readString for writeString, readInt for
     * writeInt, and so on). Adding, removing or reordering a field on one side only shifts every
     * later value into the wrong field.
     */
    public FleetInfo(Parcel in) {
        fleet_id = in.readString();
        email = in.readString();
        access_token = in.readString();
        password = in.readString();
        phone = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        location_update_datetime = in.readString();
        fleet_image = in.readString();
        fleet_thumb_image = in.readString();
        device_type = in.readString();
        device_token = in.readString();
        app_versioncode = in.readString();
        verification_token = in.readString();
        registration_status = in.readInt();
        transport_type = in.readString();
        transport_desc = in.readString();
        license = in.readString();
        color = in.readString();
        user_id = in.readString();
        is_active = in.readString();
        is_available = in.readString();
        status = in.readString();
        creation_datetime = in.readString();
        last_login_datetime = in.readString();
        timezone = in.readString();
        name = in.readString();
        battery_usage = in.readString();
        has_routing = in.readString();
        has_invoicing_module = in.readString();
        app_caching = in.readString();
        fleet_calendar__edit_status = in.readString();
        fleet_calendar__view_status = in.readString();
        layout_type = in.readString();
        create_task = in.readString();
        // Typed lists read with readTypedList need an existing list to fill, so both are created
        // empty first; if the writer had a null list, they stay empty rather than null.
        teams = new ArrayList<>();
        taxi_rides = new ArrayList<>();
        in.readTypedList(teams, Team.CREATOR);
        in.readTypedList(taxi_rides, Task.CREATOR);
        enable_UDP = in.readString();
        availability_days_limit = in.readInt();
        signup_template_name = in.readString();
        // createTypedArrayList builds and returns a new list, so no empty list has to be created
        // first, unlike teams and taxi_rides.
        signup_template_data = in.createTypedArrayList(CustomField.CREATOR);
        fleet_signup_otp_message = in.readString();
        fleet_signup_info = in.readString();
        admin_action_message = in.readString();
        earnings = in.readInt();
        rating_comments = in.readInt();
        fugu_chat = in.readInt();
        is_video_enabled = in.readInt();
        attendance_status = in.readInt();
        attendance_management = in.readInt();
        face_authentication = in.readInt();
        is_face_profile_image = in.readInt();
        app_web_view = in.readInt();
        fugu_token = in.readString();
        fleet_signup = in.readInt();
        // Follows the same pattern as teams: an empty list is made first, then filled by
        // readTypedList.
        app_web_view_token = new ArrayList<>();
        in.readTypedList(app_web_view_token, DynamicMenuOptions.CREATOR);
        nexus = in.readInt();
        barcode = in.readInt();
        validateTask = in.readInt();
        logistics = in.readInt();
        show_team = in.readInt();
        show_tags = in.readInt();
        is_team_enabled = in.readInt();
        is_tags_enabled = in.readInt();
        call_fugu_as = in.readString();
        call_tasks_as = in.readString();
        app_side_menu = in.createTypedArrayList(SideMenuItem.CREATOR);
        terms_and_conditions = in.readInt();
        terms_and_conditions_url = in.readString();
        terms_and_conditions_enabled = in.readInt();
        fleet_rights = new ArrayList<>();
        in.readTypedList(fleet_rights, Rights.CREATOR);
        task_view = in.readInt();
        // Must stay a readDouble to match writeDouble; reading it as an int would misalign every
        // field after it.
        distance_multiplication_factor = in.readDouble();
        active_tasks = in.readInt();
        on_demand = in.readInt();
        customer_otp_service = in.readInt();
        fleet_wallet = in.readInt();
        // call_fleet_as is declared much further down the class but sits here in the parcel, right
        // after fleet_wallet, matching the write order.
        call_fleet_as = in.readString();
        stripe_connect = in.readInt();
        paypal = in.readInt();
        bank_info_required = in.readInt();
        // Nested Parcelables are read with their own class loader so the platform can find each
        // CREATOR; null written by writeParcelable comes back as null.
        stripe_details = in.readParcelable(StripeDetails.class.getClassLoader());
        checkr_document_url = in.readParcelable(CheckerDocumentUrl.class.getClassLoader());
        checkr = in.readInt();
        company_name = in.readString();
        checkr_authorization = in.readInt();
        distance_in = in.readString();
        map = in.readParcelable(Map.class.getClassLoader());
        date_format = in.readString();
        time_format = in.readString();
        task_sorting = in.readInt();
        change_duty_geofence = in.readInt();
        payout_object = in.readParcelable(PayoutObject.class.getClassLoader());
        fleet_actions = in.createTypedArrayList(RuleDefinition.CREATOR);
        on_demand_auto_start_time = in.readInt();
        block_overlay = in.readInt();
        // String arrays are written with writeStringArray and read back with createStringArray; a
        // null array round-trips as null.
        cancel_reasons = in.createStringArray();
        freelancer = in.readInt();
        show_freelancer_task = in.readInt();
        subscription_plan = in.readParcelable(SubscriptionPlan.class.getClassLoader());
        fleet_type = in.readInt();
        verify_otp_before_job_status = in.readInt();
        map_config = in.readParcelable(MapConfig.class.getClassLoader());
        aws = in.readParcelable(AWS.class.getClassLoader());
        automatic_barcode = in.readInt();
        peer2peer_chat_disabled = in.readInt();
        capacity_management = in.readInt();
        is_merchant = in.readInt();
        compare_face_using_sdk = in.readInt();
        paytm = in.readInt();
        paytm_transfer_mode = in.readInt();
        paytm_agent_commision = in.readInt();
        agent_incentives = in.readString();
        tag_based_incentives = in.readString();
        app_task_tile_color = in.readParcelable(AppTaskTileColor.class.getClassLoader());
        is_heatMap_enabled = in.readInt();
        pagination_default_limit = in.readInt();
        heatMap_type = in.readInt();
        agent_hourly_earnings = in.readInt();
        agent_meals = in.readInt();
        create_return_task = in.readInt();
        wallet_threshold_value = in.readString();
        use_wallet_difference_as_threshold = in.readInt();
        reschedule_task = in.readInt();
        show_reschedule_reason = in.readInt();
        average_rating = in.readFloat();
        mappr_contribution = in.readInt();
        mappr_contribution_url = in.readString();
        agent_payment_type = in.readString();
        // The three encrypted strings are parcelled as-is after the decrypted objects, so a
        // receiver gets both forms.
        aws_keys = in.readString();
        map_config_keys = in.readString();
        map_keys = in.readString();
        whatsapp_agent = in.readInt();
        agent_off_duty_reasons = in.createStringArray();
        show_agent_off_duty_reasons = in.readInt();
        deduct_money_from_wallet = in.readInt();
        disable_agent_delete = in.readInt();
        // home_service_add_on is the last value written by writeToParcel, so the reader ends here
        // too.
        home_service_add_on = in.readInt();
    }

    /**
     * Returns a boxed Boolean that is true only when whatsapp_agent equals 1.
     */
    public Boolean isWhatsappCallEnable() {
        return whatsapp_agent == 1;
    }

    /**
     * For each of aws_keys, map_config_keys and map_keys that is non-null, decrypts the text with
     * AESDecryption, parses the JSON with fromJSON and stores the result in aws, map_config or
     * map. A null key string leaves its object untouched. Every failure, checked or unchecked, is
     * wrapped in a RuntimeException and thrown, which stops any later keys from being processed.
     */
    private void DecryptData(){
        if(aws_keys!=null) {
            try {
                // fromJSON returns null for malformed JSON instead of throwing, so a decrypted but
                // badly formed payload sets aws to null without an exception.
                aws = FleetInfo.fromJSON(AESDecryption.decrypt(aws_keys), AWS.class);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Handled like aws_keys: the decrypted JSON is parsed as MapConfig and replaces
        // map_config.
        if(map_config_keys!=null) {
            try {
                map_config = fromJSON(AESDecryption.decrypt(map_config_keys), MapConfig.class);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // Last of the three; an exception thrown while handling aws_keys or map_config_keys means
        // this block is never reached.
        if(map_keys!=null) {
            try {
                map = fromJSON(AESDecryption.decrypt(map_keys), Map.class);
            } catch (GeneralSecurityException e) {
                throw new RuntimeException(e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Parses JSON into the requested class using the shared GSON instance. Malformed JSON gives
     * null instead of an exception, so callers must check the result for null. Other exceptions
     * from Gson are not caught here.
     */
    public static <T> T fromJSON(String json, Class<T> classtype) {
        try {
            return GSON.fromJson( json, classtype);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getWalletThresholdValue() {
        return wallet_threshold_value;
    }

    /**
     * Returns the raw value, including the initial -1, for callers that need more than the on/off
     * test.
     */
    public int getWalletDifferenceThreshold() {
        return use_wallet_difference_as_threshold;
    }

    /**
     * True only for exactly 1; the default -1, 0 and any other number all read as off.
     */
    public Boolean isWalletDifferenceThresholdEnabled() {
        return use_wallet_difference_as_threshold == 1;
    }

    /**
     * Uses the server-supplied label when Utils.isEmpty reports it non-empty, otherwise the app's
     * agent string resource; it reads through context.getString, whereas getHippoChatName and
     * getTaskName use Restring.getString.
     */
    public String getCallFleetAs(Context context) {
        return Utils.isEmpty(call_fleet_as) ? context.getString(R.string.agent) : call_fleet_as;
    }

    /**
     * Falls back to "KM" whenever Utils.isEmpty reports distance_in as empty; any non-empty value,
     * such as "MILES", is returned unchanged.
     */
    public String getDistanceUnit() {
        return Utils.isEmpty(distance_in) ? "KM" : distance_in;
    }

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the exact order the Parcel constructor reads them; both methods must
     * be changed together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fleet_id);
        dest.writeString(email);
        dest.writeString(access_token);
        dest.writeString(password);
        dest.writeString(phone);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(location_update_datetime);
        dest.writeString(fleet_image);
        dest.writeString(fleet_thumb_image);
        dest.writeString(device_type);
        dest.writeString(device_token);
        dest.writeString(app_versioncode);
        dest.writeString(verification_token);
        dest.writeInt(registration_status);
        dest.writeString(transport_type);
        dest.writeString(transport_desc);
        dest.writeString(license);
        dest.writeString(color);
        dest.writeString(user_id);
        dest.writeString(is_active);
        dest.writeString(is_available);
        dest.writeString(status);
        dest.writeString(creation_datetime);
        dest.writeString(last_login_datetime);
        dest.writeString(timezone);
        dest.writeString(name);
        dest.writeString(battery_usage);
        dest.writeString(has_routing);
        dest.writeString(has_invoicing_module);
        dest.writeString(app_caching);
        dest.writeString(fleet_calendar__edit_status);
        dest.writeString(fleet_calendar__view_status);
        dest.writeString(layout_type);
        dest.writeString(create_task);
        // writeTypedList handles null lists, which the Parcel constructor reads back into empty
        // lists for teams and taxi_rides.
        dest.writeTypedList(teams);
        dest.writeTypedList(taxi_rides);
        dest.writeString(enable_UDP);
        dest.writeInt(availability_days_limit);
        dest.writeString(signup_template_name);
        dest.writeTypedList(signup_template_data);
        dest.writeString(fleet_signup_otp_message);
        dest.writeString(fleet_signup_info);
        dest.writeString(admin_action_message);
        dest.writeInt(earnings);
        dest.writeInt(rating_comments);
        dest.writeInt(fugu_chat);
        dest.writeInt(is_video_enabled);
        dest.writeInt(attendance_status);
        dest.writeInt(attendance_management);
        dest.writeInt(face_authentication);
        dest.writeInt(is_face_profile_image);
        dest.writeInt(app_web_view);
        dest.writeString(fugu_token);
        dest.writeInt(fleet_signup);
        dest.writeTypedList(app_web_view_token);
        dest.writeInt(nexus);
        dest.writeInt(barcode);
        dest.writeInt(validateTask);
        dest.writeInt(logistics);
        dest.writeInt(show_team);
        dest.writeInt(show_tags);
        dest.writeInt(is_team_enabled);
        dest.writeInt(is_tags_enabled);
        dest.writeString(call_fugu_as);
        dest.writeString(call_tasks_as);
        dest.writeTypedList(app_side_menu);
        dest.writeInt(terms_and_conditions);
        dest.writeString(terms_and_conditions_url);
        dest.writeInt(terms_and_conditions_enabled);
        dest.writeTypedList(fleet_rights);
        dest.writeInt(task_view);
        // Written as a double; the reader must use readDouble at the same position.
        dest.writeDouble(distance_multiplication_factor);
        dest.writeInt(active_tasks);
        dest.writeInt(on_demand);
        dest.writeInt(customer_otp_service);
        dest.writeInt(fleet_wallet);
        // call_fleet_as sits between fleet_wallet and stripe_connect in the layout, unlike its
        // place in the field declarations.
        dest.writeString(call_fleet_as);
        dest.writeInt(stripe_connect);
        dest.writeInt(paypal);
        dest.writeInt(bank_info_required);
        // flags are passed through so nested Parcelables receive the same write flags as this
        // object.
        dest.writeParcelable(stripe_details, flags);
        dest.writeParcelable(checkr_document_url, flags);
        dest.writeInt(checkr);
        dest.writeString(company_name);
        dest.writeInt(checkr_authorization);
        dest.writeString(distance_in);
        dest.writeParcelable(map, flags);
        dest.writeString(date_format);
        dest.writeString(time_format);
        dest.writeInt(task_sorting);
        dest.writeInt(change_duty_geofence);
        dest.writeParcelable(payout_object, flags);
        dest.writeTypedList(fleet_actions);
        dest.writeInt(on_demand_auto_start_time);
        dest.writeInt(block_overlay);
        // Written with writeStringArray; read back by createStringArray in the constructor.
        dest.writeStringArray(cancel_reasons);
        dest.writeInt(freelancer);
        dest.writeInt(show_freelancer_task);
        dest.writeParcelable(subscription_plan, flags);
        dest.writeInt(fleet_type);
        dest.writeInt(verify_otp_before_job_status);
        dest.writeParcelable(map_config, flags);
        dest.writeParcelable(aws, flags);
        dest.writeInt(automatic_barcode);
        dest.writeInt(peer2peer_chat_disabled);
        dest.writeInt(capacity_management);
        dest.writeInt(is_merchant);
        dest.writeInt(compare_face_using_sdk);
        dest.writeInt(paytm);
        dest.writeInt(paytm_transfer_mode);
        dest.writeInt(paytm_agent_commision);
        dest.writeString(agent_incentives);
        dest.writeString(tag_based_incentives);
        dest.writeParcelable(app_task_tile_color, flags);
        dest.writeInt(is_heatMap_enabled);
        dest.writeInt(pagination_default_limit);
        dest.writeInt(heatMap_type);
        dest.writeInt(agent_hourly_earnings);
        dest.writeInt(agent_meals);
        dest.writeInt(create_return_task);
        dest.writeString(wallet_threshold_value);
        dest.writeInt(use_wallet_difference_as_threshold);
        dest.writeInt(reschedule_task);
        dest.writeInt(show_reschedule_reason);
        dest.writeFloat(average_rating);
        dest.writeInt(mappr_contribution);
        dest.writeString(mappr_contribution_url);
        dest.writeString(agent_payment_type);
        // The encrypted strings are written after the decrypted objects, mirroring the read order
        // in the constructor.
        dest.writeString(aws_keys);
        dest.writeString(map_config_keys);
        dest.writeString(map_keys);
        dest.writeInt(whatsapp_agent);
        dest.writeStringArray(agent_off_duty_reasons);
        dest.writeInt(show_agent_off_duty_reasons);
        dest.writeInt(deduct_money_from_wallet);
        dest.writeInt(disable_agent_delete);
        dest.writeInt(home_service_add_on);
        DecryptData();
    }

    /**
     * Lets Android rebuild FleetInfo objects and arrays from a Parcel; createFromParcel delegates
     * to the Parcel constructor, so the read order lives in one place.
     */
    public static Creator<FleetInfo> CREATOR = new Creator<FleetInfo>() {
        @Override
        public FleetInfo createFromParcel(Parcel in) {
            return new FleetInfo(in);
        }

        @Override
        public FleetInfo[] newArray(int size) {
            return new FleetInfo[size];
        }
    };


    /**
     * Serializes the instance with a fresh Gson into a JSON string; Gson skips static members, so
     * GSON and CREATOR are left out.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Treats two FleetInfo objects as equal when all the listed profile fields, the team list and
     * the web-view token list match. Only fleet_id and email go through Utils.assign before
     * comparing; the other fields are compared with their own equals. Objects of any other type,
     * and null, give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FleetInfo) {
            FleetInfo f = (FleetInfo) obj;
            // Settings flags, rating, wallet and the other configuration fields take no part in
            // equality; only the identity and profile fields named here are compared.
            return Utils.assign(fleet_id).equals(Utils.assign(f.fleet_id)) &&
                    Utils.assign(email).equals(Utils.assign(f.email)) &&
                    phone.equals(f.phone) &&
                    fleet_image.equals(f.fleet_image) &&
                    transport_type.equals(f.transport_type) &&
                    transport_desc.equals(f.transport_desc) &&
                    license.equals(f.license) &&
                    color.equals(f.color) &&
                    name.equals(f.name) &&
                    teams.equals(f.teams) &&
                    app_web_view_token.equals(f.app_web_view_token);
        }
        // Reached for null and for any object that is not a FleetInfo.
        return false;
    }

    public String getEmail() {
        return email;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFleet_image() {
        return fleet_image;
    }

    public void setFleet_image(String fleet_image) {
        this.fleet_image = fleet_image;
    }

    /**
     * Sets the raw flag read by isTeamEnabled; only 1 enables teams.
     */
    public void setIsTeamenabled(int is_team_enabled) {
        this.is_team_enabled = is_team_enabled;
    }

    public StripeDetails getStripeDetails() {
        return stripe_details;
    }

    public int getVerify_otp_before_job_status() {
        return verify_otp_before_job_status;
    }

    public int getRegistration_status() {
        return registration_status;
    }

    public void setRegistration_status(int registration_status) {
        this.registration_status = registration_status;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    public String getTransport_desc() {
        return transport_desc;
    }

    public void setTransport_desc(String transport_desc) {
        this.transport_desc = transport_desc;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIs_available() {
        return is_available;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, not a copy; after the Parcel constructor it is never null, but other
     * code paths may leave it null, which the team accessors check.
     */
    public ArrayList<Team> getTeams() {
        return teams;
    }

    /**
     * Private; only setSelectedTeam replaces the list through it.
     */
    private void setTeams(ArrayList<Team> teams) {
        this.teams = teams;
    }


    public ArrayList<DynamicMenuOptions> getApp_web_view_token() {
        return app_web_view_token;
    }

    /**
     * Inverted flag: returns true when terms_and_conditions is 0, so any other value, such as 1,
     * hides the terms.
     */
    public boolean showTermsAndConditions() {
        return terms_and_conditions == 0;
    }

    public void setTermsAndCondition(int terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    /**
     * Converts the string flag with Utils.toInt on every call; the stored value stays a string.
     */
    public int getRoutingStatus() {
        return Utils.toInt(has_routing);
    }

    public int getInvoicingModuleStatus() {
        return Utils.toInt(has_invoicing_module);
    }

    public int getApp_caching() {
        return Utils.toInt(app_caching);
    }

    public boolean isNexus() {
        return nexus == 1;
    }

    /**
     * Checks for null before conversion and enables the schedule view only when the value converts
     * to 1.
     */
    public boolean isViewSchedule() {
        return fleet_calendar__view_status != null && (Utils.toInt(fleet_calendar__view_status) == 1);
    }

    public int getLayoutType() {
        return Utils.toInt(layout_type);
    }

    public void setLayoutType(String layout_type) {
        this.layout_type = layout_type;
    }

    /**
     * Same pattern as isViewSchedule: null gives false, and only a value that converts to 1 gives
     * true.
     */
    public boolean isCreateTaskEnable() {
        return create_task != null && (Utils.toInt(create_task) == 1);
    }

    /**
     * True when at least one taxi ride exists; callers should check this before getTaxiTask, which
     * reads index 0.
     */
    public boolean isTaxiTask() {
        return taxi_rides != null && taxi_rides.size() > 0;
    }

    public boolean isUdpEnable() {
        return Utils.toInt(enable_UDP) == 1;
    }

    public boolean isEarningsEnable() {
        return earnings == 1;
    }

    public boolean isMealEarningEnable() {
        return agent_meals == 1;
    }

    /**
     * Needs both the flag at 1 and a non-null fugu_token; a flag of 1 without a token reads as
     * disabled.
     */
    public boolean isHippoChatEnable() {
        return fugu_chat == 1 && fugu_token != null;
    }

    public boolean isVideoCallEnabled() {
        return is_video_enabled == 1;
    }

    public boolean isPunched() {
        return attendance_status == 1;
    }

    public boolean isFaceAuthenticationEnabled() {
        return face_authentication == 1;
    }

    /**
     * Uses the custom label when it is non-null and non-empty, otherwise the localized chat string
     * resource.
     */
    public String getHippoChatName(Context context) {
        return call_fugu_as != null && !call_fugu_as.isEmpty() ? call_fugu_as : Restring.getString(context, R.string.chat);
    }

    public String getTaskName(Context context) {
        return Utils.isEmpty(call_tasks_as) ? Restring.getString(context, R.string.task) : call_tasks_as;
    }

    public boolean isFaceProfileImageAvailable() {
        return is_face_profile_image == 1;
    }

    public void setFace_authentication(int face_authentication) {
        this.face_authentication = face_authentication;
    }

    public void setIs_face_profile_image(int is_face_profile_image) {
        this.is_face_profile_image = is_face_profile_image;
    }

    /**
     * Requires a non-null app_web_view_token list as well as the flag; the list may still be
     * empty.
     */
    public boolean isAppWebViewEnable() {
        return app_web_view == 1 && app_web_view_token != null;
    }

    public String getHippoToken() {
        return fugu_token;
    }

    public int getFleet_Signup() {
        return fleet_signup;
    }

    public boolean isRatingAndCommentEnable() {
        return rating_comments == 1;
    }


    /**
     * Returns the first ride only; on an empty list get(0) throws IndexOutOfBoundsException, and
     * on a null list it throws NullPointerException.
     */
    public Task getTaxiTask() {
        return taxi_rides.get(0);
    }

    public ArrayList<Task> getTaxiTaskList() {
        return taxi_rides;
    }

    /**
     * A stored 0 means unset and becomes 7; for example 14 is returned as 14, and 0 as 7.
     */
    public int getAvailability_days_limit() {
        return availability_days_limit == 0 ? 7 : availability_days_limit;
    }

    public ArrayList<CustomField> getSignup_template_data() {
        return signup_template_data;
    }

    public void setSignup_template_data(ArrayList<CustomField> signup_template_data) {
        this.signup_template_data = signup_template_data;
    }

    /**
     * Passes the stored text through Utils.assign; the signup info and admin message getters below
     * do the same.
     */
    public String getFleet_signup_otp_message() {
        return Utils.assign(fleet_signup_otp_message);
    }

    public String getFleet_signup_info() {
        return Utils.assign(fleet_signup_info);
    }

    public String getAdmin_action_message() {
        return Utils.assign(admin_action_message);
    }

    public void setAdmin_action_message(String admin_action_message) {
        this.admin_action_message = admin_action_message;
    }

    public String getSignup_template_name() {
        return signup_template_name;
    }

    public boolean showTeam() {
        return show_team == 1;
    }

    public boolean isScanTaskEnable() {
        return barcode == 1;
    }

    public boolean isValidateTask() {
        return validateTask == 1;
    }


    /**
     * Inverted flag: true when logistics is 0, so 1 and any other value mean logistics is on.
     */
    public boolean isLogisticDisable() {
        return logistics == 0;
    }

    public float getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(float average_rating) {
        this.average_rating = average_rating;
    }

    /**
     * Reads the selected team as the first entry of the teams list; with no teams it returns the
     * localized select prompt instead.
     */
    public String getSelectedTeam(Activity context) {
        return getTeams() == null || getTeams().isEmpty() ? Restring.getString(context, R.string.select_text) : getTeams().get(0).getTeam_name();
    }

    /**
     * Returns 0 for a null or empty list, otherwise the first team's id.
     */
    public int getSelectedTeamId() {
        return getTeams() == null || getTeams().isEmpty() ? 0 : getTeams().get(0).getTeam_id();
    }

    /**
     * Same lookup as getSelectedTeam(Activity), but returns null instead of a prompt when there is
     * no team.
     */
    public String getSelectedTeam() {
        return getTeams() == null || getTeams().isEmpty() ? null : getTeams().get(0).getTeam_name();
    }

    /**
     * Replaces the whole teams list with a single new Team that has only its name set; the earlier
     * teams, and the id of the old selection, are dropped.
     */
    public void setSelectedTeam(String team) {
        ArrayList<Team> arrayList = new ArrayList<>();
        Team team1 = new Team();
        team1.setTeam_name(team);
        arrayList.add(team1);
        setTeams(arrayList);
    }

    public boolean isTeamEnabled() {
        return is_team_enabled == 1;

    }

    /**
     * Converts the stored string id with Utils.toInt on each call; use getUserIdInString for the
     * raw value.
     */
    public int getUser_id() {
        return Utils.toInt(user_id);
    }

    /**
     * Returns the raw string exactly as stored, which may be null.
     */
    public String getUserIdInString() {
        return user_id;
    }

    public boolean isTNCEnabled() {
        return terms_and_conditions_enabled == 1;
    }

    public ArrayList<Rights> getFleetRights() {
        return fleet_rights;
    }

    public boolean isTaskView() {
        return task_view == 1;
    }

    /**
     * Multiplier applied to distances, 1.0 unless a parcel sets another value.
     */
    public double getDistancefactor() {
        return distance_multiplication_factor;
    }

    public boolean isActiveTask() {
        return active_tasks == 1;
    }

    public boolean isOnDemand() {
        return on_demand == 1;
    }

    public boolean isCustomerOtpEnabled() {
        return customer_otp_service == 1;
    }

    /**
     * Read through getCallFleetAs, which falls back to a string resource when it is empty.
     */
    private String call_fleet_as;

    public boolean isFleetWalletEnable() {
        return fleet_wallet == 1;
    }

    public boolean isStripeConnect() {
        return stripe_connect == 1;
    }

    public boolean isPaypalPayOut() {
        return paypal == 1;
    }

    public boolean isBankInfoRequired() {
        return bank_info_required == 1;
    }

    public int getBankInfoRequired() {
        return bank_info_required;
    }

    public void setBankInfoRequired(int bankInfoRequired) {
        this.bank_info_required = bankInfoRequired;
    }

    /**
     * Passes company_name through Utils.assign before returning it.
     */
    public String getCompanyName() {
        return Utils.assign(company_name);
    }

    public boolean isCheckrEnable() {
        return checkr == 1;
    }

    public CheckerDocumentUrl getCheckerDocumentUrl() {
        return checkr_document_url;
    }

    /**
     * Pending means checkr_authorization is 0; any other value, including 1, counts as not
     * pending.
     */
    public boolean isCheckerAuthorizationPending() {
        return checkr_authorization == 0;
    }

    public int getCheckerAuthorization() {
        return checkr_authorization;
    }

    public void setCheckerAuthorization(int checkr_authorization) {
        this.checkr_authorization = checkr_authorization;
    }

    public Map getMap() {
        return map;
    }

    public PayoutObject getPayout_object() {
        return payout_object;
    }

    public void setPayout_object(PayoutObject payout_object) {
        this.payout_object = payout_object;
    }

    public String getDate_format() {
        return date_format;
    }

    public void setDate_format(String date_format) {
        this.date_format = date_format;
    }

    public String getTime_format() {
        return time_format;
    }

    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }

    public boolean isSequentialTask() {
        return task_sorting == 1;
    }

    public ArrayList<RuleDefinition> getFleet_actions() {
        return fleet_actions;
    }

    public void setFleet_actions(ArrayList<RuleDefinition> fleet_actions) {
        this.fleet_actions = fleet_actions;
    }

    public int getOnDemandStartTime() {
        return on_demand_auto_start_time;
    }

    public boolean isBlockOverlay() {
        return block_overlay == 1;
    }

    public String[] getCancel_reasons() {
        return cancel_reasons;
    }

    public void setCancel_reasons(String[] cancel_reasons) {
        this.cancel_reasons = cancel_reasons;
    }

    public boolean isFreelancerEnable() {
        return freelancer == 1;
    }

    public void setFreelancer(int freelancer) {
        this.freelancer = freelancer;
    }

    public boolean showFreelancerTask() {
        return show_freelancer_task == 1;
    }

    public MapConfig getMapConfig() {
        return map_config;
    }

    /**
     * Returns the decrypted object, filled from the parcel or by DecryptData; it is null until one
     * of them sets it.
     */
    public AWS getAws() {
        return aws;
    }


    public boolean getAutomatic_barcode() {
        return automatic_barcode == 1;
    }

    /**
     * Inverted flag: chat is enabled for every value except 1, so both 0 and 2 read as enabled.
     */
    public boolean isPeerToPeerChatEnabled() {
        return peer2peer_chat_disabled != 1;
    }

    public boolean getCapacity_management() {
        return capacity_management == 1;
    }

    public boolean isMerchant() {
        return is_merchant == 1;
    }

    public boolean isCompareFaceUsingSDK() {
        return compare_face_using_sdk == 1;
    }

    public boolean getPaytmAddon() {
        return paytm == 1;
    }

    public int getPaytm_transfer_mode() {
        return paytm_transfer_mode;
    }

    public boolean getPaytmAgentCommision() {
        return paytm_agent_commision == 1;
    }

    /**
     * Both strings must equal "true" ignoring case; for example "TRUE" and "true" pass, while "1"
     * or a null tag_based_incentives yields false.
     */
    public boolean isAgentIncentiveAddonEnabled() {
        return (agent_incentives != null && agent_incentives.equalsIgnoreCase("true")) && ("true".equalsIgnoreCase(tag_based_incentives));
    }

    public AppTaskTileColor getAppTaskTileColor() {
        return app_task_tile_color;
    }

    public boolean isHeatMapEnabled() {
        return is_heatMap_enabled == 1;
    }

    /**
     * Any value of 0 or below falls back to 50; for example 20 stays 20, and 0 or -5 become 50.
     */
    public int getPaginationLimit() {
        return pagination_default_limit > 0 ? pagination_default_limit : 50;
    }

    public int getHeatMapType() {
        return heatMap_type;
    }

    public boolean isAgentHourlyEarningAddonEnabled() {
        return agent_hourly_earnings == 1;
    }

    public int getAgent_meals() {
        return agent_meals;
    }

    public void setAgent_meals(int agent_meals) {
        this.agent_meals = agent_meals;
    }

    public int getCreate_return_task() {
        return create_return_task;
    }

    public void setCreate_return_task(int create_return_task) {
        this.create_return_task = create_return_task;
    }

    /**
     * Exposes the int flag as a boolean, true only for 1; the setter takes the raw int.
     */
    public boolean getReschedule_task() {
        return reschedule_task == 1;
    }

    public void setReschedule_task(int reschedule_task) {
        this.reschedule_task = reschedule_task;
    }

    /**
     * True only when show_reschedule_reason is exactly 1; it starts at 0.
     */
    public boolean getShowRescheduleReason() {
        return show_reschedule_reason == 1;
    }

    public void setShowRescheduleReason(int show_reschedule_reason) {
        this.show_reschedule_reason = show_reschedule_reason;
    }


    /**
     * True only when mappr_contribution is 1; getMappr_contribution returns the raw int.
     */
    public boolean isMapprContributionEnable() {
        return mappr_contribution == 1;
    }

    public void setMappr_contribution(int mappr_contribution) {
        this.mappr_contribution = mappr_contribution;
    }

    public String getMapprContributionUrl() {
        return mappr_contribution_url;
    }

    public String getAgentPaymentType() {
        return agent_payment_type;
    }

    public int getWhatsapp_agent() {
        return whatsapp_agent;
    }

    public void setWhatsapp_agent(int whatsapp_agent) {
        this.whatsapp_agent = whatsapp_agent;
    }

    public int getMappr_contribution() {
        return mappr_contribution;
    }

    public String[] getAgent_off_duty_reasons() {
        return agent_off_duty_reasons;
    }

    public void setAgent_off_duty_reasons(String[] agent_off_duty_reasons) {
        this.agent_off_duty_reasons = agent_off_duty_reasons;
    }

    public int getShow_agent_off_duty_reasons() {
        return show_agent_off_duty_reasons;
    }

    public void setShow_agent_off_duty_reasons(int show_agent_off_duty_reasons) {
        this.show_agent_off_duty_reasons = show_agent_off_duty_reasons;
    }

    public int getDisable_agent_delete() {
        return disable_agent_delete;
    }

    public void setDisable_agent_delete(int disable_agent_delete) {
        this.disable_agent_delete = disable_agent_delete;
    }

    public int getHome_service_add_on() {
        return home_service_add_on;
    }

    /**
     * Stores the raw int; the class offers no boolean view of this flag.
     */
    public void setHome_service_add_on(int home_service_add_on) {
        this.home_service_add_on = home_service_add_on;
    }
}
