/*
 * Serializes Integer values for Jackson as JSON strings made by a ColorHexConverter, and writes
 * JSON null when the value is null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * A custom serializer which writes integers as the string produced by {@link ColorHexConverter}.
 */
public final class IntegerSerializer extends StdSerializer<Integer> {
    private static final long SERIAL_VERSION_UID = 1L;

    /**
     * One converter instance per serializer, reused for every value this serializer writes.
     */
    private final ColorHexConverter converter = new ColorHexConverter();

    @VisibleForTesting
    public IntegerSerializer() {
        // Registers Integer as the handled type with StdSerializer, so Jackson can match this
        // serializer to Integer values.
        super(Integer.class);
    }

    @Override
    public void serialize(Integer value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // A null value is written as a JSON null token and never reaches the converter.
        if (value == null) {
            gen.writeNull();
        } else {
            gen.writeString(converter.convert(value));
        }
    }
}
