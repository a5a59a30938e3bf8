/*
 * Response wrapper for creating a user place: its data object carries newUserPlace, and unknown
 * JSON fields are ignored at both levels.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlaceResponse extends GraphqlErrors {
  @JsonProperty("data")
  private final PlaceResponseData data;

  /**
   * Helper deserialization constructor.
   */
  @SuppressWarnings("unused")
  private PlaceResponse() {
    // Starts with data holding a null place, so getNewUserPlace returns null unless the JSON
    // supplies one.
    this(null);
  }

  public UserPlace2 getNewUserPlace() {
    // Also covers a data field left null, returning null instead of throwing.
    return data == null ? null : PlaceResponseData.getNewUserPlace(data);
  }

  public PlaceResponse(UserPlace2 newUserPlace) {
    super(null);
    this.data = new PlaceResponseData(newUserPlace);
  }

  @Immutable
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class PlaceResponseData {
    private final UserPlace2 newUserPlace;

    @JsonCreator
    public PlaceResponseData(@JsonProperty("newUserPlace") UserPlace2 newUserPlace) {
      this.newUserPlace = newUserPlace;
    }

    static UserPlace2 getNewUserPlace(PlaceResponseData placeResponseData) {
      return placeResponseData.newUserPlace;
    }

  }
}
