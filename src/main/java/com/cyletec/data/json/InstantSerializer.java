/*
 * Jackson serializer that turns each java.time.Instant into one JSON string via Instant.toString,
 * or into JSON null when the instant is null.
 */
package com.cyletec.data.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.Instant;

/**
 * Writes an instant as an ISO-8601 string, the form InstantDeserializer reads back.
 */
public class InstantSerializer extends StdSerializer<Instant> {

    public InstantSerializer() {
        super(Instant.class);
    }

    @Override
    public void serialize(Instant instant, JsonGenerator generator, SerializerProvider provider) throws IOException {
        if (instant == null) {
            generator.writeNull();
        } else {
            // Output is always UTC with a trailing Z, e.g. epoch zero becomes
            // 1970-01-01T00:00:00Z; fractional seconds appear only when nonzero.
            generator.writeString(instant.toString());
        }
    }
}
