/*
 * Wraps a single string value for use as a drop-down entry and makes it Parcelable, writing and
 * reading just that one string.
 */
package com.torsavio.nrbjobs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DropDownItem implements Parcelable {
    private String value;

    /**
     * Leaves value null; a null value still survives a parcel round trip, since writeString and
     * readString carry null.
     */
    public DropDownItem() {
    }

    public DropDownItem(String value) {
        this.value = value;
    }

    public DropDownItem(Parcel in) {
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    /**
     * Recreates items from a parcel through the Parcel constructor.
     */
    public static final Creator<DropDownItem> CREATOR = new Creator<DropDownItem>() {
        @Override
        public DropDownItem createFromParcel(Parcel in) {
            return new DropDownItem(in);
        }

        @Override
        public DropDownItem[] newArray(int size) {
            return new DropDownItem[size];
        }
    };
}
