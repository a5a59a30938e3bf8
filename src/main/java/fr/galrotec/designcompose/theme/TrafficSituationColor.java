package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Four levels (normal, low, medium, high), each with a main, a faded and a text colour. Keep the
 * three groups in the same level order.
 */
@StabilityInferred(parameters = 1)
public final class TrafficSituationColor {
    public static final int $stable = 0;

    @NotNull
    public static final TrafficSituationColor INSTANCE = new TrafficSituationColor();

    /**
     * These copy SmartAlertColor literals: normal is forestGreen, low is black50, medium is
     * carrotOrange and high is cadmiumRed. The faded ones are forestGreen10, black04,
     * carrotOrange10 and cadmiumRed10. They are copies, not references.
     */
    private static final long normal = ColorKt.Color(4278223187L);
    private static final long low = ColorKt.Color(4286545791L);
    private static final long medium = ColorKt.Color(4293423104L);
    private static final long high = ColorKt.Color(4293077030L);

    private static final long normalFaded = ColorKt.Color(4293325550L);
    private static final long lowFaded = ColorKt.Color(4294243572L);
    private static final long mediumFaded = ColorKt.Color(4294832613L);
    private static final long highFaded = ColorKt.Color(4294765289L);

    private static final long normalTextColor = ColorKt.Color(4278216514L);
    /**
     * Low text uses the same value as low, while the other levels each have a separate text
     * colour.
     */
    private static final long lowTextColor = ColorKt.Color(4286545791L);
    private static final long mediumTextColor = ColorKt.Color(4290402816L);
    private static final long highTextColor = ColorKt.Color(4290125854L);

    private TrafficSituationColor() {
    }

    public final long getNormal_0d7_KjU() {
        return normal;
    }

    public final long getLow_0d7_KjU() {
        return low;
    }

    public final long getMedium_0d7_KjU() {
        return medium;
    }

    public final long getHigh_0d7_KjU() {
        return high;
    }

    public final long getNormalFaded_0d7_KjU() {
        return normalFaded;
    }

    public final long getLowFaded_0d7_KjU() {
        return lowFaded;
    }

    public final long getMediumFaded_0d7_KjU() {
        return mediumFaded;
    }

    public final long getHighFaded_0d7_KjU() {
        return highFaded;
    }

    public final long getNormalTextColor_0d7_KjU() {
        return normalTextColor;
    }

    public final long getLowTextColor_0d7_KjU() {
        return lowTextColor;
    }

    public final long getMediumTextColor_0d7_KjU() {
        return mediumTextColor;
    }

    public final long getHighTextColor_0d7_KjU() {
        return highTextColor;
    }
}
