/*
 * Stores a list of PoiCategory values in one database column as a JSON array string and reads it
 * back, using the ObjectMapper supplied by whoever builds the converter. A null or empty list
 * becomes an empty string, which fromJson turns back into an empty list, so that case round-trips.
 */
package com.cyletec.internal;

import androidx.annotation.Nullable;
import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.place.PoiCategory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;

/**
 * Room does not create a provided converter itself, so an instance must be registered with the
 * database builder before any query that uses it runs.
 */
@ProvidedTypeConverter
public final class PoiCategoryConverter {
    private final ObjectMapper objectMapper;
    private final MaybeRunner errorReporter;

    public PoiCategoryConverter(ObjectMapper objectMapper, MaybeRunner errorReporter) {
        this.objectMapper = objectMapper;
        this.errorReporter = errorReporter;
    }

    @TypeConverter
    public List<PoiCategory> fromJson(@Nullable String categoriesJson) {
        if (categoriesJson == null || categoriesJson.isBlank()) {
            return Collections.emptyList();
        }

        try {
            return objectMapper.readValue(categoriesJson, TypeFactory.defaultInstance().constructCollectionType(List.class, PoiCategory.class));
        } catch (JsonProcessingException e) {
            ParsingErrorWithClass.ParsingErrorBuilder error = JsonErrorMapper.toApiError(e, "Error while parsing from json array string to list of object");
            AdapterBinder.bindAdapter(error, PoiCategory.class, errorReporter);

            return Collections.emptyList();
        }
    }

    @TypeConverter
    public String toJson(@Nullable List<PoiCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return "";
        }

        try {
            return objectMapper.writeValueAsString(categories);
        } catch (JsonProcessingException e) {
            ParsingErrorWithClass.ParsingErrorBuilder error = JsonErrorMapper.toApiError(e, "Error while parsing from list of object to json array string");
            AdapterBinder.bindAdapter(error, PoiCategory.class, errorReporter);

            return "";
        }
    }
}
