/*
 * Room result holder pairing a JourneyLegEntity, embedded column by column, with the
 * TransitDetailsEntity row whose legId equals that leg's id. Room fills it through the setters,
 * and legDetails stays null when no such row exists.
 */
package com.cyletec.internal;

import androidx.room.Embedded;
import androidx.room.Relation;

public class LegWithDetails {
  @Embedded private JourneyLegEntity leg;

  @Relation(parentColumn = "id", entityColumn = "legId", entity = TransitDetailsEntity.class)
  private TransitDetailsEntity legDetails;

  public JourneyLegEntity getLeg() {
    return leg;
  }

  public TransitDetailsEntity getLegDetails() {
    return legDetails;
  }

  public void setLeg(JourneyLegEntity leg) {
    this.leg = leg;
  }

  public void setLegDetails(TransitDetailsEntity legDetails) {
    this.legDetails = legDetails;
  }
}
