/*
 * Models one itinerary as an ordered segment list plus times, duration, connection count,
 * accessibility, a perturbation impact, traffic events and an eco comparison, passed between
 * Android components as a Parcelable. Enums go into the parcel as their names and the event set
 * goes through a temporary list, so writeToParcel and the private Parcel constructor must keep the
 * same field order. The mode helpers walk the segment list, asking each Segment and its details
 * what kind of travel it is.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Itinerary is one proposed solution.
 * Each itinerary is composed by one or several segments
 */
@Root
@JsonIgnoreProperties(ignoreUnknown = true)
public class RIItinerary implements Parcelable {

	public enum ItineraryType {
		REGULAR,
		ADVISABLE, // Preferable itinerary
		ALTERNATIVE // alternative to preferable
	}

	@Element(required = false)
	private ItineraryType type;

	@Element(required = false)
	private String startTime;

	@Element(required = false)
	private String endTime;

	@Element(required = false)
	private int duration;

	/**
	 * Number of connections to do during itinerary
	 */
	@Element(required = false)
	private int connectionNumber;

	@Element(required = false)
	private String accessibility;

	@Element(required = false)
	private Segment.ImpactPerturbationType impactPerburbation;

	/**
	 * A set, so events that Situation's equals treats as equal are kept once, and iteration order
	 * is not fixed.
	 */
	@ElementList(required = false)
	private Set<Situation> trafficEvents = new HashSet<>();

	@ElementList(required = false)
	private List<Segment> itinerarySegments = new ArrayList<>();

	@Element(required = false)
	private EcoComparator ecoComparator;

	RIItinerary() {
		// void constructor for Simple
	}

	public ItineraryType getType() {
		return type;
	}

	public void setType(final ItineraryType type) {
		this.type = type;
	}

	public String getStartTime() {
		return startTime;
	}

