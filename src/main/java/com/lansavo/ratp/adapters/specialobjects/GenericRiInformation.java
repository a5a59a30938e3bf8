/*
 * Holds the display values of one itinerary result entry (date range text, information text,
 * perturbation state, duration, accessibility descriptions and analytics mode), together with the
 * itinerary cache and a position in it, and moves them through an Android Parcel. Each subclass
 * fixes a type code through getType. writeToParcel writes that code first and then the shared
 * fields in a fixed order. CREATOR reads the code back and picks the subclass, whose Parcel
 * constructor calls the protected one here to read the remaining fields in the same order.
 */
package com.lansavo.ratp.adapters.specialobjects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;

import fr.bramero.mobile.bo.ri.Segment;

public abstract class GenericRiInformation implements Parcelable {

	private final ItineraryResultatCache cache;
	private final int positionInCache;
	private final CharSequence startEndDateTxt;
	private final CharSequence riInformation;
	private final Segment.ImpactPerturbationType state;
	private final String durationContentDescription;
	private final String duration;
	private final String iconsContentDescription;
	private final FirebaseAnalyticsHelper.MODE mode;

	protected GenericRiInformation(final ItineraryResultatCache cache, final int positionInCache,
								   final CharSequence startEndDateTxt, final CharSequence riInformation,
								   final Segment.ImpactPerturbationType state, final String
										   durationContentDescription, final String duration,
								   final String iconsContentDescription,
								   FirebaseAnalyticsHelper.MODE mode) {
		this.cache = cache;
		this.startEndDateTxt = startEndDateTxt;
		this.riInformation = riInformation;
		this.state = state;
		this.durationContentDescription = durationContentDescription;
		this.duration = duration;
		this.positionInCache = positionInCache;
		this.iconsContentDescription = iconsContentDescription;
		this.mode = mode;
	}

	public abstract int getType();

	/**
	 * Expects CREATOR to have already consumed the type code, so the first read here is the cache.
	 * Every read below must stay in the order used by writeToParcel, or later fields are read from
	 * the wrong bytes.
	 */
	protected GenericRiInformation(Parcel in) {
		cache = in.readParcelable(ItineraryResultatCache.class
				.getClassLoader());
		positionInCache = in.readInt();
		startEndDateTxt = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel
				(in);
		riInformation = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
		// Enums travel as ordinals, so the enum constants must be in the same order when writing
		// and reading. An ordinal outside values() throws ArrayIndexOutOfBoundsException.
		state = Segment.ImpactPerturbationType.values()[in.readInt()];
		durationContentDescription = in.readString();
		duration = in.readString();
		iconsContentDescription = in.readString();
		mode = FirebaseAnalyticsHelper.MODE.values()[in.readInt()];
	}

	public Segment.ImpactPerturbationType getState() {
		return state;
	}

	public String getDurationContentDescription() {
		return durationContentDescription;
	}

	public String getDuration() {
		return duration;
	}

	public CharSequence getStartEndDateTxt() {
		return startEndDateTxt;
	}

	public CharSequence getRiInformation() {
		return riInformation;
	}

	public String getIconsContentDescription() {
		return iconsContentDescription;
	}

	public ItineraryResultatCache getCache() {
		return cache;
	}

	public int getPositionInCache() {
		return positionInCache;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public FirebaseAnalyticsHelper.MODE getMode() {
		return mode;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(getType());
		dest.writeParcelable(cache, flags);
		dest.writeInt(positionInCache);
		TextUtils.writeToParcel(startEndDateTxt, dest, flags);
		TextUtils.writeToParcel(riInformation, dest, flags);
		// state and mode must be non-null here, because ordinal() is called on both. For example,
		// a state at ordinal 2 is written as the int 2 and read back as values()[2].
		dest.writeInt(state.ordinal());
		dest.writeString(durationContentDescription);
		dest.writeString(duration);
		dest.writeString(iconsContentDescription);
		dest.writeInt(mode.ordinal());
	}

	/**
	 * Both itinerary checks go through cache.getItinerary(), so they need a non-null cache.
	 */
	public boolean is100percentVelib() {
		return cache.getItinerary().isItinerary100percentVelib();
	}

	public boolean is100percentPieton() {
		return cache.getItinerary().isItinerary100percentPieton();
	}

	public static final Creator<GenericRiInformation> CREATOR = new
			Creator<GenericRiInformation>() {

		@Override
		public GenericRiInformation createFromParcel(Parcel source) {
			// The first int written by writeToParcel is the concrete type
			switch (source.readInt()){
				case RiInformationGeneral.RIINFORMATION_GENERAL_VALUE:
					return new RiInformationGeneral(source);
				case RiInformationKlaxit.RIINFORMATION_KLAXIT_VALUE:
					return new RiInformationKlaxit(source);
				case RiInformationCityscoot.RIINFORMATION_CITYSCOOT_VALUE:
					return new RiInformationCityscoot(source);
				// An unknown type code yields null and leaves the rest of this object's data
				// unread in the parcel.
				default: return null;
			}
		}

		@Override
		public GenericRiInformation[] newArray(int size) {
			return new GenericRiInformation[size];
		}
	};

}
