/*
 * Jackson serializer that writes a LocalDateTime as epoch milliseconds, reading it in the device's
 * default time zone.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * {@link StdSerializer Serializer} for converting {@link LocalDateTime LocalDateTimes}
 * to epoch milliseconds.
 */
public class LocalDateTimeSerializer extends StdSerializer<LocalDateTime> {

    private static final long SERIAL_VERSION_UID = 1L;

    @VisibleForTesting
    public LocalDateTimeSerializer() {
        super(LocalDateTime.class);
    }

    @Override
    public void serialize(final LocalDateTime value,
            final JsonGenerator gen,
            final SerializerProvider provider) throws IOException {
        // A null value is written as JSON null instead of failing.
        if (value == null) {
            gen.writeNull();
        } else {
            // The value carries no zone, so the same value gives different numbers on devices in
            // different zones; for example, 1970-01-01T01:00 in a UTC+1 zone gives 0.
            final long millis = value
                    .atZone(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli();
            gen.writeNumber(millis);
        }
    }

}
