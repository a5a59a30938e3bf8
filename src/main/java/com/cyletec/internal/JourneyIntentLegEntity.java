/*
 * Room entity for one leg of a journey intent. It is stored in journey_intent_leg and linked to
 * its parent row by journeyIntentId. Deleting the parent cascades to its legs, and the index on
 * journeyIntentId serves that link and lookups by parent. A leg is built either field by field or
 * from a VibeLegIntent, with its position given separately.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.journey.Scheduling;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeLegIntent;
import com.cyletec.model.domain.place.Poi;

import java.util.Map;

@SuppressWarnings("unused")
@Entity(
    tableName = "journey_intent_leg",
    indices = @Index("journeyIntentId"),
    foreignKeys = @ForeignKey(
        entity = JourneyIntentEntity.class,
        parentColumns = "id",
        childColumns = "journeyIntentId",
        onDelete = ForeignKey.CASCADE))
public class JourneyIntentLegEntity {

  /**
   * With autoGenerate, Room assigns the id on insert while it is 0, and writes it back through
   * setId.
   */
  @PrimaryKey(autoGenerate = true)
  private int id;

  @NonNull
  private final String journeyIntentId;
  private final TransitMode transitMode;
  /**
   * Poi is stored through PoiTypeConverter; the arrival point uses the same converter.
   */
  @TypeConverters(PoiTypeConverter.class)
  private final Poi departurePoi;
  private final Scheduling departureScheduling;
  @TypeConverters(PoiTypeConverter.class)
  private final Poi arrivalPoi;
  private final Scheduling arrivalScheduling;
  private final Map<String, String> attributes;
  /**
   * Position of the leg within its journey intent; it is the only field that keeps the legs in
   * order.
   */
  private final int index;

  public JourneyIntentLegEntity(@NonNull String journeyIntentId,
      TransitMode transitMode,
      Poi departurePoi,
      Scheduling departureScheduling,
      Poi arrivalPoi,
      Scheduling arrivalScheduling,
      Map<String, String> attributes,
      int index) {
    this.journeyIntentId = journeyIntentId;
    this.transitMode = transitMode;
    this.departurePoi = departurePoi;
    this.departureScheduling = departureScheduling;
    this.arrivalPoi = arrivalPoi;
    this.arrivalScheduling = arrivalScheduling;
    this.attributes = attributes;
    this.index = index;
  }

  public void setId(int id) {
    this.id = id;
  }

  public Scheduling getArrivalScheduling() {
    return arrivalScheduling;
  }

  public Map<String, String> getAttributes() {
    return attributes;
  }

  public Poi getDeparturePoi() {
    return departurePoi;
  }

  public Scheduling getDepartureScheduling() {
    return departureScheduling;
  }

  public int getId() {
    return id;
  }

  public int getIndex() {
    return index;
  }

  @NonNull
  public String getJourneyIntentId() {
    return journeyIntentId;
  }

  public TransitMode getTransitMode() {
    return transitMode;
  }

  public Poi getArrivalPoi() {
    return arrivalPoi;
  }

  @Ignore
  public JourneyIntentLegEntity(
      VibeLegIntent leg, String journeyIntentId, int index) {
    this(journeyIntentId,
        leg.getTransitMode(),
        leg.getDeparturePoi(),
        leg.getDepartureScheduling(),
        leg.getArrivalPoi(),
        leg.getArrivalScheduling(),
        leg.getAttributes(),
        index);
  }
}
