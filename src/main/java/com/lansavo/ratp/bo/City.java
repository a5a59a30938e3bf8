package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Root;

/** The city of a geographic point: its id, name and postal code. */
@Root(name = "city", strict = false)
public class City implements Parcelable {

    @org.simpleframework.xml.Attribute(required = false)
    private Integer id;

    @org.simpleframework.xml.Attribute(required = false)
    private String name;

    @org.simpleframework.xml.Attribute(required = false)
    private String zipCode;

    public City() {
    }

    public City(Integer id, String name, String zipCode) {
        this.id = id;
        this.name = name;
        this.zipCode = zipCode;
    }

    protected City(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        zipCode = in.readString();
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(zipCode);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
