/*
 * Holds one traffic incident (an optional numeric id, a description and the lines it affects) and
 * lets Android carry it across a Parcel. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order: id, then description, then lines. A Parcel is read back by
 * position, and CREATOR is how the platform reaches that constructor.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class TrafficIncident implements Parcelable {
    private Integer incidentId;
    private String description;
    /**
     * Starts as an empty list so that readTypedList and addLine always have a list to fill;
     * getLines hands out this same list, not a copy.
     */
    private List<IncidentLine> lines = new ArrayList<IncidentLine>();

    public TrafficIncident() {}

    public TrafficIncident(Parcel in) {
        // readValue pairs with writeValue, so a null id survives the round trip.
        this.incidentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        in.readTypedList(this.lines, IncidentLine.CREATOR);
    }

    public Integer getIncidentId() {
        return incidentId;
    }

    public String getDescription() {
        return description;
    }

    public List<IncidentLine> getLines() {
        return lines;
    }

    public void setIncidentId(Integer incidentId) {
        this.incidentId = incidentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void addLine(IncidentLine line) {
        this.lines.add(line);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.incidentId);
        dest.writeString(this.description);
        dest.writeTypedList(this.lines);
    }

    public static final Parcelable.Creator<TrafficIncident> CREATOR =
            new Parcelable.Creator<TrafficIncident>() {
                @Override
                public TrafficIncident createFromParcel(Parcel in) {
                    return new TrafficIncident(in);
                }

                @Override
                public TrafficIncident[] newArray(int size) {
                    return new TrafficIncident[size];
                }
            };
}
