/*
 * Writes a color int as a hex string and reads either form back: a JSON number is returned as the
 * int, and a string goes through ColorConverter. Null passes through both ways.
 */
package com.cyletec.internal;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter writing a color int as its hex string, through the same converters Jackson uses.
 */
public final class ColorTypeAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(new ColorHexConverter().convert(value));
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            // Consuming the null token leaves the reader positioned at the next value.
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            return in.nextInt();
        }
        return new ColorConverter().convert(in.nextString());
    }
}
