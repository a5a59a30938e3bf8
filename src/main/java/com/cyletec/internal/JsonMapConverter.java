package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Room type converter that stores string maps as JSON strings.
 */
@ProvidedTypeConverter
public final class JsonMapConverter
{
    private final ObjectMapper mapper;
    private final MaybeRunner errorReporter;
    
    public JsonMapConverter(final ObjectMapper mapper, final MaybeRunner errorReporter)
    {
        this.mapper = mapper;
        this.errorReporter = errorReporter;
    }
    
    /**
     * @return the map parsed from a JSON string, or an empty map for blank or unparsable input.
     */
    @TypeConverter
    public Map<String, String> fromJson(final String secrets)
    {
        // A blank or null column reads back as an empty map, matching toJson, which writes an
        // empty or null map as "".
        if ((secrets == null) || secrets.isBlank()) {
            return Collections.emptyMap();
        }
        try {
            // The explicit map type keeps both keys and values typed as String, which a raw
            // Map.class would not specify.
            return mapper.readValue(secrets,
                TypeFactory.defaultInstance().constructMapType(Map.class, String.class, String.class));
        } catch (final JsonProcessingException error) {
            // Parse failures are reported and swallowed, so a corrupt column reads as an empty map
            // instead of failing the query.
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(error, "Error while parsing from json string to map"), Map.class, errorReporter);
            return Collections.emptyMap();
        }
    }
    
    /**
     * @return a (possibly empty) JSON string representation of a {@code secretValuePairs} mapping.
     */
    @TypeConverter
    public String toJson(final Map<String, String> secretValuePairs)
    {
        // An empty string rather than null is stored, so the column never receives null from this
        // converter.
        if ((secretValuePairs == null) || secretValuePairs.isEmpty()) {
            return "";
        }
        try {
            return mapper.writeValueAsString(secretValuePairs);
        } catch (final JsonProcessingException error) {
            // Serialization failures are reported and stored as an empty string, which fromJson
            // reads back as an empty map.
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(error, "Error while parsing from map to json string"), Map.class, errorReporter);
            return "";
        }
    }
}
