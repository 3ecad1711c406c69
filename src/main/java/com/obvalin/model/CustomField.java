package com.obvalin.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.obvalin.appdata.Constants;
import com.obvalin.retrofit2.CommonParamJson;
import com.obvalin.utility.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A custom field of a task template or of the sign-up template, as the server sends it, plus the
 * agent's pending edit. app_side 0 is read only, 1 and 3 are read and write, 2 is hidden.
 * A field inside a conditional field's option has conditionalLevel 1 or more, parentLabel set to
 * the top conditional field's label and childLabel set to the option chosen in its parent. The
 * pending-edit fields travel with the task JSON that the offline store keeps.
 */
public class CustomField implements Parcelable {

    /**
     * The view that renders a field. It is told to reflect a field that was changed on another
     * screen.
     */
    public interface Listener {
        View render(CustomField instance);

        View getItemView();

        Constants.ActionEvent getStatus();

        void reflect(CustomField customField);

        Object getView();
    }

    public static class Caption {
        public String image_url, caption_data;
    }

    private String label, display_name, data_type, required, value, data, fleet_data, input, template_id, expiry_date;
    private int app_side, before_start, attribute, appCheck;
    private ArrayList<CustomFieldDropDownItem> dropdown;
    @SerializedName("child_items")
    private ArrayList<ChildItem> childItemList;
    private ArrayList<Caption> caption;

    public boolean needsUpdate, needsSync;
    private String updatedValue, updatedTimestamp, parentLabel, childLabel;
    private int conditionalLevel;
    private boolean readableFromProfile;
    private transient Listener listener;
    private transient CustomField parentCustomField;
    private transient ArrayList<ImageListItem> imageListItems;

    /**
     * Adds the keys that name the field to an update_custom_fields request, then its value as
     * data. A checklist's value, the JSON text of its items, goes as a JSON array.
     */
    public CommonParamJson.Builder getParamsAccordingToLevel(CommonParamJson.Builder builder, Object value) {
        return levelParams(builder, parentLabel, childLabel, label, conditionalLevel, data_type, value);
    }

    public static CommonParamJson.Builder levelParams(CommonParamJson.Builder builder, String parentLabel, String childLabel,
                                                      String label, int conditionalLevel, String dataType, Object value) {
        builder.add("custom_field_label", Utils.assign(parentLabel, label));
        if (conditionalLevel > 0) {
            builder.add("child_label", childLabel).add("item_label", label);
        }
        if ("Checklist".equals(dataType) && value instanceof String && !Utils.isEmpty((String) value)) {
            value = JsonParser.parseString((String) value);
        }
        return builder.add("data", value);
    }

    /**
     * The same keys for one entry of the offline sync request.
     */
    public void getParamsAccordingToLevel(JSONObject object, String value) {
        try {
            object.put("custom_field_label", Utils.assign(parentLabel, label));
            if (conditionalLevel > 0) {
                object.put("child_label", childLabel).put("item_label", label);
            }
            object.put("data", "Checklist".equals(data_type) && !Utils.isEmpty(value) ? new JSONArray(value) : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks this field as top level.
     */
    public void setConditionalLevel() {
        conditionalLevel = 0;
        parentLabel = null;
        childLabel = null;
        parentCustomField = null;
    }

    /**
     * Places this field under the option childItem of parent, whose label is parentLabel.
     */
    public void setConditionalValues(CustomField parent, String parentLabel, String childItem) {
        parentCustomField = parent;
        conditionalLevel = parent.conditionalLevel + 1;
        this.parentLabel = Utils.assign(parent.parentLabel, parentLabel);
        childLabel = childItem;
    }

    public boolean isShow() {
        return app_side != 2;
    }

    public boolean isReadOnly() {
        return app_side == 0 || readableFromProfile;
    }

    public boolean isWritable() {
        return app_side == 1 || app_side == 3;
    }

    public boolean isMandatory() {
        return Utils.toInt(required) == 1;
    }

    public boolean isBeforeStart() {
        return before_start == 1;
    }

    /**
     * No value yet, counting an empty list "[]" as none.
     */
    public boolean hasNoValue() {
        return Utils.assign(Utils.assign(Utils.assign(updatedValue, fleet_data), data)).isEmpty();
    }

    /**
     * A visible, editable mandatory field that is still empty.
     */
    public boolean isInComplete() {
        return isShow() && !isReadOnly() && isMandatory() && hasNoValue();
    }

    public Constants.ActionEvent getStatus() {
        return listener == null ? null : listener.getStatus();
    }

    public Object getView() {
        return listener == null ? null : listener.getView();
    }

    public String getLabelName(Context context) {
        return Utils.assign(display_name, label);
    }

    public boolean needsUpdate() {
        return needsUpdate;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public boolean isNeedsSync() {
        return needsSync;
    }

    public void setNeedsSync(boolean needsSync) {
        this.needsSync = needsSync;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return display_name;
    }

    public String getData_type() {
        return data_type;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getValue() {
        return value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFleet_data() {
        return fleet_data;
    }

    public void setFleet_data(String fleet_data) {
        this.fleet_data = fleet_data;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public int getApp_side() {
        return app_side;
    }

    public String getApp_sideString() {
        return String.valueOf(app_side);
    }

    public int getAttribute() {
        return attribute;
    }

    public int getAppCheck() {
        return appCheck;
    }

    public ArrayList<CustomFieldDropDownItem> getDropdown() {
        return dropdown;
    }

    public ArrayList<ChildItem> getChildItemList() {
        return childItemList;
    }

    public ArrayList<Caption> getCaption() {
        return caption;
    }

    public String getUpdatedValue() {
        return updatedValue;
    }

    public void setUpdatedValue(String updatedValue) {
        this.updatedValue = updatedValue;
    }

    public String getUpdatedTimestamp() {
        return updatedTimestamp;
    }

    public void setUpdatedTimestamp(String updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public String getChildLabel() {
        return childLabel;
    }

    public int getConditionalLevel() {
        return conditionalLevel;
    }

    public CustomField getParentCustomField() {
        return parentCustomField;
    }

    public boolean isReadableFromProfile() {
        return readableFromProfile;
    }

    public void setReadableFromProfile(boolean readableFromProfile) {
        this.readableFromProfile = readableFromProfile;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ArrayList<ImageListItem> getImageListItems() {
        return imageListItems;
    }

    public void setImageListItems(ArrayList<ImageListItem> imageListItems) {
        this.imageListItems = imageListItems;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Travels as its JSON, so the listener and the parent link stay behind.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static final Creator<CustomField> CREATOR = new Creator<CustomField>() {
        @Override
        public CustomField createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CustomField.class);
        }

        @Override
        public CustomField[] newArray(int size) {
            return new CustomField[size];
        }
    };
}
