package com.lansavo.ratp.bo;

import android.os.Parcel;

/**
 * An id and a name, as the itinerary service gives a group of lines, a direction or a destination: the timetable
 * service's {@link PairIdName} under the name the itinerary models use (its own CREATOR, so a parcel gives it back).
 */
public class TupleIdName extends PairIdName {

    public TupleIdName() {
    }

    public TupleIdName(Integer id, String name) {
        super(id, name);
    }

    protected TupleIdName(Parcel in) {
        super(in);
    }

    public static final Creator<TupleIdName> CREATOR = new Creator<TupleIdName>() {
        @Override
        public TupleIdName createFromParcel(Parcel in) {
            return new TupleIdName(in);
        }

        @Override
        public TupleIdName[] newArray(int size) {
            return new TupleIdName[size];
        }
    };
}
