package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** An id and a name, as the itinerary service gives a group of lines, a direction or a destination. */
public class TupleIdName implements Parcelable {

    private Integer id;

    private String name;

    public TupleIdName() {
    }

    public TupleIdName(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    protected TupleIdName(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
    }

    public static final Creator<TupleIdName> CREATOR = new Creator<TupleIdName>() {
        @Override
        public TupleIdName createFromParcel(Parcel in) {
            return new TupleIdName(in);
        }

        @Override
        public TupleIdName[] newArray(int size) {
            return new TupleIdName[size];
        }
    };
}
