/*
 * Room type converter that stores SharedMobilityDetails as a JSON string column through the
 * injected ObjectMapper. Because of @ProvidedTypeConverter, Room does not create it, so an
 * instance must be handed to the database builder. Both directions map null to null. A Jackson
 * failure is reported to the error reporter and also yields null rather than an exception, so a
 * row with bad JSON reads back without details.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.mobility.SharedMobilityDetails;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

@ProvidedTypeConverter
public final class SharedMobilityDetailsConverter {

    private final ObjectMapper objectMapper;
    private final MaybeRunner errorReporter;

    public SharedMobilityDetailsConverter(final ObjectMapper objectMapper,
                                          final MaybeRunner errorReporter) {
        this.objectMapper = objectMapper;
        this.errorReporter = errorReporter;
    }

    @TypeConverter
    public SharedMobilityDetails fromJson(final String data) {
        if (data == null) {
            return null;
        }
        try {
            return objectMapper.readValue(data, SharedMobilityDetails.class);
        } catch (JsonProcessingException e) {
            logError(JsonErrorMapper.toApiError(e, "Error while parsing from json string to object"));
            return null;
        }
    }


    @TypeConverter
    public String toJson(final SharedMobilityDetails details) {
        if (details == null) {
            return null;
        }
        try {
            return objectMapper.writeValueAsString(details);
        } catch (JsonProcessingException e) {
            logError(JsonErrorMapper.toApiError(e, "Error while parsing from object to json string"));
            return null;
        }
    }

    /**
     * Passes the built error, tied to SharedMobilityDetails, to errorReporter through
     * AdapterBinder.
     */
    private void logError(final ParsingErrorWithClass.ParsingErrorBuilder errorInfo) {
        AdapterBinder.bindAdapter(errorInfo, SharedMobilityDetails.class, errorReporter);
    }


}
