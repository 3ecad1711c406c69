package com.obvalin.model;

import com.obvalin.appdata.Constants;

/**
 * An image attached to a task, built from an "image_added" history entry or from a local file
 * being uploaded, and converted back with toTaskHistory. id stays empty until the server's
 * insertedID arrives.
 */
public class AddImageItem {
    private String id, image, caption;
    private Constants.ActionEvent event;

    public AddImageItem(TaskHistory history) {
        this.id = history.getId();
        this.image = history.getDescription();
        this.caption = history.getExtra_fields();
        this.event = Constants.ActionEvent.NONE;
    }

    public AddImageItem(String image, String caption) {
        this.id = "";
        this.image = image;
        this.caption = caption;
        this.event = Constants.ActionEvent.UPLOADING;
    }

    public TaskHistory toTaskHistory() {
        TaskHistory history = new TaskHistory();
        history.setId(id);
        history.setType("image_added");
        history.setDescription(image);
        history.setExtra_fields(caption);
        return history;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public String getCaption() {
        return caption;
    }

    public Constants.ActionEvent getEvent() {
        return event;
    }

    public void setEvent(Constants.ActionEvent event) {
        this.event = event;
    }
}
