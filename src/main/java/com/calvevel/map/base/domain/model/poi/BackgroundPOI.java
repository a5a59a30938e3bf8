/*
 * Holds a background point of interest that Gson parses from a JSON properties string, with the
 * SerializedName keys mapping JSON fields onto these fields, plus coordinates given separately.
 * Equality and hashing use only the id and the coordinates, so two POIs that differ in name, type,
 * URL or rubric still count as equal.
 */
package com.calvevel.map.base.domain.model.poi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.calvevel.common.model.LatLng;

public class BackgroundPOI {

  @SerializedName("poi_id") @Nullable private String poiId;
  @SerializedName("calvevel_poi_id") private String id;
  @NonNull private LatLng coordinates;
  @SerializedName("name") private String name;
  @SerializedName("calvevel_poi_type") private String type;
  @SerializedName("calvevel_poi_url") private String poiUrl;
  @SerializedName("calvevel_context_rubric") private String rubric;

  /**
   * No public constructor: instances come from parseProperties, where Gson builds them.
   */
  private BackgroundPOI() {
  }

  public static BackgroundPOI parseProperties(@NonNull String properties, @NonNull LatLng coordinates) {
    final Gson gson = new Gson();
    BackgroundPOI BackgroundPOI = gson.fromJson(properties, BackgroundPOI.class);
    // Set after parsing so the passed coordinates replace whatever Gson read into this field.
    BackgroundPOI.coordinates = coordinates;
    return BackgroundPOI;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BackgroundPOI that = (BackgroundPOI) o;

    // Both ids must match (two null ids count as matching) before the coordinates decide equality.
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    return coordinates.equals(that.coordinates);
  }

  @NonNull public LatLng getCoordinates() {
    return coordinates;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPoiId() {
    return poiId;
  }

  public String getPoiUrl() {
    return poiUrl;
  }

  public String getRubric() {
    return rubric;
  }

  public String getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // A null id hashes to 1, matching equals, which treats two null ids as equal.
    int result = id != null ? id.hashCode() : 1;
    result = 31 * result + coordinates.hashCode();
    return result;
  }
}
