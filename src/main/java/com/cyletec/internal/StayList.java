package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * A list of Stays.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class StayList {
    /**
     * Jackson writes this field directly. NON_EMPTY leaves the key out when the list is empty.
     */
    @NonNull
    @JsonProperty("stays")
    private final List<PlaceEvent> stays = new ArrayList<>();

    /**
     * Creates a new instance.
     *
     * @param stays the list of stays
     */
    public StayList(@Nullable Collection<PlaceEvent> stays) {
        // The stays are copied, so later changes to the caller's collection have no effect here.
        // Null gives an empty list.
        if (stays != null) {
            this.stays.addAll(stays);
        }
    }

    /**
     * Returns the list of stays
     *
     * @return the list of stays.
     */
    @NonNull
    public List<PlaceEvent> getStays() {
        // Returns a read-only view over the internal list.
        return Collections.unmodifiableList(stays);
    }
}
