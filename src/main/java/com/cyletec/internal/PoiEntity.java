package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.place.Accessibility;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.StopType;

import java.util.HashSet;
import java.util.Set;

/**
 * Database representation of a poi.
 */
@Entity(
  tableName = "poi",
  indices = {
    @Index("geohash"),
    @Index("lat"),
    @Index("lon"),
    @Index("stopRank"),
  },
  foreignKeys = @ForeignKey(
    entity = PoiRegionEntity.class,
    parentColumns = "geohash",
    childColumns = "geohash",
    onDelete = ForeignKey.CASCADE))
public class PoiEntity {
  // Primary key of the poi table.
  @PrimaryKey @NonNull
  private final String id;
  // Must match a geohash row of the region table; deleting that region row cascades and deletes
  // this poi too.
  @NonNull
  private final String geohash;

  // Embedded, so the position's fields become columns of this table; the lat and lon indices refer
  // to those columns.
  @Embedded @NonNull
  private final GeoPosition position;

  @NonNull
  @ColumnInfo(name = "name")
  private final String label;

  @NonNull
  @ColumnInfo(name = "sourceId")
  private final String code;

  @NonNull
  @ColumnInfo(name = "sourceName")
  private final String name;

  // Primitive, so this column never holds null.
  private final double stopRank;

  @NonNull
  private final StopType stopType;

  // Stored as one column through TransitModeConverter. The constructor copies the caller's modes
  // into this set and does not keep the caller's set.
  @TypeConverters(TransitModeConverter.class)
  private final Set<TransitMode> transitModes = new HashSet<>();

  @NonNull
  @ColumnInfo(name = "type")
  private final PlaceType placeType;

  @NonNull
  private final Accessibility accessibility;

  /**
   * Constructor.
   *
   * @param geoHash       The geohash of the tile where the poi is located.
   * @param id            The id of the poi.
   * @param name          The name for the poi.
   * @param code          The code for the poi.
   * @param position      The geographical position of this poi.
   * @param stopRank      The importance rank of stops.
   * @param label         A meaningful label to display.
   * @param placeType     The type of place.
   * @param stopType      The type of stop.
   * @param accessibility The accessibility of this stop.
   * @param transitModes  The transit modes of the stop.
   */
  public PoiEntity(
    final String geohash,
    final String id,
    final String name,
    final String code,
    final GeoPosition position,
    final double stopRank,
    final String label,
    final PlaceType placeType,
    final StopType stopType,
    final Accessibility accessibility,
    final Set<TransitMode> transitModes) {
    this.geohash = geohash;
    this.id = id;
    this.name = name;
    this.code = code;
    this.position = position;
    this.stopRank = stopRank;
    this.label = label;
    this.placeType = placeType;
    this.stopType = stopType;
    this.accessibility = accessibility;
    // A null set leaves the poi with no transit modes instead of failing.
    if (transitModes != null) {
      this.transitModes.addAll(transitModes);
    }
  }

  public Accessibility getAccessibility() {
    return accessibility;
  }

  public String getGeohash() {
    return geohash;
  }

  public String getId() {
    return id;
  }

  public GeoPosition getPosition() {
    return position;
  }

  public String getLabel() {
    return label;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public double getStopRank() {
    return stopRank;
  }

  public StopType getStopType() {
    return stopType;
  }

  public Set<TransitMode> getTransitModes() {
    return androidx.camera.featurecombinationquery.b.a(transitModes);
  }

  public PlaceType getPlaceType() {
    return placeType;
  }
}
