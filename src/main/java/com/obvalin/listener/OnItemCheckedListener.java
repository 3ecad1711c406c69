package com.obvalin.listener;

public interface OnItemCheckedListener {
    void onItemChecked(int checkedItemPosition, String checkedItemText);

    void onCancel();
}
