/*
 * Lets Room store a DeparturesRequest as JSON text through the supplied Jackson mapper. Both
 * directions map null to null, and a value that fails to parse or serialise is reported to the
 * error reporter and also yields null rather than an exception.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.routing.DeparturesRequest;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Type converter for {@link DeparturesRequest} to be used by the database
 */
@ProvidedTypeConverter
public final class DeparturesRequestConverter {
    private final ObjectMapper mapper;
    private final MaybeRunner errorReporter;

    /**
     * Sets up the type adapter with the provided {@link ObjectMapper} instance and {@link MaybeRunner}
     *
     * @param mapper        instance to use
     * @param errorReporter receives conversion errors
     */
    public DeparturesRequestConverter(ObjectMapper mapper, MaybeRunner errorReporter) {
        this.mapper = mapper;
        this.errorReporter = errorReporter;
    }

    @TypeConverter
    public DeparturesRequest fromJson(String waypointRequests) {
        // Stays null when the column is null or parsing fails.
        DeparturesRequest result = null;
        if (waypointRequests != null) {
            try {
                result = mapper.readValue(waypointRequests, DeparturesRequest.class);
            } catch (JsonProcessingException e) {
                // The exception is reported and then swallowed, so the caller receives null for an
                // unreadable column value.
                AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from json string to object"), DeparturesRequest.class, errorReporter);
            }
        }

        return result;
    }

    @TypeConverter
    public String toJson(DeparturesRequest departuresRequest) {
        // Stays null for a null request or a serialisation failure, which Room stores as a null
        // column.
        String result = null;
        if (departuresRequest != null) {
            try {
                result = mapper.writeValueAsString(departuresRequest);
            } catch (JsonProcessingException e) {
                AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing DeparturesRequest from object to json string"), DeparturesRequest.class, errorReporter);
            }
        }

        return result;
    }
}
