/*
 * Room converters between a ZoneId and its id string, passing null through in both directions.
 * Parsing an unknown id throws from ZoneId.of.
 */
package com.cyletec.internal;

import androidx.room.TypeConverter;

import java.time.ZoneId;

public final class ZoneIdConverter {
    private ZoneIdConverter() {}

    @TypeConverter
    public static ZoneId parseZoneId(final String timeZoneId) {
        return timeZoneId == null ? null : ZoneId.of(timeZoneId);
    }

    @TypeConverter
    public static String formatZoneId(final ZoneId timeZone) {
        return timeZone == null ? null : timeZone.getId();
    }
}
