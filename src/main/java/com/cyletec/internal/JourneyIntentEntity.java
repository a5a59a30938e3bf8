/*
 * Stores one journey intent as a row of the journey_intent table, copied from a VibeJourneyIntent
 * domain object or rebuilt by Room through the full constructor. Points of interest and the date
 * go through type converters, and the repeating rule is embedded as prefixed columns. The
 * attributes are copied into an internal map that is exposed only as a read-only view.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.journey.Scheduling;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.VibeRepeating;
import com.cyletec.model.domain.journey.prediction.Confidence;
import com.cyletec.model.domain.place.Poi;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jcip.annotations.Immutable;

@Immutable
@Entity(tableName = "journey_intent")
public class JourneyIntentEntity {

    @NonNull
    @PrimaryKey
    private final String id;

    private final String sourceId;

    private final String sourceName;

    @TypeConverters(PoiTypeConverter.class)
    private final Poi departurePoi;

    private final Scheduling departureScheduling;

    /**
     * The list of via points is stored in a single column through PoiListConverter.
     */
    @TypeConverters(PoiListConverter.class)
    private final List<Poi> viaPois;

    @TypeConverters(PoiTypeConverter.class)
    private final Poi arrivalPoi;

    private final Scheduling arrivalScheduling;

    /**
     * The repeating rule's fields become columns whose names start with repeating_.
     */
    @Embedded(prefix = "repeating_")
    private final VibeRepeating repeating;

    @NonNull
    private final Confidence confidence;

    private final boolean enabled;

    private final @TypeConverters(LocalDateConverter.class) LocalDate date;

    /**
     * Never null: it starts empty and the constructor only adds to it. As a ConcurrentHashMap it
     * rejects null keys and values, so an input map containing either makes the constructor throw
     * NullPointerException.
     */
    @NonNull
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    public JourneyIntentEntity(String id, String sourceId, String sourceName, Poi departurePoi, Scheduling departureScheduling, List<Poi> viaPois, Poi arrivalPoi, Scheduling arrivalScheduling, VibeRepeating repeating, Confidence confidence, boolean enabled, LocalDate date, @Nullable Map<String, String> attributes) {
        this.id = id;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.departurePoi = departurePoi;
        this.departureScheduling = departureScheduling;
        this.viaPois = viaPois;
        this.arrivalPoi = arrivalPoi;
        this.arrivalScheduling = arrivalScheduling;
        this.repeating = repeating;
        this.confidence = confidence;
        this.enabled = enabled;
        this.date = date;

        // A null attributes map leaves the internal map empty; otherwise the entries are copied,
        // so later changes to the caller's map do not reach this entity.
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    public Poi getArrivalPoi() {
        return arrivalPoi;
    }

    public Scheduling getArrivalScheduling() {
        return arrivalScheduling;
    }

    @NonNull
    public Map<String, String> getAttributes() {
        // Returns a view, not a copy, so callers cannot modify the map but still see its current
        // entries.
        return Collections.unmodifiableMap(attributes);
    }

    @NonNull
    public Confidence getConfidence() {
        return confidence;
    }

    public Poi getDeparturePoi() {
        return departurePoi;
    }

    public Scheduling getDepartureScheduling() {
        return departureScheduling;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public LocalDate getDate() {
        return date;
    }

    public VibeRepeating getRepeating() {
        return repeating;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public List<Poi> getViaPois() {
        return viaPois;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Entities built from a domain object always arrive disabled and without a date: enabled is
     * false and date is null, whatever the intent holds.
     */
    @Ignore
    public JourneyIntentEntity(VibeJourneyIntent journeyIntent) {
        this(
                journeyIntent.getId(),
                journeyIntent.getSourceId(),
                journeyIntent.getSourceName(),
                journeyIntent.getDeparturePoi(),
                journeyIntent.getDepartureScheduling(),
                journeyIntent.getViaPois(),
                journeyIntent.getArrivalPoi(),
                journeyIntent.getArrivalScheduling(),
                journeyIntent.getRepeating(),
                journeyIntent.getConfidence(),
                false,
                null,
                journeyIntent.getAttributes()
        );
    }
}
