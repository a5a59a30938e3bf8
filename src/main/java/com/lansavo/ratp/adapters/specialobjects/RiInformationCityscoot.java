/*
 * Cityscoot variant of the itinerary entry, with type code 3 and analytics mode CITYSCOOT fixed.
 * It adds no fields, so its parcel layout is exactly the shared one.
 */
package com.lansavo.ratp.adapters.specialobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;

import fr.bramero.mobile.bo.ri.Segment;

public class RiInformationCityscoot extends GenericRiInformation {

    /**
     * Must match the case in GenericRiInformation.CREATOR and differ from the other variants'
     * codes, 1 and 2.
     */
    public static final int RIINFORMATION_CITYSCOOT_VALUE = 3;

    public RiInformationCityscoot(ItineraryResultatCache cache, int positionInCache, CharSequence startEndDateTxt, CharSequence riInformation, Segment.ImpactPerturbationType state, String durationContentDescription, String duration, String iconsContentDescription) {
        super(cache, positionInCache, startEndDateTxt, riInformation, state, durationContentDescription, duration, iconsContentDescription, FirebaseAnalyticsHelper.MODE.CITYSCOOT);
    }

    @Override
    public int getType() {
        return RIINFORMATION_CITYSCOOT_VALUE;
    }

    public RiInformationCityscoot(Parcel in) {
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

    public static final Parcelable.Creator<RiInformationCityscoot> CREATOR = new
            Parcelable.Creator<RiInformationCityscoot>() {

        @Override
        public RiInformationCityscoot createFromParcel(Parcel source) {
            return new RiInformationCityscoot(source);
        }

        @Override
        public RiInformationCityscoot[] newArray(int size) {
            return new RiInformationCityscoot[size];
        }
    };

	/**
	 * Always returns null, although the value given to the constructor is still stored and written
	 * to the parcel by the base class, which reads the field directly.
	 */
	@Override
	public String getIconsContentDescription() {
		return null;
	}
}
