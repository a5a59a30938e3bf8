/*
 * Room relation result that pairs an embedded journey row with the leg rows whose journeyId equals
 * that journey's id.
 */
package com.cyletec.internal;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JourneyWithWaypoints {

  @Embedded
  private JourneyEntity journey;

  @Relation(
      entity = JourneyLegEntity.class,
      parentColumn = "id",
      entityColumn = "journeyId")
  private final List<LegWithDetails> items = new ArrayList<>();

  public JourneyEntity getJourney() {
    return journey;
  }

  public List<LegWithDetails> getItems() {
    return Collections.unmodifiableList(items);
  }

  public void setJourney(JourneyEntity journey) {
    this.journey = journey;
  }

  /**
   * Copies into the list this object owns instead of keeping the caller's list; null leaves it
   * empty.
   */
  public void setItems(List<LegWithDetails> items) {
    this.items.clear();
    if (items != null) {
      this.items.addAll(items);
    }
  }
}
