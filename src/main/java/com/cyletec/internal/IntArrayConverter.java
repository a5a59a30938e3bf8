/*
 * Room type converter between int arrays and JSON array text through a supplied ObjectMapper;
 * @ProvidedTypeConverter means the instance must be handed to the database builder. Parse and
 * write failures are reported through AdapterBinder and fall back to an empty array or an empty
 * string.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

@ProvidedTypeConverter
public class IntArrayConverter {
  private final ObjectMapper mapper;
  private final MaybeRunner errorReporter;

  public IntArrayConverter(final ObjectMapper mapper, final MaybeRunner errorReporter) {
    this.mapper = mapper;
    this.errorReporter = errorReporter;
  }

  @TypeConverter
  public int[] parseIntArray(final String categoriesString) {
    // Null, empty or whitespace-only text gives an empty array; "[1,2]" gives {1, 2}.
    if (categoriesString == null || categoriesString.isBlank()) {
      return new int[0];
    }

    try {
      return mapper.readValue(categoriesString, int[].class);
    } catch (final JsonProcessingException e) {
      AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from json array string to int array"),
          int[].class, this.errorReporter);
      return new int[0];
    }
  }

  @TypeConverter
  public String writeIntArray(final int[] categoriesArray) {
    // Null and empty arrays both become "", so a stored null comes back as an empty array, not
    // null.
    if (categoriesArray == null || categoriesArray.length == 0) {
      return "";
    }

    try {
      return mapper.writeValueAsString(categoriesArray);
    } catch (final JsonProcessingException e) {
      AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while writing int array as json array string"),
          int[].class, this.errorReporter);
      return "";
    }
  }
}
