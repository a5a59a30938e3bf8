/*
 * Room converts RoutingRequest values to JSON text for storage and back, using a supplied Jackson
 * ObjectMapper. Null maps to null in both directions. A JSON error is reported through the error
 * reporter and yields null instead of an exception. Because of @ProvidedTypeConverter, Room needs
 * this instance handed to its database builder.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.routing.RoutingRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Room type converter to (de)serialize {@link RoutingRequest} as JSON strings.
 */
@ProvidedTypeConverter
public final class RoutingRequestConverter {
  private final ObjectMapper objectMapper;
  private final MaybeRunner errorReporter;

  /**
   * Create new {@link RoutingRequest} type converter.
   *
   * @param objectMapper Mapper used for (de)serialization.
   * @param errorReporter Error reporter
   */
  public RoutingRequestConverter(final ObjectMapper objectMapper, final MaybeRunner errorReporter) {
    this.objectMapper = objectMapper;
    this.errorReporter = errorReporter;
  }

  @TypeConverter
  public RoutingRequest fromJson(final String jsonString) {
    // A null column value maps straight to a null request without touching the mapper.
    if (jsonString == null) {
      return null;
    }
    try {
      return objectMapper.readValue(jsonString, RoutingRequest.class);
    } catch (JsonProcessingException e) {
      // The parse error goes to the reporter, and the method returns null so the read carries on
      // with an empty request field.
      AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from json string to object"), RoutingRequest.class, errorReporter);
      return null;
    }
  }

  @TypeConverter
  public String toJson(final RoutingRequest routingRequest) {
    if (routingRequest == null) {
      return null;
    }
    try {
      return objectMapper.writeValueAsString(routingRequest);
    } catch (JsonProcessingException e) {
      // On a serialization failure the column is written as null, and the error is reported the
      // same way as when parsing.
      AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from object to json string"), RoutingRequest.class, errorReporter);
      return null;
    }
  }
}
