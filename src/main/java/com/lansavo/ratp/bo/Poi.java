package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** A point of interest of the referential database: a bike, car-sharing or other station (table poi). */
public class Poi implements Parcelable, Comparable<Poi> {

    /** The kinds of points of interest, by their value in the poi table's type column. */
    public enum TYPE {
        VELIB(1),
        AUTOLIB(2),
        COMMUNAUTO(3);

        public final int typeValue;

        TYPE(int typeValue) {
            this.typeValue = typeValue;
        }

        /** The kind of that value, null for a value this version does not know. */
        public static TYPE convertToType(int typeValue) {
            for (TYPE type : values()) {
                if (type.typeValue == typeValue) {
                    return type;
                }
            }
            return null;
        }
    }

    private Integer id;
    private String name;
    private String normalizedName;
    private Double latitude;
    private Double longitude;
    private int type;
    private String apiId;

    public Poi() {
    }

    protected Poi(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        normalizedName = in.readString();
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        type = in.readInt();
        apiId = in.readString();
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNormalizedName() { return normalizedName; }
    public void setNormalizedName(String normalizedName) { this.normalizedName = normalizedName; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getApiId() { return apiId; }
    public void setApiId(String apiId) { this.apiId = apiId; }

    /** By name, accents and case aside. */
    @Override
    public int compareTo(Poi other) {
        return com.lansavo.ratp.util.TextUtils.normalize(name).compareTo(com.lansavo.ratp.util.TextUtils.normalize(other.name));
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(normalizedName);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeInt(type);
        dest.writeString(apiId);
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
}
