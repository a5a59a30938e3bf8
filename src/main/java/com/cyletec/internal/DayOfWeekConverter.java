package com.cyletec.internal;

import androidx.room.TypeConverter;

import java.time.DayOfWeek;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Packs a set of days into an int bitmask for Room, one bit per day at the position given by
 * DayOfWeek.getValue(); bit 0 is never used.
 */
public final class DayOfWeekConverter {

    private DayOfWeekConverter() {
    }

    /**
     * Calculates all days of week from int that contains binary representation of
     * DayOfWeek.getValue()
     *
     * @param daysOfWeek from which to produce set of DayOfWeek enum
     * @return set of DayOfWeek enum
     */
    @TypeConverter
    public static Set<DayOfWeek> toDays(int daysOfWeek) {
        // Zero, negative values and values above 255 give an empty set; a full week encodes as
        // 254.
        if (daysOfWeek <= 0 || daysOfWeek > 255) {
            return Collections.emptySet();
        }

        return Arrays.stream(DayOfWeek.values())
                .filter(day -> containsDay(daysOfWeek, day))
                .collect(Collectors.toSet());
    }

    private static boolean containsDay(int daysOfWeek, DayOfWeek day) {
        return (daysOfWeek & 1 << day.getValue()) > 0;
    }

    @TypeConverter
    public static int fromDays(Set<DayOfWeek> days) {
        var calculatedDays = 0;
        if (days != null) {
            for (var day : days) {
                // Monday (1) sets bit 1 and Sunday (7) sets bit 7, so Monday plus Wednesday gives
                // 2 + 8 = 10. A null or empty set yields 0.
                calculatedDays |= 1 << day.getValue();
            }
        }
        return calculatedDays;
    }
}
