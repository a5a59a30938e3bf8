/*
 * General itinerary entry variant with type code 1 and a caller-chosen analytics mode, carrying an
 * array of LineIcons. Each LineIcons holds a group icon id plus, depending on the constructor, a
 * line icon id or a line codes text, and a line state. Parcelling appends the icon array after the
 * shared fields, and reading restores it from the same position after super(in).
 */
package com.lansavo.ratp.adapters.specialobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;

import java.util.Arrays;

import fr.bramero.mobile.bo.ri.Segment;

public class RiInformationGeneral extends GenericRiInformation {

	/**
	 * Each public constructor fills at most one of lineIconId and lineCodesTxt; the other stays
	 * null.
	 */
	public static class LineIcons implements Parcelable {
		private final int groupIconId;

		private final Integer lineIconId;
		private final String lineCodesTxt;
		private final int lineState;

		/**
		 * Reads in the same order writeToParcel writes: group id, nullable line icon id, codes
		 * text, then state.
		 */
		protected LineIcons(Parcel dest) {
			this.groupIconId = dest.readInt();
			this.lineIconId = (Integer) dest.readValue(Integer.class.getClassLoader());
			this.lineCodesTxt = dest.readString();
			this.lineState = dest.readInt();
		}

		public LineIcons(final int groupIconId) {
			this.groupIconId = groupIconId;
			this.lineIconId = null;
			this.lineCodesTxt = null;
			// -1 is the state used when only a group icon is given.
			this.lineState = -1;
		}

		public LineIcons(final int groupIconId, final Integer lineIconId, final int lineState) {
			this.groupIconId = groupIconId;
			this.lineIconId = lineIconId;
			this.lineCodesTxt = null;
			this.lineState = lineState;
		}

		public LineIcons(final int groupIconId, final String lineCodesTxt, final int lineState) {
			this.groupIconId = groupIconId;
			this.lineIconId = null;
			this.lineCodesTxt = lineCodesTxt;
			this.lineState = lineState;
		}

		public int getGroupIconId() {
			return groupIconId;
		}

		public Integer getLineIconId() {
			return lineIconId;
		}

		public String getLineCodesTxt() {
			return lineCodesTxt;
		}

		public int getLineState() {
			return lineState;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.groupIconId);
			// lineIconId may be null, so it is written as a nullable value
			dest.writeValue(this.lineIconId);
			dest.writeString(this.lineCodesTxt);
			dest.writeInt(this.lineState);
		}

		public static final Creator<LineIcons> CREATOR = new Creator<LineIcons>() {
			@Override
			public LineIcons createFromParcel(Parcel source) {
				return new LineIcons(source);
			}

			@Override
			public LineIcons[] newArray(int size) {
				return new LineIcons[size];
			}
		};
	}

	private final LineIcons[] icons;

    /**
     * GenericRiInformation.CREATOR matches this value to route parcels to this class.
     */
    public static final int RIINFORMATION_GENERAL_VALUE = 1;

	public RiInformationGeneral(final ItineraryResultatCache cache, final int positionInCache,
			final CharSequence startEndDateTxt, final CharSequence riInformation, final Segment.ImpactPerturbationType state,
			final String durationContentDescription, final String duration,
			final LineIcons[] icons, final String iconsContentDescription,
            final FirebaseAnalyticsHelper.MODE mode) {
		super(cache, positionInCache, startEndDateTxt, riInformation, state, durationContentDescription, duration, iconsContentDescription, mode);
		// The array is kept as given, without copying.
		this.icons = icons;
	}

	protected RiInformationGeneral(Parcel in) {
		super (in);
        // readArray always returns an Object[], so its elements are copied into a typed array
        Object[] array = in.readArray(LineIcons.class.getClassLoader());
        // A null array written by writeArray comes back null and stays null. Arrays.copyOf with
        // LineIcons[].class throws ArrayStoreException if any element is not a LineIcons.
        icons = array == null ? null : Arrays.copyOf(array, array.length, LineIcons[].class);
	}

    public LineIcons[] getIcons() {
		return icons;
	}

	@Override
	public int getType() {
		return RIINFORMATION_GENERAL_VALUE;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		// Must come after super.writeToParcel, because the Parcel constructor reads the array only
		// after super(in) has read all the shared fields.
		dest.writeArray(this.icons);
	}

	public static final Creator<RiInformationGeneral> CREATOR = new Creator<RiInformationGeneral>() {

		@Override
		public RiInformationGeneral createFromParcel(final Parcel source) {
			return new RiInformationGeneral(source);
		}

		@Override
		public RiInformationGeneral[] newArray(final int size) {
			return new RiInformationGeneral[size];
		}
	};
}
