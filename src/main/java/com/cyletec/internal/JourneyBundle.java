/*
 * Room result holder that pairs a bookmark row with its journey, loaded with waypoints through a
 * relation on the bookmark's journeyId.
 */
package com.cyletec.internal;

import androidx.room.Embedded;
import androidx.room.Relation;

/**
 * Aggregation relation from journey details to the user bookmark entity
 */
public class JourneyBundle {
    @Embedded
    private JourneyBookmarkEntity journey;

    /**
     * Room fills this by matching the bookmark's journeyId column to the id of a JourneyEntity
     * row.
     */
    @Relation(entity = JourneyEntity.class, parentColumn = "journeyId", entityColumn = "id")
    private JourneyWithWaypoints details;

    public JourneyBookmarkEntity getJourney() {
        return this.journey;
    }

    public JourneyWithWaypoints getDetails() {
        return this.details;
    }

    public void setJourney(final JourneyBookmarkEntity journey) {
        this.journey = journey;
    }

    public void setDetails(final JourneyWithWaypoints details) {
        this.details = details;
    }
}
