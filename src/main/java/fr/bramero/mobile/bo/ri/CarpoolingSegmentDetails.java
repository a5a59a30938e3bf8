/*
 * Holds one carpooling leg: price attributes, geometry, start and end points, an emission
 * comparison, an id, a driver and car, a freeway flag and seat counts. Simple XML reads each from
 * an optional element, JSON reading ignores unknown properties, and the object crosses Android
 * components as a Parcelable. The Parcel constructor must read the eleven parceled fields in
 * exactly the order writeToParcel writes them, or each later value lands in the wrong field.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.RIGeoPoint;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolingSegmentDetails extends SegmentDetails implements Parcelable {

    /**
     * type is not written to the parcel, so a parceled copy comes back with type null.
     */
    @Attribute(required = false)
    private String type;

    @Element(required = false)
    private CarpoolingAttributes attributes;

    @Element(required = false)
    private Geometry geometry;

    @Element(required = false)
    private RIGeoPoint startPoint;

    @Element(required = false)
    private RIGeoPoint endPoint;

    @Element(required = false)
    private EcoComparator ecoComparator;

    @Element(required = false)
    private String id;

    @Element(required = false)
    private Driver driver;

    @Element(required = false)
    private Car car;

    /**
     * These are boxed types, so absence after XML or JSON reading is null. Across a parcel, only
     * freeway keeps that null.
     */
    @Element(required = false)
    private Boolean freeway;

    @Element(required = false)
    private Integer seats;

    @Element(required = false)
    private Integer seatsLeft;

    public CarpoolingSegmentDetails() {
        // Default constructor
    }

    public static final Creator<CarpoolingSegmentDetails> CREATOR = new Creator<CarpoolingSegmentDetails>() {
        @Override
        public CarpoolingSegmentDetails createFromParcel(final Parcel in) {
            return new CarpoolingSegmentDetails(in);
        }

        @Override
        public CarpoolingSegmentDetails[] newArray(final int size) {
            return new CarpoolingSegmentDetails[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step. readValue restores null for any object written as null
     * and uses the given class loader to find the recorded Parcelable class.
     */
    public CarpoolingSegmentDetails(Parcel in) {
        super();
        attributes = (CarpoolingAttributes) in.readValue(CarpoolingAttributes.class.getClassLoader());
        geometry = (Geometry) in.readValue(Geometry.class.getClassLoader());
        startPoint =  (RIGeoPoint) in.readValue(RIGeoPoint.class.getClassLoader());
        endPoint =  (RIGeoPoint) in.readValue(RIGeoPoint.class.getClassLoader());
        ecoComparator = (EcoComparator) in.readValue(EcoComparator.class.getClassLoader());
        id = in.readString();
        driver = (Driver) in.readValue(Driver.class.getClassLoader());
        car = (Car) in.readValue(Car.class.getClassLoader());
        // -1 encodes a null freeway flag
        byte freewayValue = in.readByte();
        // A written 1 reads as true. A 0, or any other byte except -1, reads as false.
        freeway = freewayValue == -1 ? null : freewayValue == 1;
        // Seat counts return as autoboxed ints. A count that was null when written comes back as 0
        // here, never null.
        seats = in.readInt();
        seatsLeft = in.readInt();
    }

    public CarpoolingAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CarpoolingAttributes attributes) {
        this.attributes = attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public RIGeoPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(RIGeoPoint startPoint) {
        this.startPoint = startPoint;
    }

    public RIGeoPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(RIGeoPoint endPoint) {
        this.endPoint = endPoint;
    }

    public EcoComparator getEcoComparator() {
        return ecoComparator;
    }

    public void setEcoComparator(EcoComparator ecoComparator) {
        this.ecoComparator = ecoComparator;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public Boolean getFreeway() {
        return freeway;
    }

    public void setFreeway(Boolean freeway) {
        this.freeway = freeway;
    }

    public Integer getSeats() {
        return seats;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public Integer getSeatsLeft() {
        return seatsLeft;
    }

    public void setSeatsLeft(Integer seatsLeft) {
        this.seatsLeft = seatsLeft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(geometry);
        dest.writeValue(startPoint);
        dest.writeValue(endPoint);
        dest.writeValue(ecoComparator);
        dest.writeString(id);
        dest.writeValue(driver);
        dest.writeValue(car);
        // Three-state encoding that the Parcel constructor decodes: null becomes -1, true becomes
        // 1 and false becomes 0.
        dest.writeByte((byte) (freeway == null ? -1 : freeway ? 1 : 0));
        // writeInt needs a primitive, so a null count is written as 0 to avoid unboxing null. For
        // example, seatsLeft null is written as 0 and reads back as Integer 0.
        dest.writeInt(seats == null ? 0 : seats);
        dest.writeInt(seatsLeft == null ? 0 : seatsLeft);
    }
}
