/*
 * Parses a color, either from an ARGB string or from hue, saturation and value, and returns a
 * color int or null.
 */
package fr.galrotec.library.core.domain;

import androidx.annotation.ColorInt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ColorProvider {

    @Nullable
    @ColorInt
    Integer parseColorOrNull(@NotNull String argb);

    @Nullable
    @ColorInt
    Integer parseColorOrNull(float hue, float saturation, float value);
}
