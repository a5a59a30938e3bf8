/*
 * Gson reads and writes TermsVersion through this adapter: null becomes a JSON null and back, and
 * any other JSON value is handed to TermsVersion.parse as text.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.profile.TermsVersion;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter writing a TermsVersion as its "major.minor" string.
 */
public final class TermsVersionAdapter extends TypeAdapter<TermsVersion> {
    @Override
    public void write(JsonWriter out, TermsVersion value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }

    @Override
    public TermsVersion read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a number token, so a version sent as a bare number reaches parse
        // as its text.
        return TermsVersion.parse(in.nextString());
    }
}
