/*
 * Room type converter that stores a list of ActionLink as a JSON array string and reads it back
 * with the injected ObjectMapper. In both directions, null or empty input maps to the other side's
 * empty value. A Jackson failure goes to AdapterBinder.bindAdapter with the reporter, and then the
 * empty value is returned instead of throwing.
 */
package com.cyletec.internal;

import androidx.room.ProvidedTypeConverter;
import androidx.room.TypeConverter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.Collections;
import java.util.List;

@ProvidedTypeConverter
public final class ItemActionListConverter {
    private final ObjectMapper mObjectMapper;
    private final MaybeRunner mReporter;

    public ItemActionListConverter(ObjectMapper objectMapper, MaybeRunner reporter) {
        mObjectMapper = objectMapper;
        mReporter = reporter;
    }

    @TypeConverter
    public List<ActionLink> fromJson(String json) {
        // Blank column text, including the empty string that toJson writes for an empty list,
        // becomes an empty list, so an empty list round-trips.
        if (json == null || json.isBlank()) {
            return Collections.emptyList();
        }
        try {
            // The collection type is built explicitly so Jackson yields ActionLink elements rather
            // than generic maps.
            return mObjectMapper.readValue(json, TypeFactory.defaultInstance().constructCollectionType(List.class, ActionLink.class));
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing ItemAction from json array string to list of object"), ActionLink.class, mReporter);
        }
        return Collections.emptyList();
    }

    @TypeConverter
    public String toJson(List<ActionLink> json) {
        // A null or empty list is stored as the empty string, which fromJson reads back as an
        // empty list.
        if (null == json || json.isEmpty()) {
            return "";
        }
        try {
            return mObjectMapper.writeValueAsString(json);
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e, "Error while parsing from list of object to json array string"), ActionLink.class, mReporter);
        }
        return "";
    }
}
