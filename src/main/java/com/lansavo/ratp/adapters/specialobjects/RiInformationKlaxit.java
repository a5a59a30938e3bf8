/*
 * Klaxit itinerary entry variant that fixes type code 2 and analytics mode KLAXIT. It adds no
 * fields of its own and parcels only the shared fields, so writing and reading just delegate to
 * the base class.
 */
package com.lansavo.ratp.adapters.specialobjects;

import android.os.Parcel;

import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;

import fr.bramero.mobile.bo.ri.Segment;

public class RiInformationKlaxit extends GenericRiInformation {

	/**
	 * Must match the case in GenericRiInformation.CREATOR and stay distinct from 1 and 3, which
	 * the other variants use.
	 */
	public static final int RIINFORMATION_KLAXIT_VALUE = 2;

	public RiInformationKlaxit(ItineraryResultatCache cache, int positionInCache, CharSequence startEndDateTxt, CharSequence riInformation, Segment.ImpactPerturbationType state, String durationContentDescription, String duration, String iconsContentDescription) {
		super(cache, positionInCache, startEndDateTxt, riInformation, state, durationContentDescription, duration, iconsContentDescription, FirebaseAnalyticsHelper.MODE.KLAXIT);
	}

	@Override
	public int getType() {
		return RIINFORMATION_KLAXIT_VALUE;
	}

	/**
	 * Reached from GenericRiInformation.CREATOR after the type code has been read.
	 */
	protected RiInformationKlaxit(Parcel in) {
		super(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	public static final Creator<RiInformationKlaxit> CREATOR = new
			Creator<RiInformationKlaxit>() {

		@Override
		public RiInformationKlaxit createFromParcel(Parcel source) {
			return new RiInformationKlaxit(source);
		}

		@Override
		public RiInformationKlaxit[] newArray(int size) {
			return new RiInformationKlaxit[size];
		}
	};

}
