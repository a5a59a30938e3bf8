/*
 * Room type converter that stores a List<TimedText> column as a JSON array string through Jackson.
 * On read, a null column becomes an empty list; on write, a null list becomes null. When Jackson
 * fails, the error is handed to AdapterBinder together with the logger, and the converter returns
 * an empty list or null instead of throwing into Room.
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
public class ItemListConverter {

    private final ObjectMapper mapper;
    private final MaybeRunner logger;

    public ItemListConverter(final ObjectMapper mapper, final MaybeRunner logger) {
        this.mapper = mapper;
        this.logger = logger;
    }

    @TypeConverter
    public List<TimedText> fromJson(final String json) {
        if (json == null) {
            return Collections.emptyList();
        }
        try {
            // The collection type tells Jackson to build each element as a TimedText rather than a
            // generic map.
            return mapper.readValue(json, TypeFactory.defaultInstance()
                    .constructCollectionType(List.class, TimedText.class));
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e,
                    "Error while parsing from json string to object"), TimedText.class, logger);
            // Malformed JSON, such as a truncated array, reads back as an empty list.
            return Collections.emptyList();
        }
    }

    @TypeConverter
    public String toJson(final List<TimedText> itemList) {
        if (itemList == null) {
            return null;
        }
        try {
            return mapper.writeValueAsString(itemList);
        } catch (JsonProcessingException e) {
            AdapterBinder.bindAdapter(JsonErrorMapper.toApiError(e,
                    "Error while parsing from list of object to json array string"
            ), TimedText.class, logger);
            return null;
        }
    }
}
