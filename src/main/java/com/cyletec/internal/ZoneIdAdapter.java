/*
 * Converts java.time ZoneId values to and from JSON strings, using the zone's id text. A JSON null
 * and a null ZoneId map onto each other in both directions.
 */
package com.cyletec.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.ZoneId;

/**
 * Gson adapter writing a ZoneId as its id.
 */
public final class ZoneIdAdapter extends TypeAdapter<ZoneId> {
    @Override
    public void write(JsonWriter out, ZoneId value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getId());
        }
    }

    @Override
    public ZoneId read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null be consumed and returned as null, because nextString
        // would throw on a null token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // ZoneId.of throws a DateTimeException for a malformed or unknown id, and that exception
        // propagates out of read.
        return ZoneId.of(in.nextString());
    }
}
