package com.obvalin.model.subtask;

import com.google.gson.Gson;

/**
 * A table cell. val is text, a number, a location object {add, lat, lng} or a list of images;
 * loc keeps a location's address as text. updatedValue holds an edit not yet committed.
 */
public class Body {
    private String id, head, loc;
    private Object val;
    private transient String updatedValue;
    private transient boolean editable;
    private transient int position;

    /**
     * The value as text: location objects and image lists as their JSON, whole numbers without a
     * fraction.
     */
    public String getVal(String type) {
        if (val == null) {
            return "";
        }
        if (val instanceof String) {
            return (String) val;
        }
        if (val instanceof Number) {
            double number = ((Number) val).doubleValue();
            return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
        }
        return new Gson().toJson(val);
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }

    public String getId() {
        return id;
    }

    public String getHead() {
        return head;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getUpdatedValue() {
        return updatedValue;
    }

    public void setUpdatedValue(String updatedValue) {
        this.updatedValue = updatedValue;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
