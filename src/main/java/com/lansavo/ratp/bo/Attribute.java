package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

/** A key and value of a geographic point, e.g. an exit's number (numeroSortie) or plate (libellePlaque). */
@Root(name = "attribute", strict = false)
public class Attribute implements Parcelable, Comparable<Attribute> {

    @org.simpleframework.xml.Attribute(required = false)
    private String key;

    @org.simpleframework.xml.Attribute(required = false)
    private String value;

    public Attribute() {
    }

    public Attribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    protected Attribute(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** By key, then value (a key such as libellePlaque1, libellePlaque2 orders the values it numbers). */
    @Override
    public int compareTo(Attribute other) {
        int byKey = String.valueOf(key).compareTo(String.valueOf(other.key));
        return byKey != 0 ? byKey : String.valueOf(value).compareTo(String.valueOf(other.value));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
