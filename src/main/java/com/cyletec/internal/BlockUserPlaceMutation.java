package com.cyletec.internal;

import androidx.annotation.NonNull;

/**
 * Mutation to block a {@link UserPlace} with the given id.
 */
public class BlockUserPlaceMutation extends SearchQuery {

  /**
   * Creates a block query.
   *
   * @param id id of the place that should be blocked
   */
  public BlockUserPlaceMutation(String id, BlockEntry userPlaceBlockDetails) {
    // Only the id is escaped. The block details are inserted as an unquoted object literal, e.g. a
    // timestamp of 1000 ms becomes "timestamp:1000".
    super("mutation{"
        + "blockUserPlace(id: \"" + escape(id) + "\","
        + "userPlaceBlockDetails:" + toBlockDetails(userPlaceBlockDetails) + ")"
        + "{" + "id lat lon name address{street streetNumber locality adminAreaLevel1"
        + " adminAreaLevel2 country postalCode} timezone source placeDetectionDetails{radius}"
        + " blockDetails{reason timestamp} poi{sourceName sourceId type categories} labels"
        + "}}");
  }

  // Escapes a value for use inside a quoted GraphQL string
  private static String escape(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes are escaped first, or the backslashes added before quotes would be doubled
    // again: a"b becomes a\"b.
    return value.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  private static String toBlockDetails(@NonNull BlockEntry blockDetails) {
    return new StringBuilder("{")
        .append("reason:")
        .append(EnumConverter.toJsonString(blockDetails.getReason()))
        .append(",timestamp:")
        .append(blockDetails.getTimestamp().toEpochMilli())
        .append("}")
        .toString();
  }
}
