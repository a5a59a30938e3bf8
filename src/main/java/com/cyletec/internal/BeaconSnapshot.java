/*
 * Pairs one beacon ranging event with the beacons seen during it, in a form Room can load as a
 * relation and Jackson can write flat. The summary's fields are embedded and unwrapped. The beacon
 * list joins BeaconInfo rows whose rangingStarted equals the summary's startTime.
 */
package com.cyletec.internal;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
public class BeaconSnapshot {

    public BeaconSnapshot(final BeaconRangingEvent summary,
                          final List<BeaconInfo> beacons) {

        this.summary = summary;
        // A null list leaves the snapshot with no beacons instead of failing. The elements are
        // copied in, so later changes to the caller's list do not reach this object.
        if (beacons != null) {
            this.beacons.addAll(beacons);
        }
    }

    public List<BeaconInfo> getBeacons() {
        return Collections.unmodifiableList(beacons);
    }

    public BeaconRangingEvent getSummary() {
        return summary;
    }

    /**
     * This property is left out of JSON when the list is empty.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("beacons")
    @Relation(parentColumn = "startTime", entityColumn = "rangingStarted", entity = BeaconInfo.class)
    private final List<BeaconInfo> beacons = new ArrayList<>();

    @JsonUnwrapped
    @Embedded
    private final BeaconRangingEvent summary;
}
