/*
 * Room type converters that store a list of place labels as one comma-delimited column and read it
 * back, plus a conversion for a single label.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.cyletec.model.domain.place.UserPlaceLabel;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Converts between lists of {@link UserPlaceLabel} objects and comma-separated strings. Also
 * converts between a single {@link UserPlaceLabel} and String.
 */
public final class UserPlaceLabelConverter {
    private static final String SEPARATOR = ",";

    private UserPlaceLabelConverter() {}

    @TypeConverter
    @NonNull
    public static String toDbString(@Nullable List<UserPlaceLabel> labels) {
        if (labels == null || labels.isEmpty()) {
            return "";
        }
        // The result starts and ends with the separator, so two labels written as A and B give
        // ",A,B,". A null or empty list gives "".
        StringBuilder sb = new StringBuilder(SEPARATOR);
        for (UserPlaceLabel label : labels) {
            sb.append(EnumConverter.toJsonString(label)).append(SEPARATOR);
        }
        return sb.toString();
    }

    @TypeConverter
    @NonNull
    public static List<UserPlaceLabel> fromDbString(@Nullable String labels) {
        if (labels == null || labels.isEmpty()) {
            return Collections.emptyList();
        } else {
            // Splitting ",A,B," yields "", "A" and "B", because Java drops trailing empty strings.
            // The filter removes the leading empty piece, and each remaining part is then turned
            // into a constant by enum name.
            return Stream.of(labels.split(SEPARATOR))
                    .filter(UserPlaceLabelConverter::isNonEmpty)
                    .map(UserPlaceLabel::valueOf)
                    .collect(Collectors.toList());
        }
    }

    @TypeConverter
    public static String labelToString(UserPlaceLabel userPlaceLabel) {
        return userPlaceLabel == null ? null : EnumConverter.toJsonString(userPlaceLabel);
    }

    private static boolean isNonEmpty(String value) {
        return value.length() > 0;
    }
}
