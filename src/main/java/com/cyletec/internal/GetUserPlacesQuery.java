package com.cyletec.internal;

/**
 * Defines the "getUserPlaces" GraphQL request that takes no custom request parameters.
 */
public final class GetUserPlacesQuery extends SearchQuery {

  /**
   * Single shared instance: the query text is fixed and takes no parameters, so one object serves
   * every request.
   */
  public static final GetUserPlacesQuery INSTANCE = new GetUserPlacesQuery();

  private GetUserPlacesQuery() {
    // All user places, no need for custom request params.
    super("query{getUserPlaces{id lat lon name address{street streetNumber locality "
        + "adminAreaLevel1 adminAreaLevel2 country postalCode} timezone source "
        + "placeDetectionDetails{radius} blockDetails{reason timestamp} poi{sourceName sourceId type "
        + "categories} labels}}");
  }
}
