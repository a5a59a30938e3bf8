/*
 * Room converters, supplied to the database as an instance, that store a Metric as JSON text
 * through the given ObjectMapper. Null passes through as null, and a Jackson failure in either
 * direction is wrapped by JsonErrorMapper.toApiError and passed with Metric.class and the
 * MaybeRunner to AdapterBinder.bindAdapter rather than thrown.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

@ProvidedTypeConverter
public class JsonTypeConverter {

    private final ObjectMapper mapper;
    private final MaybeRunner errorHandler;

    public JsonTypeConverter(ObjectMapper mapper, MaybeRunner errorHandler) {
        this.mapper = mapper;
        this.errorHandler = errorHandler;
    }

    @TypeConverter
    public Metric fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            return mapper.readValue(json, Metric.class);
        } catch (JsonProcessingException exception) {
            AdapterBinder.bindAdapter(
                    JsonErrorMapper.toApiError(exception,
                            "Error while parsing from json string to object"), Metric.class,
                    errorHandler);

            // The value then reads as null, so a row holding unreadable JSON loads without its
            // Metric.
            return null;
        }
    }

    @TypeConverter
    public String toJson(Metric event) {
        if (event == null) {
            return null;
        }
        try {
            return mapper.writeValueAsString(event);
        } catch (JsonProcessingException exception) {
            AdapterBinder.bindAdapter(
                    JsonErrorMapper.toApiError(exception,
                            "Error while parsing from object to json string"), Metric.class,
                    errorHandler);

            return null;
        }
    }

}
