package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.gms.maps.model.LatLng;

/**
 * A map marker for either a stop place, with its lines and directions, or a Poi.
 */
public class MarkerInfoOld implements Comparable<MarkerInfoOld>, Parcelable {

	public StopPlace stopPlace;
	public Poi poi;
	public SparseIntArray lineIdsInDirection;
	public LatLng location;
	public Double distance;

	public MarkerInfoOld() {
	}

	public MarkerInfoOld(Poi poi, LatLng location) {
		this.poi = poi;
		this.location = location;
	}

	public MarkerInfoOld(StopPlace stopPlace, SparseIntArray lineIdsInDirection, LatLng location) {
		this.stopPlace = stopPlace;
		this.lineIdsInDirection = lineIdsInDirection;
		this.location = location;
	}

	/**
	 * Add a line to the marker info Context : lineIdsInDirection is a map <lineID, direction>
	 * 
	 * @param l
	 * @param direction
	 */
	public void addLineInDirection(Line l, Integer direction) {
		// The map is created on first use, so markers built without one can still collect lines.
		if (lineIdsInDirection == null) {
			lineIdsInDirection = new SparseIntArray();
		}

		// Check if line is already here
		for (int i = 0; i < lineIdsInDirection.size(); i++) {
			if (lineIdsInDirection.keyAt(i) == l.getId() && lineIdsInDirection.valueAt(i) == direction) return;
		}

		lineIdsInDirection.put(l.getId(), direction);
	}

	/**
	 * Check if the Marker location matches the StopPointInDirection coordinates
	 * 
	 * @param sp
	 * @return true if both locations are equal
	 */
	public boolean isSameLocation(StopPointInDirection sp) {
		return location != null && sp != null ? location.equals(new LatLng(sp.getLatitude(), sp.getLongitude())) : false;
	}

	/**
	 * Retrieve the most important GroupOfLines for this marker. If marker has no StopPlace, will always
	 * return the BUS group.
	 * 
	 * @return the ordinal of the most important group
	 */
	public int getMostImportantGroup() {
		// A lower order means a more important group. The group id indexes GROUP_ORDER.values(),
		// so ids must match the enum ordinals. lineIdsInDirection must be non-null whenever
		// stopPlace is set.
		int mostImportantOrder = Integer.MAX_VALUE;
		if (stopPlace != null) {
			// Check for the Marker StopPlace and check the line in direction
			for (Line l : stopPlace.getLines()) {
				if (lineIdsInDirection.indexOfKey(l.getId()) >= 0) {
					StopPlace.GROUP_ORDER group = StopPlace.GROUP_ORDER.values()[l.getGroupOfLines().getId()];
					if (group.order < mostImportantOrder) mostImportantOrder = group.order;
				}
			}
		} else {
			// Marker is a Poi, it's always a BUS marker
			mostImportantOrder = StopPlace.GROUP_ORDER.BUS.order;
		}
		return StopPlace.GROUP_ORDER.fromOrder(mostImportantOrder).ordinal();
	}

	@Override
	public int hashCode() {
		// A constant hash stays consistent with equals, which compares stop place and Poi by id.
		// The cost is that all markers share one hash bucket.
		return 1;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		MarkerInfoOld other = (MarkerInfoOld) obj;
		if (lineIdsInDirection == null) {
			if (other.lineIdsInDirection != null) return false;
		} else if (!lineIdsInDirection.equals(other.lineIdsInDirection)) return false;
		if (location == null) {
			if (other.location != null) return false;
		} else if (!location.equals(other.location)) return false;
		if (stopPlace == null) {
			if (other.stopPlace != null) {
				return false;
			}
		} else if (other.stopPlace == null) {
			return false;
		} else {
			if (!stopPlace.getId().equals(other.stopPlace.getId())) return false;
		}
		if (poi == null) {
			if (other.poi != null) {
				return false;
			}
		} else if (other.poi == null) {
			return false;
		} else {
			if (!poi.getId().equals(other.poi.getId())) return false;
		}
		return true;
	}

	@Override
	public int compareTo(MarkerInfoOld another) {
		// Pois sort before stop places. Within the same kind, markers sort by distance, and a
		// missing distance on either side counts as equal.
		if (poi != null && another.poi == null) {
			return -1; // Put Poi with higher priority than stoPlace to not
						// being in an POIGroup with stopPlace group
		} else if (poi == null && another.poi != null) {
			return 1;
		}

		return distance != null && another.distance != null ? distance.compareTo(another.distance) : 0;
	}

	/**
	 * Boxes the values into a SparseArray for writeSparseArray. A null or empty input gives an
	 * empty array.
	 */
	SparseArray<Object> sparseArrayOf(SparseIntArray sia) {
		SparseArray<Object> sio = new SparseArray<Object>();
		if (sia != null && sia.size() > 0) {
			for (int i = 0; i < sia.size(); i++) {
				sio.put(sia.keyAt(i), sia.valueAt(i));
			}
		}
		return sio;
	}

	SparseIntArray sparseIntArrayOf(SparseArray<Integer> sio) {
		SparseIntArray sia = new SparseIntArray();
		if (sio != null && sio.size() > 0) {
			for (int i = 0; i < sio.size(); i++) {
				sia.put(sio.keyAt(i), sio.valueAt(i));
			}
		}
		return sia;
	}

	/**
	 * The read order matches writeToParcel. poi is not parceled, so a Poi marker comes back with
	 * poi null. lineIdsInDirection comes back empty rather than null.
	 */
	public MarkerInfoOld(Parcel in) {
		stopPlace = in.readParcelable(StopPlace.class.getClassLoader());
		lineIdsInDirection = sparseIntArrayOf(in.readSparseArray(SparseArray.class.getClassLoader()));
		location = in.readParcelable(LatLng.class.getClassLoader());
		distance = (Double) in.readValue(Double.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(stopPlace, flags);
		dest.writeSparseArray(sparseArrayOf(lineIdsInDirection));
		dest.writeParcelable(location, flags);
		dest.writeValue(distance);
	}

	public static final Parcelable.Creator<MarkerInfoOld> CREATOR = new Parcelable.Creator<MarkerInfoOld>() {
		@Override
		public MarkerInfoOld createFromParcel(Parcel in) {
			return new MarkerInfoOld(in);
		}

		@Override
		public MarkerInfoOld[] newArray(int size) {
			return new MarkerInfoOld[size];
		}
	};
}
