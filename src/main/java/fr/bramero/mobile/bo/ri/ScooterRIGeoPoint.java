/*
 * Extends RIGeoPoint with scooter data (update timestamps, battery, display name, address, plate,
 * two URLs and a status). It makes the whole object Parcelable by writing the inherited fields
 * through the superclass getters and restoring them through its setters. writeToParcel and the
 * Parcel constructor must list the same values in the same order with matching read and write
 * calls, or every later field is decoded from the wrong bytes.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.Attribute;
import com.lansavo.ratp.bo.City;
import com.lansavo.ratp.bo.RIGeoPoint;

public class ScooterRIGeoPoint extends RIGeoPoint implements Parcelable {

    /**
     * -1 and empty strings mark values not yet set. The Parcel constructor replaces all of them,
     * and a null string written for any of them comes back as null rather than the empty default.
     */
    private long dateUpdate = -1;
    private long dateUpdateFlux = -1;
    private String battery = "";
    private String nameToShow = "";
    private String address = "";
    private String plate = "";
    private String url = "";
    private String urlMobile = "";
    private int status = -1;

    public ScooterRIGeoPoint() {
    }

    protected ScooterRIGeoPoint(Parcel in) {
        super();
        this.setType(in.readString());
        // Id, stop-in-station flag, zone and score go through writeValue and readValue, which
        // store a type tag and so let null survive. The casts assume the same boxed types were
        // written.
        this.setId((Integer)in.readValue(Integer.class.getClassLoader()));
        this.setName(in.readString());
        this.setAccessibility(in.readString());
        this.setLatitude(in.readDouble());
        this.setLongitude(in.readDouble());
        this.setStopInStation((Boolean)in.readValue(Boolean.class.getClassLoader()));
        this.setSchedule(in.readString());
        this.setZone((Integer)in.readValue(Integer.class.getClassLoader()));
        // The city is read with City's class loader to match writeParcelable on the write side,
        // and a null city comes back as null.
        this.setCity((City)in.readParcelable(City.class.getClassLoader()));
        this.setScore((Float)in.readValue(Float.class.getClassLoader()));
        // createTypedArrayList pairs with writeTypedList; an attribute list written as null comes
        // back as null.
        this.setAttributes(in.createTypedArrayList(Attribute.CREATOR));
        this.setDateUpdate(in.readLong());
        this.setDateUpdateFlux(in.readLong());
        this.setBattery(in.readString());
        this.setNameToShow(in.readString());
        this.setAddress(in.readString());
        this.setPlate(in.readString());
        this.setUrl(in.readString());
        this.setUrlMobile((in.readString()));
        this.setStatus(in.readInt());
    }

    public static final Creator<ScooterRIGeoPoint> CREATOR = new Creator<ScooterRIGeoPoint>() {
        @Override
        public ScooterRIGeoPoint createFromParcel(Parcel in) {
            return new ScooterRIGeoPoint(in);
        }

        @Override
        public ScooterRIGeoPoint[] newArray(int size) {
            return new ScooterRIGeoPoint[size];
        }
    };

    public long getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(long dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public long getDateUpdateFlux() {
        return dateUpdateFlux;
    }

    public void setDateUpdateFlux(long dateUpdateFlux) {
        this.dateUpdateFlux = dateUpdateFlux;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getNameToShow() {
        return nameToShow;
    }

    public void setNameToShow(String nameToShow) {
        this.nameToShow = nameToShow;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlMobile() {
        return urlMobile;
    }

    public void setUrlMobile(String urlMobile) {
        this.urlMobile = urlMobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getType());
        dest.writeValue(this.getId());
        dest.writeString(this.getName());
        dest.writeString(this.getAccessibility());
        dest.writeDouble(this.getLatitude());
        dest.writeDouble(this.getLongitude());
        dest.writeValue(this.getStopInStation());
        dest.writeString(this.getSchedule());
        dest.writeValue(this.getZone());
        dest.writeParcelable(this.getCity(), flags);
        dest.writeValue(this.getScore());
        dest.writeTypedList(this.getAttributes());
        // The subclass fields follow all inherited ones. The timestamps and status are primitives,
        // while the six strings may be null.
        dest.writeLong(this.dateUpdate);
        dest.writeLong(this.dateUpdateFlux);
        dest.writeString(this.battery);
        dest.writeString(this.nameToShow);
        dest.writeString(this.address);
        dest.writeString(this.plate);
        dest.writeString(this.url);
        dest.writeString(this.urlMobile);
        dest.writeInt(this.status);
    }
}
