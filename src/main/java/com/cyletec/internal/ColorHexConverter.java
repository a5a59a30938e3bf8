/*
 * A Jackson converter that turns a color int into a hex string: #RRGGBB when alpha is full,
 * #AARRGGBB otherwise, and null for null.
 */
package com.cyletec.internal;

import android.graphics.Color;

import com.fasterxml.jackson.databind.util.StdConverter;

/**
 * Converts color int to string
 */
public final class ColorHexConverter extends StdConverter<Integer, String> {

    private static final float OPAQUE_ALPHA = 1.0f;

    /**
     * Scales a 0..1 channel to 0..255 and rounds it. For example, 0.5 becomes 127.5 + 0.5 = 128,
     * which casts to byte -128, and %02X prints it unsigned as 80.
     */
    private byte toByte(float component) {
        return (byte) (component * 255.0f + 0.5f);
    }

    @Override
    public String convert(Integer color) {
        if (color == null) {
            return null;
        }

        final Color colorValue = Color.valueOf(color);
        // Only a fully opaque color drops the alpha pair.
        if (colorValue.alpha() >= OPAQUE_ALPHA) {
            return String.format("#%02X%02X%02X",
                    toByte(colorValue.red()),
                    toByte(colorValue.green()),
                    toByte(colorValue.blue())
            );
        } else {
            return String.format("#%02X%02X%02X%02X",
                    toByte(colorValue.alpha()),
                    toByte(colorValue.red()),
                    toByte(colorValue.green()),
                    toByte(colorValue.blue())
            );
        }
    }
}
