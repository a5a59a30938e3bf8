package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** An id and a name, as the timetable service gives a direction, a destination or a stop point. */
public class PairIdName implements Parcelable {

    private Integer id;

    private String name;

    public PairIdName() {
    }

    public PairIdName(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    protected PairIdName(Parcel in) {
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

    public static final Creator<PairIdName> CREATOR = new Creator<PairIdName>() {
        @Override
        public PairIdName createFromParcel(Parcel in) {
            return new PairIdName(in);
        }

        @Override
        public PairIdName[] newArray(int size) {
            return new PairIdName[size];
        }
    };
}
