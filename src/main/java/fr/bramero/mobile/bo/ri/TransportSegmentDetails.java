/*
 * Details of a public-transport segment: line, group of lines, direction, destination, service
 * pattern, ordered stop points, eco comparison and next real-time stop. It is filled from XML or
 * JSON, with unknown JSON properties ignored, and rebuilt across processes through its own
 * CREATOR. SegmentDetails.setBoundsTo reads its stop points to size a map. Most object fields
 * start as empty instances, so after the no-arg constructor their getters return non-null values;
 * servicePattern, ecoComparator and nextStopRealTime start null.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.RIGeoPoint;
import com.lansavo.ratp.bo.RILine;
import com.lansavo.ratp.bo.TupleIdName;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransportSegmentDetails extends SegmentDetails {

    /**
     * Filled from the "type" XML attribute, but not written to the parcel, so it is null after
     * unparcelling.
     */
    @Attribute(required = false, name = "type")
    private String type;

    /**
     * Non-null default after the no-arg constructor; the parcel constructor replaces it with
     * whatever was written, which may be null.
     */
    @Element(required = false)
    private TupleIdName groupOfLines = new TupleIdName();

    @Element(required = false)
    private RILine line = new RILine();

    @Element(required = false)
    private TupleIdName direction = new TupleIdName();

    @Element(required = false)
    private TupleIdName destination = new TupleIdName();

    @Element(required = false)
    private boolean lastCallForServiceLinkWithLine = false;

    /**
     * Unlike the other TupleIdName fields, this starts null, so callers of getServicePattern must
     * handle null.
     */
    @Element(required = false)
    private TupleIdName servicePattern = null;

    /**
     * Initialised here because readTypedList in the parcel constructor fills an existing list and
     * setBoundsTo iterates it without a null check.
     */
    @ElementList(required = false)
    private List<RIGeoPoint> stopPoints = new ArrayList<RIGeoPoint>();

    @Element(required = false)
    private EcoComparator ecoComparator;

    @ElementList(required = false)
    private NextStopRealTime nextStopRealTime;

    public TransportSegmentDetails() {
    }

    /**
     * Field initialisers run before this body, so stopPoints already exists when readTypedList
     * fills it. Reads follow writeToParcel's order field for field, and both must change together.
     */
    public TransportSegmentDetails(Parcel in) {
        groupOfLines = (TupleIdName) in.readValue(TupleIdName.class.getClassLoader());
        line = (RILine) in.readValue(RILine.class.getClassLoader());
        direction = (TupleIdName) in.readValue(TupleIdName.class.getClassLoader());
        destination = (TupleIdName) in.readValue(TupleIdName.class.getClassLoader());
        // The boolean is sent as an int: 1 reads back as true, and any other value as false.
        lastCallForServiceLinkWithLine = in.readInt() == 1;
        servicePattern = (TupleIdName) in.readValue(TupleIdName.class.getClassLoader());
        in.readTypedList(stopPoints, RIGeoPoint.CREATOR);
        ecoComparator = (EcoComparator) in.readValue(EcoComparator.class.getClassLoader());
        nextStopRealTime = (NextStopRealTime) in.readValue(NextStopRealTime.class.getClassLoader());
    }

    public static final Parcelable.Creator<TransportSegmentDetails> CREATOR = new Parcelable.Creator<TransportSegmentDetails>() {
        public TransportSegmentDetails createFromParcel(Parcel in) {
            return new TransportSegmentDetails(in);
        }

        public TransportSegmentDetails[] newArray(int size) {
            return new TransportSegmentDetails[size];
        }
    };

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

    public void setLastCallForServiceLinkWithLine(boolean lastCallForServiceLinkWithLine) {
        this.lastCallForServiceLinkWithLine = lastCallForServiceLinkWithLine;
    }

    public EcoComparator getEcoComparator() {
        return ecoComparator;
    }

    public void setEcoComparator(EcoComparator ecoComparator) {
        this.ecoComparator = ecoComparator;
    }

    public TupleIdName getServicePattern() {
        return servicePattern;
    }

    public void setServicePattern(TupleIdName servicePattern) {
        this.servicePattern = servicePattern;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect this object.
     */
    public List<RIGeoPoint> getStopPoints() {
        return stopPoints;
    }

    /**
     * Appends one point, despite the plural name; the list is never replaced because there is no
     * setter.
     */
    public void addStopPoints(RIGeoPoint stopPoints) {
        this.stopPoints.add(stopPoints);
    }

    public NextStopRealTime getNextStopRealTime() {
        return nextStopRealTime;
    }

    public void setNextStopRealTime(NextStopRealTime nextStopRealTime) {
        this.nextStopRealTime = nextStopRealTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(groupOfLines);
        dest.writeValue(line);
        dest.writeValue(direction);
        dest.writeValue(destination);
        // Encodes true as 1 and false as 0 to match the readInt() == 1 test.
        dest.writeInt(lastCallForServiceLinkWithLine ? 1 : 0);
        dest.writeValue(servicePattern);
        dest.writeTypedList(stopPoints);
        dest.writeValue(ecoComparator);
        dest.writeValue(nextStopRealTime);
    }
}
