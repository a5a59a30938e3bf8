/*
 * Room type converters that store an Instant as ISO_INSTANT text in UTC, ending in Z, and parse it
 * back; null maps to null in both directions, and text that doesn't match the format throws a
 * DateTimeParseException.
 */
package com.cyletec.internal;

import androidx.room.TypeConverter;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

public final class InstantConverter {

    private InstantConverter() {
    }

    @TypeConverter
    public static Instant fromString(String string) {
        return Optional.ofNullable(string)
                .map(DateTimeFormatter.ISO_INSTANT::parse)
                .map(Instant::from)
                .orElse(null);
    }

    @TypeConverter
    public static String toString(Instant instant) {
        return Optional.ofNullable(instant)
                .map(DateTimeFormatter.ISO_INSTANT::format)
                .orElse(null);
    }
}
