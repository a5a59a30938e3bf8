/*
 * Room type converter that turns a list of VibeServiceMessage into a JSON array string and back,
 * using the injected ObjectMapper. Because it is a ProvidedTypeConverter, an instance must be
 * handed to the Room database builder. JSON errors are reported through AdapterBinder and replaced
 * by an empty list or an empty string.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.journey.VibeServiceMessage;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;

@ProvidedTypeConverter
public final class VibeServiceMessageListConverter {
  private final ObjectMapper objectMapper;
  private final MaybeRunner reporter;

  public VibeServiceMessageListConverter(
      final ObjectMapper objectMapper, final MaybeRunner reporter) {
    this.objectMapper = objectMapper;
    this.reporter = reporter;
  }

  @TypeConverter
  public List<VibeServiceMessage> fromJson(final String jsonValue) {
    // Null or blank text gives an empty list. Paired with toJson, null and empty lists both come
    // back as empty.
    if (jsonValue == null || jsonValue.isBlank()) {
      return Collections.emptyList();
    }
    try {
      // An explicit collection type is needed because List.class alone would leave elements as
      // generic maps.
      final CollectionType javaType =
          TypeFactory.defaultInstance()
              .constructCollectionType(List.class, VibeServiceMessage.class);
      return objectMapper.readValue(jsonValue, javaType);
    } catch (final JsonProcessingException e) {
      AdapterBinder.bindAdapter(
          JsonErrorMapper.toApiError(
              e, "Error while parsing from json array string to list of object"),
          VibeServiceMessage.class,
          reporter);
      // Unparseable stored text reads as no messages after the error is reported.
      return Collections.emptyList();
    }
  }

  @TypeConverter
  public String toJson(final List<VibeServiceMessage> entityList) {
    if (entityList == null || entityList.isEmpty()) {
      // Null and empty lists are both stored as an empty string, so null is not kept.
      return "";
    }
    try {
      return objectMapper.writeValueAsString(entityList);
    } catch (final JsonProcessingException e) {
      AdapterBinder.bindAdapter(
          JsonErrorMapper.toApiError(
              e, "Error while parsing from list of object to json array string"),
          VibeServiceMessage.class,
          reporter);
      // If writing fails, an empty string is stored, and it later reads back as an empty list.
      return "";
    }
  }
}
