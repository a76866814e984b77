/*
 * Holds one notification as eight string fields and lets it travel between Android components as a
 * Parcelable. Instances are filled through the all-fields constructor, through the setters, or
 * through the Parcel constructor that CREATOR calls when Android rebuilds the object from an
 * Intent extra or Bundle. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, because a Parcel stores values by position and keeps no field names.
 */
package com.torsavio.nrbjobs.models.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class MainNotificationModel  implements Parcelable{
    /**
     * Every field is a plain String, the dates included, so no parsing or validation happens here
     * and any field may be null.
     */
    private String notification_id;
    private String notification_role;
    private String notification_title;
    private String notification_message;
    private String notification_pic;
    private String notification_date;
    private String notification_expired_date;
    private String notification_type;

    /**
     * Android looks up this static field by name when unparcelling; createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of null slots of the requested
     * size.
     */
    public static final Creator<MainNotificationModel> CREATOR = new Creator<MainNotificationModel>() {
        @Override
        public MainNotificationModel createFromParcel(Parcel in) {
            return new MainNotificationModel(in);
        }

        @Override
        public MainNotificationModel[] newArray(int size) {
            return new MainNotificationModel[size];
        }
    };

    /**
     * Leaves all fields null, for callers that fill the object through the setters.
     */
    public MainNotificationModel() {
    }

    /**
     * The parameter order, id through type, matches the order used by writeToParcel and the Parcel
     * constructor.
     */
    public MainNotificationModel(String notification_id, String notification_role, String notification_title, String notification_message, String notification_pic, String notification_date, String notification_expired_date,String notification_type) {
        this.notification_id = notification_id;
        this.notification_role = notification_role;
        this.notification_title = notification_title;
        this.notification_message = notification_message;
        this.notification_pic = notification_pic;
        this.notification_date = notification_date;
        this.notification_expired_date = notification_expired_date;
        this.notification_type=notification_type;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; if type were read
     * before pic, the picture value would land in notification_type. A null that writeString wrote
     * comes back as null.
     */
    public MainNotificationModel(Parcel in) {
        notification_id = in.readString();
        notification_role = in.readString();
        notification_title = in.readString();
        notification_message = in.readString();
        notification_pic = in.readString();
        notification_date = in.readString();
        notification_expired_date = in.readString();
        notification_type = in.readString();
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_role() {
        return notification_role;
    }

    public void setNotification_role(String notification_role) {
        this.notification_role = notification_role;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public String getNotification_message() {
        return notification_message;
    }

    public void setNotification_message(String notification_message) {
        this.notification_message = notification_message;
    }

    public String getNotification_pic() {
        return notification_pic;
    }

    public void setNotification_pic(String notification_pic) {
        this.notification_pic = notification_pic;
    }

    public String getNotification_date() {
        return notification_date;
    }

    public void setNotification_date(String notification_date) {
        this.notification_date = notification_date;
    }

    public String getNotification_expired_date() {
        return notification_expired_date;
    }

    public void setNotification_expired_date(String notification_expired_date) {
        this.notification_expired_date = notification_expired_date;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight strings in a fixed order and ignores flags; a new field needs a write here
     * and a read at the same position in the Parcel constructor, or every later field shifts by
     * one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notification_id);
        dest.writeString(notification_role);
        dest.writeString(notification_title);
        dest.writeString(notification_message);
        dest.writeString(notification_pic);
        dest.writeString(notification_date);
        dest.writeString(notification_expired_date);
        dest.writeString(notification_type);
    }
}
