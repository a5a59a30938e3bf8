/*
 * Holds one journey row for the Room table active_journey, keyed by journeyId, as an immutable
 * value: every field is final, set once by a constructor, and the getters only return it. The
 * shorter constructor forwards to the full one with archived set to false, so callers that never
 * archive need not pass it. Equality and hashing use six of the nine fields, so two journeys that
 * differ only in start time, details or archived compare equal.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.time.Instant;
import java.util.Objects;

@Entity(tableName = "active_journey")
public class ActiveJourney {

    @NonNull @PrimaryKey private final String journeyId;
    private final String label;
    private final TravelDirection sourceType;
    @NonNull private final TerminationReason status;
    private final boolean shared;
    private final boolean active;
    @NonNull private final Instant startTime;
    @NonNull private final Likelihood details;

    @Ignore
    public ActiveJourney(@NonNull String journeyId, String label, TravelDirection sourceType,
                         @NonNull TerminationReason status, boolean shared, boolean active,
                         @NonNull Instant startTime, Likelihood details) {
        this(journeyId, label, sourceType, status, shared, active, startTime, details, false);
    }

    public ActiveJourney(@NonNull String journeyId, String label, TravelDirection sourceType,
                         @NonNull TerminationReason status, boolean shared, boolean active,
                         @NonNull Instant startTime, @NonNull Likelihood details, boolean archived) {
        this.journeyId = journeyId;
        this.label = label;
        this.sourceType = sourceType;
        this.status = status;
        this.shared = shared;
        this.active = active;
        this.startTime = startTime;
        this.details = details;
        this.archived = archived;
    }

    @NonNull
    public Likelihood getDetails() {
        return details;
    }

    @NonNull
    public Instant getStartTime() {
        return startTime;
    }

    @NonNull
    public TerminationReason getStatus() {
        return status;
    }

    @NonNull
    public String getJourneyId() {
        return journeyId;
    }

    public TravelDirection getSourceType() {
        return sourceType;
    }

    /**
     * Compares journeyId, shared, active, label, sourceType and status; label may be null, so it
     * goes through Objects.equals, and the enum fields compare by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActiveJourney that = (ActiveJourney) o;
        return journeyId.equals(that.journeyId)
                && shared == that.shared
                && active == that.active
                && Objects.equals(label, that.label)
                && sourceType == that.sourceType
                && status == that.status;
    }

    public String getLabel() {
        return label;
    }

    public boolean isShared() {
        return shared;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Hashes the same six fields that equals compares, so objects that are equal also have equal
     * hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(journeyId, label, sourceType, status, shared, active);
    }

    private final boolean archived;

    public boolean isArchived() {
        return archived;
    }
}
