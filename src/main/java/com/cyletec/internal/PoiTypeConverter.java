package com.cyletec.internal;

import androidx.annotation.Nullable;
import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Custom converter that translates {@link Poi} objects to {@link String} for storing and
 * vice versa.
 */
@ProvidedTypeConverter
public final class PoiTypeConverter {

    /**
     * Room needs an instance of this class supplied when the database is built, because it is a
     * provided converter.
     */
    private final ObjectMapper objectMapper;
    private final MaybeRunner logger;

    /**
     * Creates a new instance using the given {@link ObjectMapper} and {@link MaybeRunner}
     *
     * @param objectMapper a mapper used to serialize/deserialize the POIs
     * @param logger       a logger for crash logging and debug
     */
    public PoiTypeConverter(ObjectMapper objectMapper, MaybeRunner logger) {
        this.objectMapper = objectMapper;
        this.logger = logger;
    }

    /**
     * Converts the given JSON string to a {@link Poi}.
     *
     * @param poiString a string previously returned by {@link #toJson(Poi)}
     * @return a {@link Poi} built from the given string, or null when it is null or can't be parsed
     */
    @TypeConverter
    @Nullable
    public Poi fromJson(@Nullable String poiString) {
        // Null input gives null. A parse failure is reported through the logger and also gives
        // null, so a bad stored value reads as no POI instead of throwing.
        Poi poi = null;
        if (poiString != null) {
            try {
                poi = objectMapper.readValue(poiString, Poi.class);
            } catch (JsonProcessingException exception) {
                AdapterBinder.bindAdapter(
                        JsonErrorMapper.toApiError(exception, "Error while parsing Poi from json string to object"),
                        Poi.class,
                        logger);
            }
        }

        return poi;
    }

    /**
     * Converts the given POI to {@link String} using {@link ObjectMapper}.
     *
     * @param poi a POI to serialize
     * @return the serialized POI as a string presentation
     */
    @TypeConverter
    @Nullable
    public String toJson(@Nullable Poi poi) {
        String poiString = null;
        if (poi != null) {
            try {
                // If serialization fails, the failure is reported and null is stored in place of
                // the POI.
                poiString = objectMapper.writeValueAsString(poi);
            } catch (JsonProcessingException exception) {
                AdapterBinder.bindAdapter(
                        JsonErrorMapper.toApiError(exception, "Error while parsing Poi from object to json string"),
                        Poi.class,
                        logger);
            }
        }

        return poiString;
    }
}
