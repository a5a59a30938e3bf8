/*
 * Converts android Uri values to and from JSON strings for Gson. A JSON null and a null Uri map
 * onto each other in both directions.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter writing a Uri as its string form.
 */
public final class UriAdapter extends TypeAdapter<Uri> {
    @Override
    public void write(JsonWriter out, Uri value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public Uri read(JsonReader in) throws IOException {
        // Peeking first lets a JSON null be consumed and returned as null, because nextString
        // would throw on a null token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Any other string is handed to Uri.parse as it stands.
        return Uri.parse(in.nextString());
    }
}
