/*
 * Push message payload that can be passed between Android components as a Parcelable. Integer
 * constants name message kinds, notification formats and version-update actions, each group in its
 * own numeric range. writeToParcel and readFromParcel must handle the same nine fields in the same
 * order, because a Parcel is read back by position. Adding a field means editing both methods.
 */
package com.jalderia.dictionary.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushDataResponseModel implements Parcelable {
    /**
     * Message codes form a block from 10000 to 10010. MESSAGE_PROFILE_UPDATE, declared further
     * down, takes 10000.
     */
    public static final int MESSAGE_SYNC_BOOKMARK = 10001;
    public static final int MESSAGE_RELOAD_DAILY_DEVOTIONAL = 10002;
    public static final int MESSAGE_RELOAD_VOTD = 10003;
    public static final int MESSAGE_NEW_BOOKMARK = 10004;
    public static final int MESSAGE_NEW_DAILY_DEVOTIONAL = 10005;
    public static final int MESSAGE_NEW_VOTD = 10006;
    public static final int MESSAGE_SET_FONT = 10007;
    public static final int MESSAGE_SET_LANGUAGE = 10008;
    public static final int MESSAGE_CHANGE_NOTIFICATION = 10009;
    public static final int MESSAGE_RELOAD_SHERMON_NOTE = 10010;

    /**
     * Notification format codes sit in the 2000 range, apart from the message codes.
     */
    public static final int NOTIFICATION_PLAIN_TEXT = 2000;
    public static final int NOTIFICATION_HTML_TEXT = 2001;

    public static final int MESSAGE_PROFILE_UPDATE = 10000;


    /**
     * Version-update codes use the 1000 range, so they do not collide with the message or
     * notification codes.
     */
    public static final int CANCEL_NEW_VERSION = 1002;
    public static final int DOWNLOAD_NEW_VERSION = 1001;
    public static final int DOWNLOAD_NEW_VERSION_FORCE = 1000;

    public int message_id;
    public String title;
    public String image_url;

    public String message;

    public String content;

    public String data;

    public String username;

    public int status_read;


    public long timestamp;


    /**
     * Sets seven fields. status_read and timestamp keep 0 until they are assigned or read from a
     * Parcel.
     */
    public PushDataResponseModel(int message_id, String title, String image_url, String message, String content, String data, String username) {
        this.message_id = message_id;
        this.title = title;
        this.image_url = image_url;
        this.message = message;
        this.content = content;
        this.data = data;
        this.username = username;
    }

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public PushDataResponseModel() {
    }

    /**
     * Parcelable Stuff
     *
     */
    public static final Parcelable.Creator<PushDataResponseModel> CREATOR = new Parcelable.Creator<PushDataResponseModel>() {
        // Android calls this when unparceling, and it delegates to the Parcel constructor.
        public PushDataResponseModel createFromParcel(Parcel in) {
            return new PushDataResponseModel(in);
        }

        // Returns an array of nulls, sized for the framework to fill.
        public PushDataResponseModel[] newArray(int size) {
            return new PushDataResponseModel[size];
        }

    };


    /**
     * CREATOR uses this to rebuild an instance field by field from the Parcel.
     */
    PushDataResponseModel(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that readFromParcel mirrors, and flags is not
        // consulted. Null strings come back as null.
        dest.writeInt(message_id);
        dest.writeString(title);
        dest.writeString(image_url);
        dest.writeString(message);
        dest.writeString(content);
        dest.writeString(data);
        dest.writeString(username);
        dest.writeInt(status_read);
        dest.writeLong(timestamp);
    }

    /**
     * Reads fields back in exactly the write order. A mismatch would shift every later value;
     * swapping title and image_url, for example, would put the image link into title.
     */
    private void readFromParcel(Parcel in) {
        message_id = in.readInt();
        title = in.readString();
        image_url = in.readString();
        message = in.readString();
        content = in.readString();
        data = in.readString();
        username = in.readString();
        status_read = in.readInt();
        timestamp = in.readLong();
    }
}
