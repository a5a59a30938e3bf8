package com.cyletec.internal;

import android.graphics.Color;

import com.fasterxml.jackson.databind.util.StdConverter;

/**
 * Converter to be used with jackson objectmapper to read color integer from string json.
 * Supports color values formatted as "#ABCDEF", "ABCDEF" or as "R,G,B" (r,g,b go from 0 to 255).
 * Can read predefined colors such as red or green (check Color.parseColor javadoc for
 * further details)
 */
public final class ColorConverter extends StdConverter<String, Integer> {
    private static final char HASH_PREFIX = '#';

    @Override
    public Integer convert(String value) {
        // Null or blank input yields 0, the fully transparent color, instead of an error.
        if (value == null || value.isBlank()) {
            return 0;
        }
        if (value.charAt(0) == HASH_PREFIX) {
            return Color.parseColor(value);
        } else if (value.contains(",")) {
            String[] values = value.split(",");
            if (values.length < 3) {
                throw new IllegalArgumentException("Unknown color");
            }
            return Color.rgb(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]));
        } else if (value.matches("^[\\dA-Fa-f]{6}$")) {
            return Color.parseColor(HASH_PREFIX + value);
        } else {
            return Color.parseColor(value);
        }
    }
}
