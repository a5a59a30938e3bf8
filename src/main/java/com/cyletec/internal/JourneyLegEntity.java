/*
 * Stores one leg of a saved journey as an immutable Room row in table journey_leg, linked to its
 * parent JourneyEntity row through the indexed journeyId column. Room builds rows through the
 * first constructor, whose parameter names match the fields. The second constructor is hidden from
 * Room by @Ignore; it converts a domain VibeLeg and turns default values into null before storing.
 * Deleting the parent journey row cascades to its legs. Getters return fields as stored, including
 * the entity's own list and map.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.journey.EnvironmentImpact;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeFrequencyInfo;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.mobility.SharedMobilityDetails;
import com.cyletec.model.domain.mobility.TrafficCongestion;
import com.cyletec.model.domain.mobility.TrafficSeverity;
import com.cyletec.model.domain.place.Poi;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Entity(
        tableName = "journey_leg",
        foreignKeys = {
                @ForeignKey(
                        entity = JourneyEntity.class,
                        parentColumns = "id",
                        childColumns = "journeyId",
                        onDelete = ForeignKey.CASCADE
                )
        },
        indices = {
                @Index(value = "journeyId")
        }
)
public class JourneyLegEntity {

    // Primary key, taken as given or from VibeLeg.getId(), so it must be unique across all legs in
    // the table.
    @NonNull
    @PrimaryKey
    private final String id;

    // Must equal the id of an existing JourneyEntity row because of the foreign key; when that row
    // is deleted, CASCADE removes this leg with it.
    @NonNull
    private final String journeyId;

    @NonNull
    private final TransitMode transitMode;

    // Stored through PoiTypeConverter rather than as its own table, and must not be null, like
    // arrivalPoi.
    @NonNull
    @TypeConverters({PoiTypeConverter.class})
    private final Poi departurePoi;

    @NonNull
    private final Instant plannedDepartureTime;

    // The actual times may be null, while the planned departure and arrival times are @NonNull.
    private final Instant actualDepartureTime;

    // Null both when no zone was known and when the VibeLeg constructor saw the system default
    // zone, so a null read back can't tell those two cases apart.
    private final ZoneId departureTimezone;

    @NonNull
    @TypeConverters({PoiTypeConverter.class})
    private final Poi arrivalPoi;

    @NonNull
    private final Instant plannedArrivalTime;

    private final Instant actualArrivalTime;

    private final ZoneId arrivalTimezone;

    private final Integer distance;

    private final String polyline;

    @TypeConverters({SharedMobilityDetailsConverter.class})
    private final SharedMobilityDetails sharedMobilityDetails;

    private final TrafficSeverity trafficSeverity;

    private final Long trafficDelay;

    // Always a non-null ArrayList owned by this entity; the constructor copies into it, and it is
    // stored through TrafficCongestionConverter.
    @NonNull
    @TypeConverters(TrafficCongestionConverter.class)
    private final List<TrafficCongestion> trafficCongestions = new ArrayList<>();

    private final String sourceId;

    private final String sourceName;

    // Embedded, so its fields become columns with the freq_info_ prefix in this table rather than
    // a separate table; a null value writes nulls to all of them.
    @Embedded(prefix = "freq_info_")
    private final VibeFrequencyInfo frequencyInfo;

    @Embedded(prefix = "environment_impact_")
    private final EnvironmentImpact environmentImpact;

    // A ConcurrentHashMap, so putAll into it throws NullPointerException for any null key or value
    // in the given map.
    @NonNull
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    // Stored exactly as passed; the VibeLeg constructor takes it from its caller, not from the
    // leg.
    private final int sequence;

    public JourneyLegEntity(
            String id,
            String journeyId,
            String sourceName,
            String sourceId,
            TransitMode transitMode,
            Poi departurePoi,
            Instant plannedDepartureTime,
            Instant actualDepartureTime,
            ZoneId departureTimezone,
            Poi arrivalPoi,
            Instant plannedArrivalTime,
            Instant actualArrivalTime,
            ZoneId arrivalTimezone,
            Integer distance,
            String polyline,
            SharedMobilityDetails sharedMobilityDetails,
            TrafficSeverity trafficSeverity,
            List<TrafficCongestion> trafficCongestions,
            Long trafficDelay,
            VibeFrequencyInfo frequencyInfo,
            EnvironmentImpact environmentImpact,
            Map<String, String> attributes,
            int sequence
    ) {
        this.id = id;
        this.journeyId = journeyId;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.transitMode = transitMode;
        this.departurePoi = departurePoi;
        this.plannedDepartureTime = plannedDepartureTime;
        this.actualDepartureTime = actualDepartureTime;
        this.departureTimezone = departureTimezone;
        this.arrivalPoi = arrivalPoi;
        this.plannedArrivalTime = plannedArrivalTime;
        this.actualArrivalTime = actualArrivalTime;
        this.arrivalTimezone = arrivalTimezone;
        this.distance = distance;
        this.polyline = polyline;
        this.sharedMobilityDetails = sharedMobilityDetails;
        this.trafficSeverity = trafficSeverity;
        // A null list leaves the field empty rather than null, which keeps the @NonNull column
        // valid; later changes to the argument list do not reach this entity.
        if (trafficCongestions != null) {
            this.trafficCongestions.addAll(trafficCongestions);
        }
        this.trafficDelay = trafficDelay;
        this.frequencyInfo = frequencyInfo;
        this.environmentImpact = environmentImpact;
        // A null map leaves the attributes empty; a map that holds null keys or values makes this
        // constructor throw.
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
        this.sequence = sequence;
    }

    // Converts a domain leg. Example: with system default Europe/Paris, a leg departing in
    // Europe/Paris stores departureTimezone as null, while one arriving in Asia/Tokyo keeps
    // Asia/Tokyo. An empty polyline and TrafficSeverity.UNKNOWN are likewise stored as null. A
    // null zone or polyline also stays null, because equals on null is false and the original null
    // is passed on.
    @Ignore
    public JourneyLegEntity(VibeLeg vibeLeg, String vibeJourneyId, int sequence) {
        this(
                vibeLeg.getId(),
                vibeJourneyId,
                vibeLeg.getSourceName(),
                vibeLeg.getSourceId(),
                vibeLeg.getTransitMode(),
                vibeLeg.getDeparturePoi(),
                vibeLeg.getPlannedDepartureTime(),
                vibeLeg.getActualDepartureTime(),
                (ZoneId.systemDefault().equals(vibeLeg.getDepartureTimezoneId())
                        ? null : vibeLeg.getDepartureTimezoneId()),
                vibeLeg.getArrivalPoi(),
                vibeLeg.getPlannedArrivalTime(),
                vibeLeg.getActualArrivalTime(),
                (ZoneId.systemDefault().equals(vibeLeg.getArrivalTimezoneId())
                        ? null : vibeLeg.getArrivalTimezoneId()),
                vibeLeg.getDistance(),
                ("".equals(vibeLeg.getPolyline())
                        ? null : vibeLeg.getPolyline()),
                vibeLeg.getSharedMobilityDetails(),
                (TrafficSeverity.UNKNOWN == vibeLeg.getTrafficSeverity()
                        ? null : vibeLeg.getTrafficSeverity()),
                vibeLeg.getTrafficCongestions(),
                vibeLeg.getTrafficDelay(),
                vibeLeg.getFrequencyInfo(),
                vibeLeg.getEnvironmentImpact(),
                vibeLeg.getAttributes(),
                sequence
        );
    }

    public Poi getArrivalPoi() {
        return arrivalPoi;
    }

    public Instant getActualArrivalTime() {
        return actualArrivalTime;
    }

    public Instant getPlannedArrivalTime() {
        return plannedArrivalTime;
    }

    public ZoneId getArrivalTimezone() {
        return arrivalTimezone;
    }

    // Returns the entity's own map, so changes made by the caller alter this entity.
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Poi getDeparturePoi() {
        return departurePoi;
    }

    public Instant getActualDepartureTime() {
        return actualDepartureTime;
    }

    public Instant getPlannedDepartureTime() {
        return plannedDepartureTime;
    }

    public ZoneId getDepartureTimezone() {
        return departureTimezone;
    }

    public Integer getDistance() {
        return distance;
    }

    public EnvironmentImpact getEnvironmentImpact() {
        return environmentImpact;
    }

    public VibeFrequencyInfo getFrequencyInfo() {
        return frequencyInfo;
    }

    public String getId() {
        return id;
    }

    public int getSequence() {
        return sequence;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public String getPolyline() {
        return polyline;
    }

    public SharedMobilityDetails getSharedMobilityDetails() {
        return sharedMobilityDetails;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    // Returns the entity's own list, so changes made by the caller alter this entity.
    public List<TrafficCongestion> getTrafficCongestions() {
        return trafficCongestions;
    }

    public Long getTrafficDelay() {
        return trafficDelay;
    }

    public TrafficSeverity getTrafficSeverity() {
        return trafficSeverity;
    }

    public TransitMode getTransitMode() {
        return transitMode;
    }
}
