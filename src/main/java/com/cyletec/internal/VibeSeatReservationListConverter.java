/*
 * Room type converter, supplied at runtime, that stores seat reservations as a JSON array string
 * using the injected ObjectMapper. Both directions treat null and empty alike: null or blank text
 * reads as an empty list, and a null or empty list is written as the empty string. Jackson errors
 * are not rethrown. They are mapped to an API error and handed, together with errorHandler, to
 * AdapterBinder.bindAdapter, and then the empty value is returned.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.journey.VibeSeatReservation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;

@ProvidedTypeConverter
public final class VibeSeatReservationListConverter {
    private final ObjectMapper mapper;
    private final MaybeRunner errorHandler;

    @SuppressWarnings("unused")
    public VibeSeatReservationListConverter(final ObjectMapper mapper, final MaybeRunner errorHandler) {
        this.mapper = mapper;
        this.errorHandler = errorHandler;
    }

    @TypeConverter
    public List<VibeSeatReservation> fromJson(final String json) {
        if (json == null || json.isBlank()) {
            return Collections.emptyList();
        }

        try {
            final TypeFactory typeFactory = TypeFactory.defaultInstance();
            // constructCollectionType gives Jackson the element type that List.class loses to
            // erasure, so the elements come back as VibeSeatReservation objects instead of maps.
            return mapper.readValue(json, typeFactory.constructCollectionType(List.class, VibeSeatReservation.class));
        } catch (final JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from json array string to list of object"),
                    VibeSeatReservation.class, errorHandler);
        }
        return Collections.emptyList();
    }

    @TypeConverter
    public String toJson(final List<VibeSeatReservation> object) {
        // Writing "" for an empty list keeps the round trip stable, because fromJson reads "" back
        // as an empty list.
        if (object == null || object.isEmpty()) {
            return "";
        }

        try {
            return mapper.writeValueAsString(object);
        } catch (final JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from list of object to json array string"),
                    VibeSeatReservation.class, errorHandler);
        }
        return "";
    }
}
