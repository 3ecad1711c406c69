package com.obvalin.model;

import java.util.ArrayList;

/**
 * One option of a conditional field: choosing value reveals the custom fields in items.
 */
public class ChildItem {
    private String id, value;
    private ArrayList<CustomField> items;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<CustomField> getItems() {
        return items;
    }
}
