/*
 * Jackson serializer that writes a whole enum collection as one JSON string: each element goes
 * through EnumConverter.toJsonString, and the results are joined with commas in the collection's
 * iteration order.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Collection;
import java.util.stream.Collectors;

/**
 * Serializes a collection of enum values as a single comma-separated string.
 */
public final class EnumCollectionSerializer<T extends Enum<T>> extends JsonSerializer<Collection<T>> {

  private static final String SEPARATOR = ",";

  @Override
  public void serialize(final Collection<T> collection, final JsonGenerator gen,
      final SerializerProvider serializers) throws IOException {
    // An empty collection yields a JSON string with no characters, not an empty array.
    gen.writeString(
        collection
            .stream()
            .map(EnumConverter::toJsonString)
            .collect(Collectors.joining(SEPARATOR))
    );
  }
}
