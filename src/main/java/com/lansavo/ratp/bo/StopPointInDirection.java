/*
 * Holds one physical stop of a line in a given direction, with its WGS84 position and the ids of
 * its stop area, line and direction, and can be passed as a Parcelable. Its identity is the triple
 * of stop area, line and direction, so two points with different ids or coordinates but the same
 * triple are equal and hash alike.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Un arrêt physique sur une ligne ayant une direction donnée
 */
public final class StopPointInDirection implements Parcelable {

    public static final Parcelable.Creator<StopPointInDirection> CREATOR = new Parcelable.Creator<StopPointInDirection>() {
        public StopPointInDirection createFromParcel(Parcel source) {
            return new StopPointInDirection(source);
        }

        public StopPointInDirection[] newArray(int size) {
            return new StopPointInDirection[size];
        }
    };

    /**
     * Identifiant de l'arrêt
     */
    private Integer id;

    /**
     * Latitude en coordonnees wgs84
     */
    private double latitude;

    /**
     * Longitude en coordonnees wgs84
     */
    private double longitude;

    /**
     * Identifiant de la zone d'arrêt
     */
    private Integer stopAreaId;

    /**
     * Identifiant de la ligne
     */
    private Integer lineId;

    /**
     * Identifiant du sens
     */
    private Integer directionId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * getPointId and setPointId read and write the same stopAreaId field as getStopAreaId and
     * setStopAreaId.
     */
    public Integer getPointId() {
        return stopAreaId;
    }

    public void setPointId(Integer pointId) {
        this.stopAreaId = pointId;
    }

    public Integer getLineId() {
        return lineId;
    }

    public void setLineId(Integer lineId) {
        this.lineId = lineId;
    }

    public Integer getDirectionId() {
        return directionId;
    }

    public void setDirectionId(Integer directionId) {
        this.directionId = directionId;
    }

    public Integer getStopAreaId() {
        return stopAreaId;
    }

    public void setStopAreaId(Integer stopAreaId) {
        this.stopAreaId = stopAreaId;
    }


    public StopPointInDirection() {

    }

    public StopPointInDirection(Integer id, double latitude, double longitude, Integer stopAreaId, Integer lineId, Integer directionId) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.stopAreaId = stopAreaId;
        this.lineId = lineId;
        this.directionId = directionId;
    }

    /**
     * Must mirror the order of writeToParcel; the Integer ids go through readValue and writeValue
     * so nulls survive the round trip.
     */
    public StopPointInDirection(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
        this.stopAreaId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.lineId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.directionId = (Integer) source.readValue(Integer.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeValue(this.stopAreaId);
        dest.writeValue(this.lineId);
        dest.writeValue(this.directionId);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StopPointInDirection that = (StopPointInDirection) o;

        // stopAreaId, lineId and directionId must be non-null on this object; a null value on the
        // other object just compares unequal.
        if (!getStopAreaId().equals(that.getStopAreaId())) return false;
        if (!getLineId().equals(that.getLineId())) return false;
        return getDirectionId().equals(that.getDirectionId());

    }

    @Override
    public int hashCode() {
        int result = getStopAreaId().hashCode();
        result = 31 * result + getLineId().hashCode();
        result = 31 * result + getDirectionId().hashCode();
        return result;
    }
}
