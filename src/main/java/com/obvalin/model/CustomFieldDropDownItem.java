package com.obvalin.model;

public class CustomFieldDropDownItem {
    private String id, value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