	public EcoComparator	getEcoComparator() {
		return	ecoComparator;
	}
	public void	setEcoComparator(EcoComparator ecoComparator) {
		this.ecoComparator	= ecoComparator;
	}
	public void setStartTime(final String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(final String endTime) {
		this.endTime = endTime;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(final int duration) {
		this.duration = duration;
	}

	public int getConnectionNumber() {
		return connectionNumber;
	}

	public void setConnectionNumber(final int connectionNumber) {
		this.connectionNumber = connectionNumber;
	}

	public String getAccessibility() {
		return accessibility;
	}

	public void setAccessibility(final String accessibility) {
		this.accessibility = accessibility;
	}

	public Segment.ImpactPerturbationType getImpactPerburbation() {
		return impactPerburbation;
	}

	public void setImpactPerburbation(final Segment.ImpactPerturbationType impactPerburbation) {
		this.impactPerburbation = impactPerburbation;
	}

	public List<Segment> getItinerarySegments() {
		return itinerarySegments;
	}

	public Set<Situation> getTrafficEvents() {
		return trafficEvents;
	}

	public void addTrafficEvents(final Situation trafficEvent) {
		trafficEvents.add(trafficEvent);
	}

	public void addItinerarySegments(final Segment itinerarySegment) {
		itinerarySegments.add(itinerarySegment);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// A null enum is written as a null string and restored as null. A non-null name goes back
		// through valueOf, which throws IllegalArgumentException if the name matches no constant.
		dest.writeString(type == null ? null : type.name());
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(duration);
		dest.writeInt(connectionNumber);
		dest.writeString(accessibility);
		dest.writeString(impactPerburbation != null ? impactPerburbation.name() : null);
		// writeTypedList needs a List, so the set is copied. The read side rebuilds a HashSet from
		// the list it reads back.
		dest.writeTypedList(new ArrayList<>(trafficEvents));
		dest.writeTypedList(itinerarySegments);
		// Written with flags 0 rather than the flags received, and read back with EcoComparator's
		// class loader; a null comparator comes back as null.
		dest.writeParcelable(ecoComparator,0);
	}

	private RIItinerary(final Parcel in) {
		final String typeName = in.readString();
		type = typeName == null ? null : ItineraryType.valueOf(typeName);
		startTime = in.readString();
		endTime = in.readString();
		duration = in.readInt();
		connectionNumber = in.readInt();
		accessibility = in.readString();
		final String enumName = in.readString();
		impactPerburbation = enumName == null ? null : Segment.ImpactPerturbationType.valueOf(enumName);
		List<Situation> tmp = new ArrayList<>();
		in.readTypedList(tmp, Situation.CREATOR);
		trafficEvents = new HashSet<>(tmp);
		in.readTypedList(itinerarySegments, Segment.CREATOR);
		ecoComparator	= in.readParcelable(EcoComparator.class.getClassLoader());
	}

	public static final Parcelable.Creator<RIItinerary> CREATOR = new Parcelable.Creator<RIItinerary>() {
		@Override
		public RIItinerary createFromParcel(final Parcel source) {
			return new RIItinerary(source);
		}

		@Override
		public RIItinerary[] newArray(final int size) {
			return new RIItinerary[size];
		}
	};

	/**
	 * Scans segments in order and returns at the first carpooling segment, scooter segment or
	 * segment whose details are BicycleSegmentDetails. The carpooling and scooter checks run
	 * before the details are looked at. Null segments and segments with null details are skipped.
	 * Otherwise the result is PIETON when every inspected details object is WalkSegmentDetails, an
	 * empty list included, and TC as soon as one is not: a walk followed by non-walk details gives
	 * TC.
	 */
	public FirebaseAnalyticsHelper.MODE getMode() {

		boolean isWalkOnly = true;

		for (Segment segment : itinerarySegments) {

			if (segment == null) {
				continue;
			}

			if (segment.isSegmentCarpooling()) {
				return FirebaseAnalyticsHelper.MODE.KLAXIT;
			}

			if (segment.isSegmentScooter()) {
				return FirebaseAnalyticsHelper.MODE.CITYSCOOT;
			}

			SegmentDetails details = segment.getDetails();

			if (details == null) {
				continue;
			}

			if (details instanceof BicycleSegmentDetails) {
				return FirebaseAnalyticsHelper.MODE.VELIB;
			}
			// Once false it stays false, but the loop goes on so that a later bicycle, carpooling
			// or scooter segment still decides the result.
			isWalkOnly = isWalkOnly && details instanceof WalkSegmentDetails;
		}

		return isWalkOnly ? FirebaseAnalyticsHelper.MODE.PIETON : FirebaseAnalyticsHelper.MODE.TC;
	}

	public boolean isItineraryCarpooling() {
		for (Segment segment : itinerarySegments) {
			if (segment != null && segment.isSegmentCarpooling()) {
				return true;
			}
		}
		return false;
	}

	public boolean isItineraryScooter() {
		for (Segment segment : itinerarySegments) {
			if (segment != null && segment.isSegmentScooter()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for exactly three non-null segments where the first and last pass isSegmentWalk
	 * and the middle one passes the check called at index 1. A four-segment list or a null entry
	 * returns false.
	 */
	public boolean isItinerary100percentVelib() {
		if (itinerarySegments == null || itinerarySegments.size() != 3) {
			return false;
		}
		for (int idxSegment = 0; idxSegment < itinerarySegments.size(); idxSegment++) {
			Segment segment = itinerarySegments.get(idxSegment);
			if (segment == null) {
				return false;
			}
			switch (idxSegment) {
			case 0:
				if (!segment.isSegmentWalk()) {
					return false;
				}
				break;
			case 1:
				if (!segment.isSegmentVelib()) {
					return false;
				}
				break;
			case 2:
				if (!segment.isSegmentWalk()) {
					return false;
				}
				break;
			}
		}
		return true;
	}

	/**
	 * True only for a single non-null segment that passes isSegmentWalk. An empty list gives false
	 * here, while getMode returns PIETON for it.
	 */
	public boolean isItinerary100percentPieton() {
		if (itinerarySegments == null || itinerarySegments.size() != 1) {
			return false;
		}
		Segment segment = itinerarySegments.get(0);
		return segment != null && segment.isSegmentWalk();
	}
}
