/*
 * Converts between this set of place kinds and PlaceType by matching constant names.
 * valueOf(PlaceType) returns null for a null argument or for a PlaceType name with no same-named
 * constant here, while toPlaceType maps each of the six constants to its same-named PlaceType.
 */
package com.cyletec.model.domain.place;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A stop or station, or a location point, or a public space, etc */
@Deprecated(forRemoval = true)
public enum PoiType {
  BUSINESS_LOCATION,
  MOBILITY_SERVICE_POINT,
  MOBILITY_STATION,
  PUBLIC_SPACE,
  SHARED_VEHICLE_LOCATION,
  STOP;

  @Nullable
  public static PoiType valueOf(PlaceType placeType) {
    if (placeType == null) {
      return null;
    }
    // Enum.valueOf throws IllegalArgumentException when no constant has that exact name, and the
    // catch turns that into null instead of letting it escape.
    try {
      return Enum.valueOf(PoiType.class, placeType.name());
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  @NonNull
  public PlaceType toPlaceType() {
    switch (this) {
      case BUSINESS_LOCATION:
        return PlaceType.BUSINESS_LOCATION;
      case MOBILITY_SERVICE_POINT:
        return PlaceType.MOBILITY_SERVICE_POINT;
      case MOBILITY_STATION:
        return PlaceType.MOBILITY_STATION;
      case PUBLIC_SPACE:
        return PlaceType.PUBLIC_SPACE;
      case SHARED_VEHICLE_LOCATION:
        return PlaceType.SHARED_VEHICLE_LOCATION;
      case STOP:
        return PlaceType.STOP;
      default:
        throw new UnsupportedOperationException("Unexpected, no mapping available for " + this.name());
    }
  }
}
