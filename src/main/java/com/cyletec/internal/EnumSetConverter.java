/*
 * Room type converter that stores a set of enums as one comma-joined string of each enum's JSON
 * form, and parses it back into an EnumSet. Empty or null collections are stored as null. Null or
 * blank strings read back as an empty set.
 */
package com.cyletec.internal;

import androidx.room.TypeConverter;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Objects;
import java.util.stream.Collectors;

class EnumSetConverter<T extends Enum<T>> {

    private static final String SEPARATOR = ",";

    private final Class<T> enumClass;

    public EnumSetConverter(final Class<T> enumClass) {
        this.enumClass = enumClass;
    }

    private T parseEnum(final String input) {
        // Blank pieces such as the one in "A,,B" map to null and are dropped by the filter in
        // fromString. Pieces are not trimmed before conversion.
        return null == input || input.isBlank() ? null : EnumConverter.fromJsonString(this.enumClass, input);
    }

    @TypeConverter
    public String toString(final Collection<T> enums) {
        if (null == enums || enums.isEmpty()) {
            return null;
        } else {
            // The join follows the collection's iteration order, which is ordinal order when an
            // EnumSet is passed.
            return enums.stream()
                    .map(EnumConverter::toJsonString)
                    .collect(Collectors.joining(EnumSetConverter.SEPARATOR));
        }
    }

    @TypeConverter
    public EnumSet<T> fromString(final String input) {
        if (null == input || input.isBlank()) {
            return EnumSet.noneOf(this.enumClass);
        } else {
            return EnumSet.copyOf(Arrays.stream(input.split(EnumSetConverter.SEPARATOR))
                    .map(this::parseEnum)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toSet()));
        }
    }
}
