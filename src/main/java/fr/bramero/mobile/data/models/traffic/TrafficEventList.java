/*
 * Wraps a list of traffic events so the whole list can travel as one Parcelable. The public
 * constructor replaces a null list through ListUtils. The Parcel path writes the list with
 * writeList and reads it back into a new ArrayList, using TrafficEvent's class loader.
 */
package fr.bramero.mobile.data.models.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Representing a list of traffic events
 */
@SuppressWarnings("WeakerAccess")
public final class TrafficEventList implements Parcelable {

    // --
    // -- Attributes
    // ----

    public final List<TrafficEvent> trafficEventList;

    // --
    // -- Class methods
    // ----

    public TrafficEventList(List<TrafficEvent> trafficEventList) {
        this.trafficEventList = ListUtils.defaultIfNull(trafficEventList);
    }

    // --
    // -- Parcelable
    // ----

    protected TrafficEventList(Parcel in) {
        // readList appends to the list it is given instead of returning one, so a fresh list is
        // filled here.
        trafficEventList = new ArrayList<>();
        in.readList(trafficEventList, TrafficEvent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(trafficEventList);
    }

    public static final Creator<TrafficEventList> CREATOR = new Creator<TrafficEventList>() {
        @Override
        public TrafficEventList createFromParcel(Parcel in) {
            return new TrafficEventList(in);
        }

        @Override
        public TrafficEventList[] newArray(int size) {
            return new TrafficEventList[size];
        }
    };
}
