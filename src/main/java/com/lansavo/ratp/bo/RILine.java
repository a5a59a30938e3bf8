/*
 * Carries a transport line's id, code and name between Android components as a Parcelable.
 * writeToParcel writes id, code and name in that order, and the Parcel constructor reads them back
 * in the same order, so the two must always change together.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** A line of an itinerary's transport segment: its id, code and name. */
public class RILine implements Parcelable {

    private Integer id;

    private String code;

    private String name;

    public RILine() {
    }

    public RILine(Integer id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    protected RILine(Parcel in) {
        // readValue returns Object, hence the cast; because id was written with writeValue, a null
        // id comes back as null instead of failing.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        code = in.readString();
        name = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
        dest.writeString(code);
        dest.writeString(name);
    }

    public static final Creator<RILine> CREATOR = new Creator<RILine>() {
        @Override
        public RILine createFromParcel(Parcel in) {
            return new RILine(in);
        }

        @Override
        public RILine[] newArray(int size) {
            return new RILine[size];
        }
    };
}
