/*
 * Jackson- and Parcel-built mobility station that adds no fields of its own: all state lives in
 * MobilityServicePoint. JSON goes through the private no-arg constructor, after which Jackson sets
 * the real values. A Parcel goes through CREATOR to the parcel constructor, which leaves all
 * reading to the superclass.
 */
package com.cyletec.model.domain.mobility;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeName;

import net.jcip.annotations.Immutable;

/**
 * Mobility station (parking space, docking station). In JSON it is identified by the type name
 * MOBILITY_STATION.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("MOBILITY_STATION")
public final class MobilityStation extends MobilityServicePoint {

    /**
     * Replaces the inherited CREATOR, so that unparcelling gives a MobilityStation and not the
     * parent type.
     */
    public static final @SuppressWarnings("hiding") Parcelable.Creator<MobilityStation> CREATOR = new Parcelable.Creator<>() {
        @Override
        public MobilityStation createFromParcel(final Parcel in) {
            return new MobilityStation(in);
        }

        @Override
        public MobilityStation[] newArray(final int size) {
            return new MobilityStation[size];
        }
    };

    /**
     * No-arg constructor for Jackson, which overwrites these placeholder values.
     */
    @SuppressWarnings("unused")
    private MobilityStation() {
        // These placeholders only satisfy the superclass constructor until Jackson fills in the
        // values; the place type is fixed to MOBILITY_STATION.
        super("", PlaceType.MOBILITY_STATION, GeoPosition.MISSING, "", null, "", "", null, null, null, null,
                null, null, null, null, null, null, null);
    }

    private MobilityStation(final Parcel in) {
        super(in);
    }
}
