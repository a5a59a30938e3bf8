package fr.galrotec.library.design.extension;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Px;

public final class ResourcesXtensionsKt {

    /**
     * Returns the adapted color for the current one (white or black)
     */
    @ColorInt
    public static final int getContrastColor(@ColorInt int $this$contrastColor) {
        // Channels are 0 to 255, so the weighted sum below also runs from 0 to 255.
        int r = Color.red($this$contrastColor);
        int g = Color.green($this$contrastColor);
        int b = Color.blue($this$contrastColor);
        // YIQ luma weights. Example: pure red (255, 0, 0) gives about 76.2, so darkness is about
        // 0.70 and white is returned.
        double yiq = r * 0.299 + g * 0.587 + b * 0.114;
        double darkness = 1 - yiq / 255;
        // Light colors (darkness below 0.5) get opaque black 0xFF000000, dark ones opaque white
        // 0xFFFFFFFF.
        return darkness < 0.5 ? -16777216 : -1;
    }

    /**
     * Conversion of Dp to Px
     */
    @Px
    public static final int getDpToPx(@Dimension(unit = 0) int $this$dpToPx) {
        // Uses the system display density, not a Context's, so per-context configuration is
        // ignored.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // The cast truncates: 3 dp at density 2.625 gives 7.875, returned as 7.
        return (int)((float)$this$dpToPx * scale);
    }

    /**
     * Conversion of Dp to Px
     */
    @Px
    public static final float getDpToPxF(@Dimension(unit = 0) int $this$dpToPxF) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (float)$this$dpToPxF * scale;
    }

    /**
     * Conversion of Px to Dp
     */
    @Dimension(unit = 0)
    public static final float getPxToDpF(@Px int $this$pxToDpF) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (float)$this$pxToDpF / scale;
    }

    /**
     * Conversion of Sp to Px
     */
    @Px
    public static final int getSpToPx(@Dimension(unit = 2) int $this$spToPx) {
        // scaledDensity includes the user's font scale.
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int)((float)$this$spToPx * scale);
    }
}
