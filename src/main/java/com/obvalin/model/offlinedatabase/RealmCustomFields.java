package com.obvalin.model.offlinedatabase;

import com.obvalin.model.CustomField;
import com.obvalin.retrofit2.CommonParamJson;

import io.realm.RealmObject;

/**
 * A custom-field change made offline (type says which: delete, image_added, audio_added, ...),
 * with the labels that place the field in its conditional parents. data holds the value or the
 * path of the file to upload.
 */
public class RealmCustomFields extends RealmObject {
    private String jobId, type, data, insertId, serverInsertId, caption, label, parentLabel, childLabel, data_type;
    private int conditionalLevel;
    private RealmCustomFields parentCustomField;

    public CommonParamJson.Builder getParamsAccordingToLevel(CommonParamJson.Builder builder, Object value) {
        return CustomField.levelParams(builder, parentLabel, childLabel, label, conditionalLevel, data_type, value);
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getInsertId() {
        return insertId;
    }

    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    public String getServerInsertId() {
        return serverInsertId;
    }

    public void setServerInsertId(String serverInsertId) {
        this.serverInsertId = serverInsertId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public void setParentLabel(String parentLabel) {
        this.parentLabel = parentLabel;
    }

    public String getChildLabel() {
        return childLabel;
    }

    public void setChildLabel(String childLabel) {
        this.childLabel = childLabel;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public int getConditionalLevel() {
        return conditionalLevel;
    }

    public void setConditionalLevel(int conditionalLevel) {
        this.conditionalLevel = conditionalLevel;
    }

    public RealmCustomFields getParentCustomField() {
        return parentCustomField;
    }

    public void setParentCustomField(RealmCustomFields parentCustomField) {
        this.parentCustomField = parentCustomField;
    }
}
