/*
 * Pairs a Line with its traffic state and works flags in one fixed object that can be parcelled.
 * Sorting delegates to the line's own order, so lists of these sort the same way as lists of
 * lines. Both the Parcel constructor and writeToParcel use the order: line, state ordinal, then
 * the two flags as 1 or 0.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.constants.TRAFFIC_STATE;

public class LineWithTrafficState implements Parcelable, Comparable<LineWithTrafficState> {
	public final Line ligne;
	public final TRAFFIC_STATE state;
	public final boolean hasTravaux;
	public final boolean hasActiveTravaux;

	public LineWithTrafficState(Line ligne, TRAFFIC_STATE state, boolean hasTravaux, boolean hasActiveTravaux) {
		this.ligne = ligne;
		this.state = state;
		this.hasTravaux = hasTravaux;
		this.hasActiveTravaux = hasActiveTravaux;
	}

	public LineWithTrafficState(Parcel in) {
		// readParcelable uses Line's class loader to find Line.CREATOR, which rebuilds the line
		// from its own fields.
		ligne = in.readParcelable(Line.class.getClassLoader());
		// Decodes by ordinal, so it depends on TRAFFIC_STATE keeping the same constant order as
		// when the parcel was written.
		state = TRAFFIC_STATE.values()[in.readInt()];
		hasTravaux = in.readInt() == 1;
		hasActiveTravaux = in.readInt() == 1;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(ligne, 0);
		dest.writeInt(state.ordinal());
		dest.writeInt(hasTravaux? 1 : 0);
		dest.writeInt(hasActiveTravaux? 1 : 0);
	}

	public static final Creator<LineWithTrafficState> CREATOR = new Creator<LineWithTrafficState>() {

		public LineWithTrafficState createFromParcel(Parcel in) {
			return new LineWithTrafficState(in);
		}

		public LineWithTrafficState[] newArray(int size) {
			return new LineWithTrafficState[size];
		}
	};

	@Override
	public int compareTo(LineWithTrafficState another) {
		// State and flags play no part in ordering, so two entries for lines that compare as equal
		// return 0 whatever their traffic.
		return ligne.compareTo(another.ligne);
	}
}
