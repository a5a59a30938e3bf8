/*
 * Room type converter that stores fare lists as JSON array strings through Jackson. Because it is
 * marked ProvidedTypeConverter, an instance must be supplied to the database builder. A null or
 * blank string reads as an empty list, and a null or empty list writes as an empty string.
 * Failures in either direction are reported through errorReporter and return those same empty
 * values instead of throwing.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.journey.VibeFare;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;

/**
 * Converts between a JSON array string and a list of {@link VibeFare}.
 */
@ProvidedTypeConverter
public final class VibeFareListConverter {

    private final ObjectMapper fromJson;
    private final MaybeRunner errorReporter;

    public VibeFareListConverter(ObjectMapper fromJson, MaybeRunner errorReporter) {
        this.fromJson = fromJson;
        this.errorReporter = errorReporter;
    }


    @TypeConverter
    public List<VibeFare> fromJson(String journeyJson) {

        if (journeyJson == null || journeyJson.isBlank()) {
            return Collections.emptyList();
        }

        try {
            // Building a List of VibeFare type makes Jackson produce VibeFare elements rather than
            // generic maps.
            return fromJson.readValue(journeyJson, TypeFactory.defaultInstance()
                    .constructCollectionType(List.class, VibeFare.class));
        } catch (JsonProcessingException jsonProcessingException) {
            // After the parse error is reported, the column reads as no fares.
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(jsonProcessingException,
                    "Error while parsing VibeFare from json array string to list of object"),
                    VibeFare.class, errorReporter);
            return Collections.emptyList();
        }
    }

    @TypeConverter
    public String toJson(List<VibeFare> vibeFare) {
        // An empty list becomes "", which fromJson turns back into an empty list. A null list also
        // becomes "", so null does not survive a round trip.
        if (vibeFare == null || vibeFare.isEmpty()) {
            return "";
        }
        try {
            return fromJson.writeValueAsString(vibeFare);
        } catch (JsonProcessingException jsonProcessingException) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(jsonProcessingException, "Error while parsing from list of object to json array string"), VibeFare.class, errorReporter);
            return "";
        }
    }
}
