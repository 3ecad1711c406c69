package com.obvalin.model.subtask;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A table column. type is text, number, phone, dropdown, location, image or status; app_side and
 * required work as for custom fields.
 */
public class Head {
    private String id, label, type, arth;
    @SerializedName("display_name")
    private String displayName;
    private int show, app_side, required;
    private ArrayList<String> dropdown;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getType() {
        return type;
    }

    public String getArth() {
        return arth;
    }

    public int getShow() {
        return show;
    }

    public int getApp_side() {
        return app_side;
    }

    public int getRequired() {
        return required;
    }

    public ArrayList<String> getDropdown() {
        return dropdown;
    }

    public boolean isMandatory() {
        return required == 1;
    }

    public boolean isEditable() {
        return app_side == 1 || app_side == 3;
    }
}
