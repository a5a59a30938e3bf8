/*
 * Room converter that stores a list of vibe sections as one JSON array string, using the injected
 * ObjectMapper. Because it is a provided converter, Room must be given an instance instead of
 * creating one itself. Both directions handle failure the same way: the Jackson error becomes an
 * API error, that error is reported with the section type and the injected runner, and an empty
 * value is returned.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.journey.VibeSection;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;

/** Converts between Vibe Section objects and JSON representation. */
@ProvidedTypeConverter
public final class VibeSectionConverter {

    @NonNull private final ObjectMapper objectMapper;
    @NonNull private final MaybeRunner errorLogger;

    /**
     * Create a converter.
     *
     * @param objectMapper a Jackson {@link ObjectMapper} configured as needed.
     */
    public VibeSectionConverter(@NonNull ObjectMapper objectMapper, @NonNull MaybeRunner errorLogger) {
        this.objectMapper = objectMapper;
        this.errorLogger = errorLogger;
    }

    @TypeConverter
    @NonNull
    public List<VibeSection> fromJson(@Nullable String json) {
        // Null and blank text map to an empty list, so the "" that toJson writes for an empty list
        // reads back as empty.
        if (json == null || json.isBlank()) {
            return Collections.emptyList();
        }
        try {
            // The collection type tells Jackson the element class, which a plain List.class would
            // lose to erasure.
            CollectionType listType =
                    TypeFactory.defaultInstance()
                            .constructCollectionType(List.class, VibeSection.class);
            return objectMapper.readValue(json, listType);
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(
                    JsonErrorMapper.toApiError(e, "Error while parsing from json array string to list of object"),
                    VibeSection.class,
                    errorLogger
            );
            // Because this returns empty instead of throwing, a malformed column reads as no
            // sections.
            return Collections.emptyList();
        }
    }

    @TypeConverter
    @NonNull
    public String toJson(@Nullable List<VibeSection> sections) {
        if (sections == null || sections.isEmpty()) {
            return "";
        }
        try {
            return objectMapper.writeValueAsString(sections);
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(
                    JsonErrorMapper.toApiError(e, "Error while parsing from list of object to json array string"),
                    VibeSection.class,
                    errorLogger
            );
            return "";
        }
    }
}
