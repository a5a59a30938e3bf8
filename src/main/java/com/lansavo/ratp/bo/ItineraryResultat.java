/*
 * Holds the outcome of an itinerary search, readable from XML by Simple, where every element is
 * optional, and from JSON by Jackson, which skips unknown keys. It also parcels itself, but the
 * parcel carries only the current time, the itinerary count and the itinerary list, in that order.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@JsonIgnoreProperties(ignoreUnknown=true)
@Root
public class ItineraryResultat implements Parcelable {
	public final static String EXTRA_ITINERARY_RESULT = "com.lansavo.ratp.bo.ItineraryResultat.EXTRA_ITINERARY_RESULT";
	
	@Element(required=false)
	public String errorMsg;

	@Element(required=false)
	public String errorMsgExplains;

	@Element(required=false)
	public String moduleId;

	@Element(required=false)
	private String currentTime;
	
	/**
	 * Kept in step with the list only by addItinerary; setNbItineraries and deserialisation set it
	 * on their own.
	 */
	@Element(required=false)
	private int nbItineraries = 0;
	
	@ElementList(required=false)
	private List<RIItinerary> itineraries = new ArrayList<RIItinerary>();
	
	public ItineraryResultat() {}
	
	public ItineraryResultat(Parcel in) {
		currentTime = in.readString();
		nbItineraries = in.readInt();
		// Items are appended to the list made by the field initialiser, so a new object starts
		// empty and ends with exactly the parcelled items.
		in.readTypedList(itineraries, RIItinerary.CREATOR);
	}
	
	/**
	 * @return the currentTime
	 */
	public String getCurrentTime() {
		return currentTime;
	}

	/**
	 * @param currentTime the currentTime to set
	 */
	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * @return the nbItineraries
	 */
	public int getNbItineraries() {
		return nbItineraries;
	}

	/**
	 * @param nbItineraries the nbItineraries to set
	 */
	public void setNbItineraries(int nbItineraries) {
		this.nbItineraries = nbItineraries;
	}

	/**
	 * @return the itineraries
	 */
	public List<RIItinerary> getItineraries() {
		return itineraries;
	}

	/**
	 * @param itinerary the itinerary to add
	 */
	public void addItinerary(RIItinerary itinerary) {
		this.itineraries.add(itinerary);
		// Adding to an empty result gives one itinerary and a count of 1.
		this.nbItineraries++;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(currentTime);
		dest.writeInt(nbItineraries);
		dest.writeTypedList(itineraries);
	}

	public static final Parcelable.Creator<ItineraryResultat> CREATOR = new Parcelable.Creator<ItineraryResultat>() {
		public ItineraryResultat createFromParcel(Parcel in) {
			return new ItineraryResultat(in);
		}
		
		public ItineraryResultat[] newArray(int size) {
			return new ItineraryResultat[size];
		}
	};
	
}
