/*
 * Gson type adapter for Instant. write emits Instant.toString text or a JSON null. read peeks at
 * the next token and accepts null, a number taken as epoch milliseconds, or a zoned date-time
 * string.
 */
package com.cyletec.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.Instant;
import java.time.ZonedDateTime;

/**
 * Gson adapter writing an Instant as an ISO-8601 string; it also reads epoch milliseconds, as
 * InstantDeserializer does.
 */
public final class InstantAdapter extends TypeAdapter<Instant> {
    @Override
    public void write(JsonWriter out, Instant value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public Instant read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            // A number token is read as epoch milliseconds. For example, 1500 becomes 1.5 seconds
            // after the epoch.
            return Instant.ofEpochMilli(in.nextLong());
        }
        // The text ends in Z, which ZonedDateTime.parse takes as zero offset, so written values
        // read back. Text without an offset throws DateTimeParseException.
        return Instant.from(ZonedDateTime.parse(in.nextString()));
    }
}
