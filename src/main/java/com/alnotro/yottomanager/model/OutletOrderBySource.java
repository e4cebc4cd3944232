package com.alnotro.yottomanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One entry of the "order_by_source" list: an order source and its order count. The count stays a
 * string exactly as received, so callers must parse it.
 */
public class OutletOrderBySource implements Serializable, Parcelable {
    private String label;
    private String value;

    /**
     * Reads label, then value, in the order writeToParcel writes them.
     */
    protected OutletOrderBySource(Parcel in) {
        label = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutletOrderBySource> CREATOR = new Creator<OutletOrderBySource>() {
        @Override
        public OutletOrderBySource createFromParcel(Parcel in) {
            return new OutletOrderBySource(in);
        }

        @Override
        public OutletOrderBySource[] newArray(int size) {
            return new OutletOrderBySource[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
