/*
 * Abstract base for a journey's scheduling that holds the scheduling type and time zone every
 * subclass shares. Both JSON and Parcel carry these two fields. On JSON input, the "type" property
 * is also the type field itself, and it picks which of the three listed subclasses is built.
 * Subclasses extend writeToParcel and the Parcel constructor, and the base fields are written and
 * read first on both sides so the order lines up.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.time.ZoneId;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Contains information about a {@link Journey} scheduling.
 */
@Immutable
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(VibeLocalTimeScheduling.class),
        @JsonSubTypes.Type(VibeTimeWindowScheduling.class),
        @JsonSubTypes.Type(VibeTimestampScheduling.class)
})
public abstract class Scheduling implements Parcelable {

    // Because the type is an existing property, it is written as an ordinary field and left out of
    // the JSON only when null.
    @JsonProperty("type")
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    private final SchedulingType type;

    @JsonProperty("timezone")
    private final ZoneId zoneId;

    protected Scheduling(
            final SchedulingType type,
            final ZoneId zoneId) {
        super();
        this.type = type;
        this.zoneId = zoneId;
    }

    protected Scheduling(@NonNull final Parcel in) {
        super();
        // The type travels as its ordinal, so an index past the end of SchedulingType.values()
        // throws, and reordering the enum constants changes which type an ordinal maps to.
        final int enumOrdinal = in.readInt();
        this.type = SchedulingType.values()[enumOrdinal];
        final String zoneIdString = in.readString();
        // A missing zone string fails here with NullPointerException rather than inside ZoneId.of.
        Objects.requireNonNull(zoneIdString);
        this.zoneId = ZoneId.of(zoneIdString);
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Scheduling)) {
            return false;
        }
        final Scheduling that = (Scheduling) o;
        // Both fields are dereferenced here and in writeToParcel, so instances are expected to
        // have a type and a zone set.
        return this.type == that.type && this.zoneId.equals(that.zoneId);
    }

    /**
     * Type of the scheduling.
     */
    public SchedulingType getType() {
        return this.type;
    }

    /**
     * {@link ZoneId} of this scheduling.
     */
    public ZoneId getZoneId() {
        return this.zoneId;
    }

    /**
     * The hashcode depends on the {@code type} and the {@code zoneId}.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.zoneId);
    }

    @CallSuper
    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.zoneId.getId());
    }
}
