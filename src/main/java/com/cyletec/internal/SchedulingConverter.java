package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.journey.Scheduling;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Room column converter that stores Scheduling as a JSON string through the supplied ObjectMapper.
 * Because it is a provided converter, Room does not create it itself, so an instance must be
 * registered with the database builder. A null value maps to null in both directions.
 */
@ProvidedTypeConverter
public final class SchedulingConverter {

    private final ObjectMapper objectMapper;
    private final MaybeRunner errorReporter;

    public SchedulingConverter(ObjectMapper objectMapper, MaybeRunner errorReporter) {
        this.objectMapper = objectMapper;
        this.errorReporter = errorReporter;
    }

    @TypeConverter
    public Scheduling fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return objectMapper.readValue(json, Scheduling.class);
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from json string to object"), Scheduling.class, errorReporter);
            return null;
        }
    }

    @TypeConverter
    public String toJson(Scheduling scheduling) {
        if (scheduling == null) {
            return null;
        }
        try {
            return objectMapper.writeValueAsString(scheduling);
        } catch (JsonProcessingException e) {
            // A serialization failure is reported the same way and stores null in the column.
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from object to json string"), Scheduling.class, errorReporter);
            return null;
        }
    }
}
