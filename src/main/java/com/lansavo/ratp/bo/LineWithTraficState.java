/*
 * Pairs a Line with its traffic state and two works flags in an immutable value that can be
 * parcelled and sorted. Ordering follows Line.compareTo alone, so state and flags never affect
 * sort order.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.constants.TRAFFIC_STATE;

public class LineWithTraficState implements Parcelable, Comparable<LineWithTraficState> {
	
    public final Line ligne;
    public final TRAFFIC_STATE state;
    public final boolean hasTravaux;
    public final boolean hasActiveTravaux;
    
    public LineWithTraficState(Line ligne, TRAFFIC_STATE state, boolean hasTravaux, boolean hasActiveTravaux) {
    	this.ligne = ligne;
    	this.state = state;
    	this.hasTravaux = hasTravaux;
    	this.hasActiveTravaux = hasActiveTravaux;
    }
    
    public LineWithTraficState(Parcel in) {
    	ligne = in.readParcelable(Line.class.getClassLoader());
    	// The state travels as its ordinal, so writer and reader must share the same TRAFFIC_STATE
    	// constant order; the booleans travel as 1 or 0.
    	state = TRAFFIC_STATE.values()[in.readInt()];
    	hasTravaux = in.readInt() == 1;
    	hasActiveTravaux = in.readInt() == 1;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(ligne, 0);
		dest.writeInt(state.ordinal());
		dest.writeInt(hasTravaux ? 1 : 0);
		dest.writeInt(hasActiveTravaux ? 1 : 0);
	}
	
	public static final Parcelable.Creator<LineWithTraficState> CREATOR = new Parcelable.Creator<LineWithTraficState>() {
		
		@Override
		public LineWithTraficState createFromParcel(Parcel source) {
			return new LineWithTraficState(source);
		}
		
		@Override
		public LineWithTraficState[] newArray(int size) {
			return new LineWithTraficState[size];
		}
	};
	
	@Override
	public int compareTo(LineWithTraficState another) {
		return ligne.compareTo(another.ligne);
	}
}
