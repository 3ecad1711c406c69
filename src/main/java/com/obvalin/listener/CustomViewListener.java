package com.obvalin.listener;

import android.view.View;

import com.obvalin.model.CustomField;
import com.obvalin.model.ImageListItem;
import com.obvalin.model.Task;

import java.util.ArrayList;

/**
 * The task screen that hosts the custom field views.
 */
public interface CustomViewListener {
    void increaseHitCount(String message, String uniqueId, int fieldType);

    void decreaseHitCount(String uniqueId);

    void setBarcodeRequestCode(int barcodeRequestCode);

    void setCustomFieldPosition(CustomField customFieldViewPosition);

    void stopPlayer();

    void openAddCaptionsActivity(ArrayList<ImageListItem> imageListItems, int requestCode);

    void deleteCustomFieldImage(int position);

    void deleteCustomFieldDocument(int position);

    void setBarcodeView(View view);

    void onTaskDeleted(String message);

    Task getCurrentTask();

    void scanBarcodePopup(String message);
}
