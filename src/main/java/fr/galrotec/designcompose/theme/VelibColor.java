package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds three fixed colors as packed Compose Color values in longs. They are built once when the
 * class loads and read through the getters below.
 */
@StabilityInferred(parameters = 1)
public final class VelibColor {
    public static final int $stable = 0;
    @NotNull
    public static final VelibColor INSTANCE = new VelibColor();
    private static final long mechanical = ColorKt.Color(4287881419L);
    private static final long electrical = ColorKt.Color(4287271850L);
    private static final long parking = ColorKt.Color(4287742462L);

    private VelibColor() {
    }

    public final long getMechanical_0d7_KjU() {
        return mechanical;
    }

    public final long getElectrical_0d7_KjU() {
        return electrical;
    }

    public final long getParking_0d7_KjU() {
        return parking;
    }
}
