/*
 * Converts between a list of BeaconRegion and the JSON array string Room stores for it, using the
 * supplied Jackson ObjectMapper. Because it is a ProvidedTypeConverter, Room does not create it,
 * and an instance with its mapper and error reporter must be handed to the database builder. Parse
 * and write failures go to AdapterBinder with the error reporter, and the caller gets an empty
 * list or a shorter array instead of an exception.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

@ProvidedTypeConverter
public class BeaconListConverter {

    private final ObjectMapper objectMapper;
    private final MaybeRunner errorReporter;

    public BeaconListConverter(ObjectMapper objectMapper, MaybeRunner errorReporter) {
        this.objectMapper = objectMapper;
        this.errorReporter = errorReporter;
    }

    @TypeConverter
    public List<BeaconRegion> fromJson(String value) {
        // Null or blank stored text becomes an empty list, so readers never receive null from
        // here.
        if (value == null || value.isBlank()) {
            return Collections.emptyList();
        }
        try {
            // The collection type makes Jackson build BeaconRegion elements instead of generic
            // maps.
            return objectMapper.readValue(value, TypeFactory.defaultInstance()
                    .constructCollectionType(List.class, BeaconRegion.class));
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing Beacons from json string to object"), ProximityReading.class,
                    errorReporter);
        }
        return Collections.emptyList();
    }

    @TypeConverter
    public String toJson(List<BeaconRegion> beacons) {
        // Null or empty lists are stored as NULL, which fromJson turns back into an empty list.
        if (beacons == null || beacons.isEmpty()) {
            return null;
        }
        // Entries that fail to serialize are left out of the array.
        return "[" + beacons.stream()
                .map(this::beaconToJson)
                .filter(Objects::nonNull)
                .collect(Collectors.joining(",")) + "]";
    }

    /**
     * Writes one region as a standalone JSON object string, which toJson joins with commas inside
     * brackets.
     */
    private String beaconToJson(BeaconRegion region) {
        try {
            return objectMapper.writeValueAsString(region);
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing BeaconInfo from object to json string"), ProximityReading.class,
                    errorReporter);
        }
        return null;
    }
}
