/*
 * Represents an immutable traffic event with an id, optional start and end dates, a type string
 * and its incidents, and can be passed around as a Parcelable. The public constructor replaces a
 * null incident list through ListUtils, while the Parcel constructor always fills a new ArrayList.
 * Dates are flattened to epoch milliseconds, with -1 written for a missing date and turned back
 * into null when read. Reading and writing keep the same order: id, start, end, type, incidents.
 */
package fr.bramero.mobile.data.models.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.tools.utils.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Representing a traffic event
 */
@SuppressWarnings("WeakerAccess")
public final class TrafficEvent implements Parcelable {

    // --
    // -- Inner classes and annotations
    // ----

    public @interface TrafficEventType {
    }

    /**
     * The list of traffic event types.
     */
    public static final String TRAFFIC_EVENT_TYPE_MANIFESTATIONS = "Manifestations";
    /**
     * These are the known values for type; the field itself is not checked against them.
     */
    public static final String TRAFFIC_EVENT_TYPE_TRAVAUX = "Travaux";

    // --
    // -- Attributes
    // ----

    public final int id;
    public final Date startDate;
    public final Date endDate;
    @TrafficEventType
    public final String type;
    public final List<Incident> incidentList;

    // --
    // -- Class methods
    // ----

    public TrafficEvent(int id, Date startDate, Date endDate, @TrafficEventType String type,
                        List<Incident> incidentList) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.incidentList = ListUtils.defaultIfNull(incidentList);
    }

    // --
    // -- Parcelable
    // ----

    protected TrafficEvent(Parcel in) {
        id = in.readInt();
        // The value -1 is the marker that writeToParcel uses for a null start date, so it becomes
        // null again here.
        long tmpStartDate = in.readLong();
        startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        type = in.readString();
        // readList adds into the list it is given, so an empty ArrayList is created first;
        // Incident's class loader lets the framework locate the Incident type while unparcelling.
        incidentList = new ArrayList<>();
        in.readList(incidentList, Incident.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Mirrors the reader by writing epoch milliseconds, or -1 when the date is null.
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeLong(endDate != null ? endDate.getTime() : -1);
        dest.writeString(type);
        // Each incident must be a value that Parcel.writeList can write, such as a Parcelable, or
        // writing fails.
        dest.writeList(incidentList);
    }

    public static final Creator<TrafficEvent> CREATOR = new Creator<TrafficEvent>() {
        @Override
        public TrafficEvent createFromParcel(Parcel in) {
            return new TrafficEvent(in);
        }

        @Override
        public TrafficEvent[] newArray(int size) {
            return new TrafficEvent[size];
        }
    };
}
