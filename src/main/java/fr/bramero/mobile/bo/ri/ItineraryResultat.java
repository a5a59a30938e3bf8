/*
 * Holds a set of itineraries with the current time, an itinerary count and two error texts. It is
 * bound from XML or JSON and passed between Android components as a Parcelable. Only currentTime,
 * the count and the list are written to and read from the parcel, in that order.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItineraryResultat implements Parcelable {

	@Element(required = false)
	private String currentTime;

	@Element(required = false)
	private int nbItineraries = 0;

	@Element(required = false)
	public String errorMsg;

	@Element(required = false)
	public String errorMsgExplains;

	@ElementList(required = false)
	private List<RIItinerary> itineraries = new ArrayList<>();

	public ItineraryResultat() {
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(final String currentTime) {
		this.currentTime = currentTime;
	}

	public int getNbItineraries() {
		return nbItineraries;
	}

	public void setNbItineraries(final int nbItineraries) {
		this.nbItineraries = nbItineraries;
	}

	public List<RIItinerary> getItineraries() {
		return itineraries;
	}

	/**
	 * Appends the itinerary and increments the count in one step. The count matches the list only
	 * while items arrive through here and setNbItineraries is not called afterwards.
	 */
	public void addItinerary(final RIItinerary itinerary) {
		itineraries.add(itinerary);
		nbItineraries++;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(currentTime);
		dest.writeInt(nbItineraries);
		dest.writeTypedList(itineraries);
	}

	public ItineraryResultat(final Parcel in) {
		currentTime = in.readString();
		nbItineraries = in.readInt();
		// Reads into the list created by the field initializer, which has already run when this
		// constructor body starts.
		in.readTypedList(itineraries, RIItinerary.CREATOR);
	}

	public static final Parcelable.Creator<ItineraryResultat> CREATOR = new Parcelable.Creator<ItineraryResultat>() {
		@Override
		public ItineraryResultat createFromParcel(final Parcel source) {
			return new ItineraryResultat(source);
		}

		@Override
		public ItineraryResultat[] newArray(final int size) {
			return new ItineraryResultat[size];
		}
	};
}
