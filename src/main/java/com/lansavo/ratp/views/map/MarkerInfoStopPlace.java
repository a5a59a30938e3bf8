/*
 * Holds map marker data for a stop place. Besides the stop place and location, it gathers the stop
 * points found at this location and a map from line id to direction, both filled through the add
 * methods. getMostImportantGroup turns the served lines into a group ordinal used for ranking.
 * equals keys on the stop place id and the location, and compareTo gives way to markers that hold
 * a poi. The parcel code serializes all of it, including the sparse array, in a fixed order.
 */
package com.lansavo.ratp.views.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MarkerInfoStopPlace extends MarkerInfo {

    public StopPlace stopPlace;

    /**
     * SparseIntArray : KEY = Line's ID VALUE = Line'sDirection
     */
    public SparseIntArray lineIdsInDirection;
    public List<StopPointInDirection> listStopPointInDirection = new ArrayList<>();

    public MarkerInfoStopPlace(StopPlace stopPlace, SparseIntArray lineIdsInDirection, LatLng location) {
        super();
        type = 2;
        this.location = location;
        this.stopPlace = stopPlace;
        this.lineIdsInDirection = lineIdsInDirection;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in this marker.
     */
    public List<StopPointInDirection> getListStopPointInDirection() {
        return listStopPointInDirection;
    }

    public void addStopPointInDirection(StopPointInDirection stopPointInDirection) {
        listStopPointInDirection.add(stopPointInDirection);
    }

    public void addLineInDirection(Line line, Integer direction) {
        if (lineIdsInDirection == null) {
            lineIdsInDirection = new SparseIntArray();
        }

        for (int i = 0; i < lineIdsInDirection.size(); i++) {
            if (lineIdsInDirection.keyAt(i) == line.getId() && lineIdsInDirection.valueAt(i) == direction) {
                return;
            }
        }

        lineIdsInDirection.put(line.getId(), direction);
    }

    /**
     * Test if this marker have the same location as the stopPoint
     *
     * @param stopPoint the stopPoint
     * @return if this marker have the same location as the stopPoint
     */
    public boolean isSameLocation(StopPointInDirection stopPoint) {
        // Builds a LatLng from the stop point and relies on LatLng equality, so only identical
        // coordinates match; a point a tiny distance away counts as a different location.
        return location != null && stopPoint != null && location.equals(new LatLng(stopPoint.getLatitude(), stopPoint.getLongitude()));
    }

    @Override
    public int getMostImportantGroup() {
        // Starts at Integer.MAX_VALUE and keeps the smallest GROUP_ORDER.order among the stop
        // place's lines that appear in lineIdsInDirection. The group is found by using the line's
        // group-of-lines id as an index into GROUP_ORDER.values(), so those ids must line up with
        // the enum positions. Without a stop place, the bus group's order is used. The result is
        // the ordinal of the group that fromOrder maps the chosen order back to.
        int order = Integer.MAX_VALUE;
        if (stopPlace != null) {
            for (Line line : stopPlace.getLines()) {
                if (lineIdsInDirection.indexOfKey(line.getId()) >= 0) {
                    StopPlace.GROUP_ORDER group = StopPlace.GROUP_ORDER.values()[line.getGroupOfLines().getId()];
                    if (group.order < order) order = group.order;
                }
            }
        }
        else {
            order = StopPlace.GROUP_ORDER.BUS.order;
        }

        StopPlace.GROUP_ORDER group = StopPlace.GROUP_ORDER.fromOrder(order);

        return group.ordinal();
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEquals;

        if (this == obj) {
            isEquals = true;
        }
        else if (obj == null) {
            isEquals = false;
        }
        else if (getClass() != obj.getClass()) {
            isEquals = false;
        }
        else if (obj instanceof MarkerInfoStopPlace) {
            final MarkerInfoStopPlace other = (MarkerInfoStopPlace) obj;

            // The line map only matters when this side's map is null and the other's is not.
            // Otherwise the map contents never affect equality.
            if (this.lineIdsInDirection == null && other.lineIdsInDirection != null) {
                isEquals = false;
            }
            else {

                // Stop places are compared by id, then locations null-safely, as in MarkerInfoPoi.
                if (this.stopPlace == null) {
                    if (other.stopPlace != null) return false;
                } else if ((other.stopPlace == null) || !stopPlace.getId().equals(other.stopPlace.getId())) {
                    return false;
                }

                if (this.location == null) {
                    if (other.location != null) return false;
                } else if (!this.location.equals(other.location)) {
                    return false;

                }

                isEquals = true;
            }
        } else {
            isEquals = false;
        }

        return isEquals;
    }

    @Override
    public int compareTo(MarkerInfo another) {
        int compare = 0;

        // A poi marker that holds a poi always comes first. Against anything else, including other
        // stop places, distance decides, and a null distance on either side yields 0.
        if (another instanceof MarkerInfoPoi && ((MarkerInfoPoi) another).poi != null) {
            // On remonte l'arret en premier pas les autres points
            compare = 1;
        }
        else if (distance != null && another.distance != null) {
            // On filtre l'autre par distance
            compare = this.distance.compareTo(another.distance);
        }

        return compare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.stopPlace, flags);
        // The write order must match the reads in the parcel constructor.
        dest.writeTypedList(this.listStopPointInDirection);
        // The map is written as a count followed by key/value pairs, with -1 marking a null map so
        // the reader can restore null rather than an empty array. Example: {5→1, 9→0} writes 2, 5,
        // 1, 9, 0.
        int size = this.lineIdsInDirection == null ? -1 : this.lineIdsInDirection.size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeInt(this.lineIdsInDirection.keyAt(i));
            dest.writeInt(this.lineIdsInDirection.valueAt(i));
        }
    }

    protected MarkerInfoStopPlace(Parcel in) {
        super(in);
        this.stopPlace = in.readParcelable(StopPlace.class.getClassLoader());
        this.listStopPointInDirection = in.createTypedArrayList(StopPointInDirection.CREATOR);
        // A negative count leaves lineIdsInDirection null. Otherwise each key is read before its
        // value, matching the write order.
        int size = in.readInt();
        if (size >= 0) {
            this.lineIdsInDirection = new SparseIntArray(size);
            for (int i = 0; i < size; i++) {
                int key = in.readInt();
                this.lineIdsInDirection.put(key, in.readInt());
            }
        }
    }

    public static final Parcelable.Creator<MarkerInfoStopPlace> CREATOR = new Parcelable.Creator<MarkerInfoStopPlace>() {
        @Override
        public MarkerInfoStopPlace createFromParcel(Parcel source) {
            return new MarkerInfoStopPlace(source);
        }

        @Override
        public MarkerInfoStopPlace[] newArray(int size) {
            return new MarkerInfoStopPlace[size];
        }
    };
}
