/*
 * Holds one itinerary result: start and end times, duration, connection count, accessibility text,
 * a perturbation impact, the traffic situations it touches and its ordered list of segments. The
 * fields are annotated for Simple XML, where every element is optional, and for Jackson, which
 * ignores unknown properties. They can also be filled through the setters and add methods. As a
 * Parcelable, the Parcel constructor and writeToParcel must handle the same fields in the same
 * order. Enums travel as their constant names, and the situation set travels as a list.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.Segment.ImpactPerturbationType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@JsonIgnoreProperties(ignoreUnknown = true)
@Root
public class RIItinerary implements Parcelable {

    /**
     * These constants cross parcels by name and are rebuilt with valueOf, so renaming or removing
     * one makes reading an older written name throw.
     */
    public enum ItineraryType {
        REGULAR, ADVISABLE;
    }

    @Element(required = false)
    private ItineraryType type;
    @Element(required = false)
    private String startTime;
    @Element(required = false)
    private EcoComparator ecoComparator;

    public ItineraryType getType() {
        return type;
    }

    public void setType(ItineraryType type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public EcoComparator getEcoComparator() {
        return ecoComparator;
    }

    public void setEcoComparator(EcoComparator ecoComparator) {
        this.ecoComparator = ecoComparator;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getConnectionNumber() {
        return connectionNumber;
    }

    public void setConnectionNumber(int connectionNumber) {
        this.connectionNumber = connectionNumber;
    }

    public String getAccessibility() {
        return accessibility;
    }

    public void setAccessibility(String accessibility) {
        this.accessibility = accessibility;
    }

    public ImpactPerturbationType getImpactPerburbation() {
        return impactPerburbation;
    }

    public void setImpactPerburbation(ImpactPerturbationType impactPerburbation) {
        this.impactPerburbation = impactPerburbation;
    }

    public List<Segment> getItinerarySegments() {
        return itinerarySegments;
    }

    /**
     * Returns the live set rather than a copy, so changes made by callers are what gets parceled.
     */
    public Set<Situation> getTrafficEvents() {
        return trafficEvents;
    }

    /**
     * The set relies on Situation.equals, so adding a situation with the same number and version
     * as one already held leaves the set unchanged, while a different version of the same number
     * is kept as a separate entry.
     */
    public void addTrafficEvents(Situation trafficEvent) {
        this.trafficEvents.add(trafficEvent);
    }

    public void addItinerarySegments(Segment itinerarySegment) {
        this.itinerarySegments.add(itinerarySegment);
    }

    /**
     * ArrayList throws IndexOutOfBoundsException when index is below 0 or above the current size;
     * an index equal to the size appends at the end.
     */
    public void addItinerarySegments(int index, Segment itinerarySegment) {
        this.itinerarySegments.add(index, itinerarySegment);
    }

    @Element(required = false)
    private String endTime;
    @Element(required = false)
    private int duration;
    @Element(required = false)
    private int connectionNumber;
    @Element(required = false)
    private String accessibility;
    @Element(required = false)
    private ImpactPerturbationType impactPerburbation;

    /**
     * Keeps distinct situations by number plus version; the initializer keeps it non-null for
     * addTrafficEvents even when the XML has no such list.
     */
    @ElementList(required = false)
    private Set<Situation> trafficEvents = new HashSet<>();

    /**
     * Ordered segments; the initializer creates the list before any constructor body runs, so the
     * Parcel constructor can fill it in place.
     */
    @ElementList(required = false)
    private List<Segment> itinerarySegments = new ArrayList<>();

    public RIItinerary() {
    }

    public RIItinerary(Parcel parcel) {
        // The type travels as its enum constant name, or as a null string when unset. Non-null
        // names are rebuilt with valueOf, so they must match a current ItineraryType constant.
        String typeName = parcel.readString();
        this.type = typeName == null ? null : ItineraryType.valueOf(typeName);
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.duration = parcel.readInt();
        this.connectionNumber = parcel.readInt();
        this.accessibility = parcel.readString();

        // Same null-or-name encoding as the type above, matching the write of impactPerburbation
        // in writeToParcel.
        String impactPerburbationTypeName = parcel.readString();
        this.impactPerburbation = impactPerburbationTypeName == null ? null : ImpactPerturbationType
                .valueOf(impactPerburbationTypeName);

        // Situations come back as a list and are rebuilt into a HashSet, so the writer's order is
        // not kept and any entries equal under Situation.equals collapse into one.
        ArrayList<Situation> trafficEvents = new ArrayList<Situation>();
        parcel.readTypedList(trafficEvents, Situation.CREATOR);
        this.trafficEvents = new HashSet<Situation>(trafficEvents);

        // Reads straight into the field's own list and must stay the last read, mirroring the
        // final write in writeToParcel.
        parcel.readTypedList(this.itinerarySegments, Segment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as a null string.
        dest.writeString(this.type == null ? null : this.type.name());
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.duration);
        dest.writeInt(this.connectionNumber);
        dest.writeString(this.accessibility);

        // A null impact is written as a null string, which the Parcel constructor turns back into
        // null.
        dest.writeString(this.impactPerburbation == null ? null : this.impactPerburbation.name());

        // writeTypedList needs a List, so the set is copied first; the resulting order follows
        // HashSet iteration and carries no meaning.
        dest.writeTypedList(new ArrayList<Situation>(this.trafficEvents));

        dest.writeTypedList(this.itinerarySegments);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RIItinerary> CREATOR = new Parcelable.Creator<RIItinerary>() {
        @Override
        public RIItinerary createFromParcel(Parcel parcel) {
            return new RIItinerary(parcel);
        }

        @Override
        public RIItinerary[] newArray(int size) {
            return new RIItinerary[size];
        }
    };
}
