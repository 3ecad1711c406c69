package com.obvalin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.appdata.Constants;

/**
 * An image or document of a custom field. imageUrl is the local file or the URL it was shown
 * from; serverUrl is set once the file is uploaded. position is its index in the field's list.
 */
public class ImageListItem implements Parcelable {
    private String imageUrl, serverUrl, caption, captionText;
    private Constants.ActionEvent event = Constants.ActionEvent.NONE;
    private int position;

    public ImageListItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ImageListItem(String imageUrl, Constants.ActionEvent event) {
        this.imageUrl = imageUrl;
        this.event = event;
    }

    public ImageListItem(String imageUrl, String caption, Constants.ActionEvent event) {
        this.imageUrl = imageUrl;
        this.caption = caption;
        this.event = event;
    }

    private ImageListItem(Parcel in) {
        imageUrl = in.readString();
        serverUrl = in.readString();
        caption = in.readString();
        captionText = in.readString();
        event = Constants.ActionEvent.valueOf(in.readString());
        position = in.readInt();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * A picked document's "path&&label&&mimeType".
     */
    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public Constants.ActionEvent getEvent() {
        return event;
    }

    public void setEvent(Constants.ActionEvent event) {
        this.event = event;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(serverUrl);
        dest.writeString(caption);
        dest.writeString(captionText);
        dest.writeString(event.name());
        dest.writeInt(position);
    }

    public static final Creator<ImageListItem> CREATOR = new Creator<ImageListItem>() {
        @Override
        public ImageListItem createFromParcel(Parcel in) {
            return new ImageListItem(in);
        }

        @Override
        public ImageListItem[] newArray(int size) {
            return new ImageListItem[size];
        }
    };
}
