/*
 * Writes an Android Uri to JSON as the string from toString, or as JSON null when given null.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/** Serializer of {@link Uri} identifiers into JSON text. */
public final class UriSerializer extends StdSerializer<Uri> {

    /**
     * Required because StdSerializer is Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Passes the handled type to StdSerializer, so one instance serves every Uri value.
     */
    public UriSerializer() {
        super(Uri.class);
    }

    @Override
    public void serialize(
            @Nullable Uri uri,
            @NonNull JsonGenerator jsonGenerator,
            @NonNull SerializerProvider serializerProvider)
            throws IOException {
        if (uri == null) {
            jsonGenerator.writeNull();
        } else {
            jsonGenerator.writeString(uri.toString());
        }
    }
}
