/*
 * Bundles a traffic state with two works flags into a mutable value that can be parcelled, with
 * equality and hashing over all three fields. The no-argument constructor gives normal traffic and
 * no works.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.constants.TRAFFIC_STATE;

public class LineState implements Parcelable {
	public TRAFFIC_STATE state;
	public boolean hasTravaux;
	public boolean hasActiveTravaux;

	public LineState() {
		this(TRAFFIC_STATE.NORMAL, false, false);
	}

	public LineState(TRAFFIC_STATE state, boolean hasTravaux, boolean hasActiveTravaux) {
		this.state = state;
		this.hasTravaux = hasTravaux;
		this.hasActiveTravaux = hasActiveTravaux;
	}

	public LineState(Parcel in) {
		// The state is parcelled by its ordinal, so it decodes correctly only while TRAFFIC_STATE
		// keeps the same constant order on both sides. The flags are parcelled as 1 or 0.
		state = TRAFFIC_STATE.values()[in.readInt()];
		hasTravaux = in.readInt() == 1;
		hasActiveTravaux = in.readInt() == 1;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// The public state field can be set to null, and ordinal() on null throws
		// NullPointerException, so the state must be non-null before parcelling.
		dest.writeInt(state.ordinal());
		dest.writeInt(hasTravaux ? 1 : 0);
		dest.writeInt(hasActiveTravaux ? 1 : 0);
	}

	public static final Creator<LineState> CREATOR = new Creator<LineState>() {

		public LineState createFromParcel(Parcel in) {
			return new LineState(in);
		}

		public LineState[] newArray(int size) {
			return new LineState[size];
		}
	};
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		LineState lineState = (LineState) o;

		return hasTravaux == lineState.hasTravaux && hasActiveTravaux == lineState.hasActiveTravaux && state == lineState.state;
	}

	@Override
	public int hashCode() {
		// Combines the three fields with the usual multiplier of 31; a null state contributes 0,
		// matching equals, which compares states with ==.
		int result = state != null ? state.hashCode() : 0;
		result = 31 * result + (hasTravaux ? 1 : 0);
		result = 31 * result + (hasActiveTravaux ? 1 : 0);
		return result;
	}
}
