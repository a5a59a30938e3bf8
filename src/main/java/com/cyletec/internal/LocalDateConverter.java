package com.cyletec.internal;

import androidx.room.TypeConverter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * A converter of {@link LocalDate} containing the conversion methods to store
 * the data as String in Room.
 *
 */
public final class LocalDateConverter {

    /**
     * Four-digit year, then two-digit month and day, dash-separated.
     */
    private static final DateTimeFormatter dateFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private LocalDateConverter() {
    }

    @TypeConverter
    public static LocalDate parseDate(String value) {
        // Null passes through both ways. A malformed string throws DateTimeParseException.
        return value == null ? null : LocalDate.parse(value, dateFormatter);
    }

    @TypeConverter
    public static String formatDate(LocalDate date) {
        return date == null ? null : dateFormatter.format(date);
    }
}
