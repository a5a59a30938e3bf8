/*
 * JSON model holding a data object with a single deleteUserPlace string, read through
 * getDeleteUserPlace. Unknown properties are ignored on deserialization. The private no-argument
 * constructors create instances whose fields are null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class DeleteUserPlaceRequest extends GraphqlErrors {

  @Immutable
  @JsonIgnoreProperties(ignoreUnknown = true)
  @SuppressWarnings("unused")
  public static class DeleteUserPlacePayload {

    @JsonProperty("deleteUserPlace")
    private final String deleteUserPlace;

    static String extractDeleteUserPlace(final DeleteUserPlaceRequest.DeleteUserPlacePayload it) {
      return it.deleteUserPlace;
    }

    private DeleteUserPlacePayload() {
      this(null);
    }

    public DeleteUserPlacePayload(final String deleteUserPlace) {
      this.deleteUserPlace = deleteUserPlace;
    }
  }

  /**
   * data must be non-null here; a null data throws NullPointerException inside
   * extractDeleteUserPlace.
   */
  public String getDeleteUserPlace() {
    return DeleteUserPlacePayload.extractDeleteUserPlace(
        this.data);
  }

  @JsonProperty("data")
  private final DeleteUserPlacePayload data;

  private DeleteUserPlaceRequest() {
    this(null);
  }

  public DeleteUserPlaceRequest(final String deleteUserPlace) {
    super(null);
    this.data = new DeleteUserPlacePayload(deleteUserPlace);
  }
}
