/*
 * Pairs a schedule bookmark with its next-stops result and its display state, so the three travel
 * together through a parcel.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lansavo.ratp.adapters.MenuMaratpAdapter;

/**
 * Représente UN favorit avec le résultat du webservice associé à celui-ci + son état.
 */
public class TimeFavoriteWithNextStops implements Parcelable{

    public static final Creator<TimeFavoriteWithNextStops> CREATOR = new Creator<TimeFavoriteWithNextStops>() {

        @Override
        public TimeFavoriteWithNextStops createFromParcel(Parcel source) {
            return new TimeFavoriteWithNextStops(source);
        }

        @Override
        public TimeFavoriteWithNextStops[] newArray(int size) {
            return new TimeFavoriteWithNextStops[size];
        }
    };

    public ScheduleBookmark favorite;
    public MenuMaratpAdapter.SCHEDULE_STATE state;
    public NextStopsOnLine nextStops;

    public TimeFavoriteWithNextStops(ScheduleBookmark favorite, MenuMaratpAdapter.SCHEDULE_STATE state, NextStopsOnLine nextStops) {
        this.favorite = favorite;
        this.state = state;
        this.nextStops = nextStops;
    }

    public TimeFavoriteWithNextStops(Parcel source) {
        this.favorite = source.readParcelable(ScheduleBookmark.class.getClassLoader());
        // state is read back as an index into SCHEDULE_STATE.values(), so reordering that enum's
        // constants changes what a parcelled value decodes to.
        this.state = MenuMaratpAdapter.SCHEDULE_STATE.values()[source.readInt()];
        this.nextStops = source.readParcelable(NextStopsOnLine.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.favorite, 0);
        // state must be non-null here because its ordinal is taken; the two nested parcelables are
        // written with flags 0.
        dest.writeInt(this.state.ordinal());
        dest.writeParcelable(this.nextStops, 0);
    }
}
