/*
 * Immutable pair of optional Instants, mapped to columns and JSON keys "from" and "to". Its
 * membership test includes both ends, and a null bound leaves that side open.
 */
package com.cyletec.internal;

import androidx.room.ColumnInfo;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class TimeRange {
    @ColumnInfo(name = "from") @JsonProperty(value = "from") @JsonDeserialize(using = InstantDeserializer.class) private final Instant start;
    @ColumnInfo(name = "to") @JsonProperty(value = "to") @JsonDeserialize(using = InstantDeserializer.class) private final Instant end;

    /**
     * Both fields start as null here, and Jackson then fills them from the "from" and "to" keys.
     * Unknown keys are ignored.
     */
    @SuppressWarnings("unused") // For json deserialization
    private TimeRange() {
        this(null, null);
    }

    @Nullable
    public Instant getStart() {
        return start;
    }

    @Nullable
    public Instant getEnd() {
        return end;
    }

    public TimeRange(@Nullable final Instant start, @Nullable final Instant end) {
        this.start = start;
        this.end = end;
    }

    public boolean contains(final Instant timestamp) {
        // Both bounds are inclusive. With start 10:00 and end 11:00, both 10:00 and 11:00 are
        // contained but 11:01 is not. With both bounds null, every instant is contained.
        return (start == null || start.equals(timestamp) || this.start.isBefore(timestamp)) &&
                (end == null || end.equals(timestamp) || this.end.isAfter(timestamp));
    }
}
