package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.mobility.TrafficCongestion;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;

/**
 * An object type converter to convert Object {@link TrafficCongestion} list Json and vice versa.
 */
@ProvidedTypeConverter
public final class TrafficCongestionConverter {

    private final ObjectMapper objectMapper;
    private final MaybeRunner errorReporter;

    /**
     * Constructs an instance of {@code TrafficCongestionConverter}.
     *
     * @param objectMapper   The object mapper to use.
     * @param maybeRunner The {@code MaybeRunner} to use.
     */
    public TrafficCongestionConverter(@NonNull final ObjectMapper objectMapper, @NonNull final MaybeRunner maybeRunner) {
        this.objectMapper = objectMapper;
        errorReporter = maybeRunner;
    }

    /**
     * Coversts {@link TrafficCongestion} object list from JSON string to list of {@link TrafficCongestion} objects.
     *
     * @param json a string in JSON format
     * @return a list of {@link TrafficCongestion} objects
     */
    @TypeConverter
    @Nullable
    public List<TrafficCongestion> fromJson(@Nullable final String json) {
        if (json == null || json.isBlank()) {
            // Null and blank columns read back as an empty list, never as null.
            return Collections.emptyList();
        }

        try {
            // The full collection type is needed because, with List.class alone, the elements
            // would be deserialized as maps rather than TrafficCongestion objects.
            return objectMapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, TrafficCongestion.class));
        } catch (final JsonProcessingException ex) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(ex, "Error while parsing from json string to object"),
                    TrafficCongestion.class, errorReporter);
            // Malformed stored JSON is reported and then read as an empty list instead of failing
            // the query.
            return Collections.emptyList();
        }
    }

    /**
     * Coversts {@link TrafficCongestion} object list to JSON string.
     *
     * @param objectList a list of {@link TrafficCongestion} objects
     * @return a string in JSON format
     */
    @TypeConverter
    @Nullable
    public String toJson(@Nullable final List<TrafficCongestion> objectList) {
        if (objectList == null || objectList.isEmpty()) {
            // A null or empty list is stored as "", which fromJson reads back as an empty list, so
            // a null list does not survive the round trip.
            return "";
        }
        try {
            return objectMapper.writeValueAsString(objectList);
        } catch (final JsonProcessingException ex) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(ex, "Error while parsing from list of object to json array string"),
                    TrafficCongestion.class, errorReporter);
            // A list that cannot be written is stored as "" and therefore reads back empty.
            return "";
        }
    }
}
