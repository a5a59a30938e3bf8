/*
 * Details of a transport segment: line, group of lines, direction, destination, an optional
 * service pattern, the stop points served and a last-call flag. These are mapped from XML
 * attributes and elements, and unknown JSON properties are ignored. Most object fields start as
 * empty instances rather than null, so getters return a usable object when the XML leaves them
 * out. The Parcel constructor and writeToParcel handle the same fields in the same order, with the
 * boolean flag carried as an int.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransportSegmentDetails extends SegmentDetails {

    @Attribute(required = false)
    private String type;
    /**
     * Starts as an empty object so a missing element yields an empty value instead of null; the
     * Parcel constructor replaces it with whatever was written, which may be null.
     */
    @Element(required = false)
    private TupleIdName groupOfLines = new TupleIdName();
    @Element(required = false)
    private RILine line = new RILine();
    @Element(required = false)
    private TupleIdName direction = new TupleIdName();
    @Element(required = false)
    private TupleIdName destination = new TupleIdName();
    /**
     * Package-private, unlike the other fields, so code in this package can read or set it
     * directly.
     */
    @Element(required = false)
    boolean lastCallForServiceLinkWithLine = false;
    /**
     * Unlike the other tuples, this one starts null, so callers have to check it before use.
     */
    @Element(required = false)
    private TupleIdName servicePattern = null;
    /**
     * Created up front so addStopPoints and readTypedList can fill it in place; getStopPoints
     * returns this live list.
     */
    @ElementList(required = false)
    private List<RIGeoPoint> stopPoints = new ArrayList<RIGeoPoint>();
    @Element(required = false)
    private EcoComparator ecoComparator;

    public TransportSegmentDetails() {
    }

    public TupleIdName getGroupOfLines() {
        return groupOfLines;
    }

    public void setGroupOfLines(TupleIdName groupOfLines) {
        this.groupOfLines = groupOfLines;
    }

    public RILine getLine() {
        return line;
    }

    public void setLine(RILine line) {
        this.line = line;
    }

    public TupleIdName getDestination() {
        return destination;
    }

    public void setDestination(TupleIdName destination) {
        this.destination = destination;
    }

    public TupleIdName getDirection() {
        return direction;
    }

    public void setDirection(TupleIdName direction) {
        this.direction = direction;
    }

    public boolean isLastCallForServiceLinkWithLine() {
        return lastCallForServiceLinkWithLine;
    }

    public void setLastCallForServiceLinkWithLine(
            boolean lastCallForServiceLinkWithLine) {
        this.lastCallForServiceLinkWithLine = lastCallForServiceLinkWithLine;
    }

    public TupleIdName getServicePattern() {
        return servicePattern;
    }

    public void setServicePattern(TupleIdName servicePattern) {
        this.servicePattern = servicePattern;
    }

    public List<RIGeoPoint> getStopPoints() {
        return stopPoints;
    }

    public void addStopPoints(RIGeoPoint stopPoint) {
        this.stopPoints.add(stopPoint);
    }

    public TransportSegmentDetails(Parcel parcel) {
        // Each read mirrors a write in writeToParcel one for one, and the class loader lets
        // readValue locate the value's class while unmarshalling.
        this.groupOfLines = (TupleIdName) parcel.readValue(TupleIdName.class.getClassLoader());
        this.line = (RILine) parcel.readValue(RILine.class.getClassLoader());
        this.direction = (TupleIdName) parcel.readValue(TupleIdName.class.getClassLoader());
        this.destination = (TupleIdName) parcel.readValue(TupleIdName.class.getClassLoader());
        // 1 becomes true and any other value false, matching the 1 or 0 written in writeToParcel.
        this.lastCallForServiceLinkWithLine = parcel.readInt() == 1;
        this.servicePattern = (TupleIdName) parcel.readValue(TupleIdName.class.getClassLoader());
        // Last, as in writeToParcel; fills the list that the field initializer already created.
        parcel.readTypedList(this.stopPoints, RIGeoPoint.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.groupOfLines);
        dest.writeValue(this.line);
        dest.writeValue(this.direction);
        dest.writeValue(this.destination);
        dest.writeInt(this.lastCallForServiceLinkWithLine ? 1 : 0);
        dest.writeValue(this.servicePattern);
        dest.writeTypedList(this.stopPoints);
    }

    public static final Parcelable.Creator<TransportSegmentDetails> CREATOR = new Parcelable.Creator<TransportSegmentDetails>() {
        @Override
        public TransportSegmentDetails createFromParcel(Parcel parcel) {
            return new TransportSegmentDetails(parcel);
        }

        @Override
        public TransportSegmentDetails[] newArray(int size) {
            return new TransportSegmentDetails[size];
        }
    };
}
