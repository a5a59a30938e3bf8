package com.cyletec.internal;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

/**
 * Helper class for deserialization of {@link Uri} objects using Jackson.
 */
public final class UriDeserializer extends StdDeserializer<Uri> {

    private static final long serialVersionUID = 1L;

    public UriDeserializer() {
        super(Uri.class);
    }

    @Override
    public Uri deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        final JsonToken token = jp.currentToken();
        // A missing value or JSON null becomes null, not Uri.EMPTY.
        if (token == null || token == JsonToken.VALUE_NULL) {
            return null; // Return when JsonToken is null or a VALUE_NULL
        }
        // Uri.parse does not validate, so any string becomes a Uri.
        return Uri.parse(jp.getValueAsString());
    }
}
