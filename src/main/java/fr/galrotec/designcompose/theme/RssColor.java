package fr.galrotec.designcompose.theme;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the light and dark colour-scheme values as fixed constants. There is one shared instance
 * and no state, so every getter returns the same value for the life of the process.
 */
@StabilityInferred(parameters = 1)
public final class RssColor {
    /**
     * The Compose runtime reads this for its stability check; keep it in step with the annotation
     * above.
     */
    public static final int $stable = 0;

    @NotNull
    public static final RssColor INSTANCE = new RssColor();

    /**
     * Each literal is an ARGB number with alpha in the top byte. For example, 4278190080 =
     * 0xFF000000: alpha 0xFF and all colour bytes zero. The stored long is the packed Compose
     * Color built from that literal, not the literal itself. Hand getter results on as Color
     * values rather than comparing them with these numbers.
     */
    private static final long mdThemeLightPrimary = ColorKt.Color(4278845570L);
    private static final long mdThemeLightOnPrimary = ColorKt.Color(4294967295L);
    /**
     * Primary container has the same value as primary, and its "on" colour the same as onPrimary,
     * so content looks alike on either.
     */
    private static final long mdThemeLightPrimaryContainer = ColorKt.Color(4278845570L);
    private static final long mdThemeLightOnPrimaryContainer = ColorKt.Color(4294967295L);
    /**
     * Secondary and onSecondary are primary and onPrimary swapped, and the secondary container
     * keeps that pairing.
     */
    private static final long mdThemeLightSecondary = ColorKt.Color(4294967295L);
    private static final long mdThemeLightOnSecondary = ColorKt.Color(4278845570L);
    private static final long mdThemeLightSecondaryContainer = ColorKt.Color(4294967295L);
    private static final long mdThemeLightOnSecondaryContainer = ColorKt.Color(4278845570L);
    private static final long mdThemeLightTertiary = ColorKt.Color(4278217563L);
    private static final long mdThemeLightOnTertiary = ColorKt.Color(4294967295L);
    private static final long mdThemeLightTertiaryContainer = ColorKt.Color(4286052572L);
    private static final long mdThemeLightOnTertiaryContainer = ColorKt.Color(4278198298L);
    /**
     * Several light values repeat SmartAlertColor literals: primary is urbanBlue, error is
     * cadmiumRed, background is black02, surfaceVariant is black04, outline is black50,
     * inverseSurface is black90 and outlineVariant is black15. They are copies, not references, so
     * a change in one class never reaches the other.
     */
    private static final long mdThemeLightError = ColorKt.Color(4293077030L);
    private static final long mdThemeLightErrorContainer = ColorKt.Color(4294765031L);
    private static final long mdThemeLightOnError = ColorKt.Color(4278190080L);
    private static final long mdThemeLightOnErrorContainer = ColorKt.Color(4278190080L);
    private static final long mdThemeLightBackground = ColorKt.Color(4294638330L);
    private static final long mdThemeLightOnBackground = ColorKt.Color(4278190080L);
    private static final long mdThemeLightSurface = ColorKt.Color(4294967295L);
    private static final long mdThemeLightOnSurface = ColorKt.Color(4278190080L);
    private static final long mdThemeLightSurfaceVariant = ColorKt.Color(4294243572L);
    /**
     * onSurfaceVariant and surfaceTint both reuse the primary value.
     */
    private static final long mdThemeLightOnSurfaceVariant = ColorKt.Color(4278845570L);
    private static final long mdThemeLightOutline = ColorKt.Color(4286545791L);
    private static final long mdThemeLightInverseOnSurface = ColorKt.Color(4294967295L);
    private static final long mdThemeLightInverseSurface = ColorKt.Color(4279900698L);
    private static final long mdThemeLightInversePrimary = ColorKt.Color(4278190080L);
    private static final long mdThemeLightShadow = ColorKt.Color(4278190080L);
    private static final long mdThemeLightSurfaceTint = ColorKt.Color(4278845570L);
    private static final long mdThemeLightOutlineVariant = ColorKt.Color(4292401368L);
    private static final long mdThemeLightScrim = ColorKt.Color(4278190080L);
    /**
     * All seven surface tiers, from bright and dim to container lowest through highest, equal
     * surface here. Anything that relies on a difference between tiers shows none in the light
     * scheme. Each tier is its own field, so changing one leaves the others as they are.
     */
    private static final long mdThemeLightSurfaceBright = ColorKt.Color(4294967295L);
    private static final long mdThemeLightSurfaceDim = ColorKt.Color(4294967295L);
    private static final long mdThemeLightSurfaceContainer = ColorKt.Color(4294967295L);
    private static final long mdThemeLightSurfaceContainerHigh = ColorKt.Color(4294967295L);
    private static final long mdThemeLightSurfaceContainerHighest = ColorKt.Color(4294967295L);
    private static final long mdThemeLightSurfaceContainerLow = ColorKt.Color(4294967295L);
    private static final long mdThemeLightSurfaceContainerLowest = ColorKt.Color(4294967295L);

    /**
     * Dark primary and surfaceTint share one value, as do surfaceVariant and outlineVariant.
     */
    private static final long mdThemeDarkPrimary = ColorKt.Color(4290822655L);
    private static final long mdThemeDarkOnPrimary = ColorKt.Color(4280097677L);
    private static final long mdThemeDarkPrimaryContainer = ColorKt.Color(4281743524L);
    private static final long mdThemeDarkOnPrimaryContainer = ColorKt.Color(4292993279L);
    private static final long mdThemeDarkSecondary = ColorKt.Color(4290429951L);
    private static final long mdThemeDarkOnSecondary = ColorKt.Color(4278198414L);
    private static final long mdThemeDarkSecondaryContainer = ColorKt.Color(4280039602L);
    private static final long mdThemeDarkOnSecondaryContainer = ColorKt.Color(4292796671L);
    private static final long mdThemeDarkTertiary = ColorKt.Color(4284013504L);
    private static final long mdThemeDarkOnTertiary = ColorKt.Color(4278204462L);
    private static final long mdThemeDarkTertiaryContainer = ColorKt.Color(4278210884L);
    /**
     * This is the same value as the light tertiaryContainer.
     */
    private static final long mdThemeDarkOnTertiaryContainer = ColorKt.Color(4286052572L);
    private static final long mdThemeDarkError = ColorKt.Color(4294948011L);
    private static final long mdThemeDarkErrorContainer = ColorKt.Color(4287823882L);
    private static final long mdThemeDarkOnError = ColorKt.Color(4285071365L);
    private static final long mdThemeDarkOnErrorContainer = ColorKt.Color(4294957782L);
    /**
     * Background, surface, inverseOnSurface and every surface tier below share one value.
     * onBackground, onSurface and inverseSurface share another. These are separate fields, so if a
     * group should move together, each member must be edited.
     */
    private static final long mdThemeDarkBackground = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkOnBackground = ColorKt.Color(4293255654L);
    private static final long mdThemeDarkSurface = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkOnSurface = ColorKt.Color(4293255654L);
    private static final long mdThemeDarkSurfaceVariant = ColorKt.Color(4282861135L);
    private static final long mdThemeDarkOnSurfaceVariant = ColorKt.Color(4291347920L);
    private static final long mdThemeDarkOutline = ColorKt.Color(4287729562L);
    private static final long mdThemeDarkInverseOnSurface = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkInverseSurface = ColorKt.Color(4293255654L);
    private static final long mdThemeDarkInversePrimary = ColorKt.Color(4283388349L);
    private static final long mdThemeDarkShadow = ColorKt.Color(4278190080L);
    private static final long mdThemeDarkSurfaceTint = ColorKt.Color(4290822655L);
    private static final long mdThemeDarkOutlineVariant = ColorKt.Color(4282861135L);
    private static final long mdThemeDarkScrim = ColorKt.Color(4278190080L);
    private static final long mdThemeDarkSurfaceBright = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkSurfaceDim = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkSurfaceContainer = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkSurfaceContainerHigh = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkSurfaceContainerHighest = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkSurfaceContainerLow = ColorKt.Color(4280032031L);
    private static final long mdThemeDarkSurfaceContainerLowest = ColorKt.Color(4280032031L);

    /**
     * Private, so INSTANCE stays the only object.
     */
    private RssColor() {
    }

    /**
     * Callers link against each getter name, suffix included; renaming one, or dropping the
     * suffix, breaks every caller of it.
     */
    public final long getMd_theme_light_primary_0d7_KjU() {
        return mdThemeLightPrimary;
    }

    public final long getMd_theme_light_onPrimary_0d7_KjU() {
        return mdThemeLightOnPrimary;
    }

    public final long getMd_theme_light_primaryContainer_0d7_KjU() {
        return mdThemeLightPrimaryContainer;
    }

    public final long getMd_theme_light_onPrimaryContainer_0d7_KjU() {
        return mdThemeLightOnPrimaryContainer;
    }

    public final long getMd_theme_light_secondary_0d7_KjU() {
        return mdThemeLightSecondary;
    }

    public final long getMd_theme_light_onSecondary_0d7_KjU() {
        return mdThemeLightOnSecondary;
    }

    public final long getMd_theme_light_secondaryContainer_0d7_KjU() {
        return mdThemeLightSecondaryContainer;
    }

    public final long getMd_theme_light_onSecondaryContainer_0d7_KjU() {
        return mdThemeLightOnSecondaryContainer;
    }

    public final long getMd_theme_light_tertiary_0d7_KjU() {
        return mdThemeLightTertiary;
    }

    public final long getMd_theme_light_onTertiary_0d7_KjU() {
        return mdThemeLightOnTertiary;
    }

    public final long getMd_theme_light_tertiaryContainer_0d7_KjU() {
        return mdThemeLightTertiaryContainer;
    }

    public final long getMd_theme_light_onTertiaryContainer_0d7_KjU() {
        return mdThemeLightOnTertiaryContainer;
    }

    public final long getMd_theme_light_error_0d7_KjU() {
        return mdThemeLightError;
    }

    public final long getMd_theme_light_errorContainer_0d7_KjU() {
        return mdThemeLightErrorContainer;
    }

    public final long getMd_theme_light_onError_0d7_KjU() {
        return mdThemeLightOnError;
    }

    public final long getMd_theme_light_onErrorContainer_0d7_KjU() {
        return mdThemeLightOnErrorContainer;
    }

    public final long getMd_theme_light_background_0d7_KjU() {
        return mdThemeLightBackground;
    }

    public final long getMd_theme_light_onBackground_0d7_KjU() {
        return mdThemeLightOnBackground;
    }

    public final long getMd_theme_light_surface_0d7_KjU() {
        return mdThemeLightSurface;
    }

    public final long getMd_theme_light_onSurface_0d7_KjU() {
        return mdThemeLightOnSurface;
    }

    public final long getMd_theme_light_surfaceVariant_0d7_KjU() {
        return mdThemeLightSurfaceVariant;
    }

    public final long getMd_theme_light_onSurfaceVariant_0d7_KjU() {
        return mdThemeLightOnSurfaceVariant;
    }

    public final long getMd_theme_light_outline_0d7_KjU() {
        return mdThemeLightOutline;
    }

    public final long getMd_theme_light_inverseOnSurface_0d7_KjU() {
        return mdThemeLightInverseOnSurface;
    }

    public final long getMd_theme_light_inverseSurface_0d7_KjU() {
        return mdThemeLightInverseSurface;
    }

    public final long getMd_theme_light_inversePrimary_0d7_KjU() {
        return mdThemeLightInversePrimary;
    }

    public final long getMd_theme_light_shadow_0d7_KjU() {
        return mdThemeLightShadow;
    }

    public final long getMd_theme_light_surfaceTint_0d7_KjU() {
        return mdThemeLightSurfaceTint;
    }

    public final long getMd_theme_light_outlineVariant_0d7_KjU() {
        return mdThemeLightOutlineVariant;
    }

    public final long getMd_theme_light_scrim_0d7_KjU() {
        return mdThemeLightScrim;
    }

    public final long getMd_theme_light_surfaceBright_0d7_KjU() {
        return mdThemeLightSurfaceBright;
    }

    public final long getMd_theme_light_surfaceDim_0d7_KjU() {
        return mdThemeLightSurfaceDim;
    }

    public final long getMd_theme_light_surfaceContainer_0d7_KjU() {
        return mdThemeLightSurfaceContainer;
    }

    public final long getMd_theme_light_surfaceContainerHigh_0d7_KjU() {
        return mdThemeLightSurfaceContainerHigh;
    }

    public final long getMd_theme_light_surfaceContainerHighest_0d7_KjU() {
        return mdThemeLightSurfaceContainerHighest;
    }

    public final long getMd_theme_light_surfaceContainerLow_0d7_KjU() {
        return mdThemeLightSurfaceContainerLow;
    }

    public final long getMd_theme_light_surfaceContainerLowest_0d7_KjU() {
        return mdThemeLightSurfaceContainerLowest;
    }

    public final long getMd_theme_dark_primary_0d7_KjU() {
        return mdThemeDarkPrimary;
    }

    public final long getMd_theme_dark_onPrimary_0d7_KjU() {
        return mdThemeDarkOnPrimary;
    }

    public final long getMd_theme_dark_primaryContainer_0d7_KjU() {
        return mdThemeDarkPrimaryContainer;
    }

    public final long getMd_theme_dark_onPrimaryContainer_0d7_KjU() {
        return mdThemeDarkOnPrimaryContainer;
    }

    public final long getMd_theme_dark_secondary_0d7_KjU() {
        return mdThemeDarkSecondary;
    }

    public final long getMd_theme_dark_onSecondary_0d7_KjU() {
        return mdThemeDarkOnSecondary;
    }

    public final long getMd_theme_dark_secondaryContainer_0d7_KjU() {
        return mdThemeDarkSecondaryContainer;
    }

    public final long getMd_theme_dark_onSecondaryContainer_0d7_KjU() {
        return mdThemeDarkOnSecondaryContainer;
    }

    public final long getMd_theme_dark_tertiary_0d7_KjU() {
        return mdThemeDarkTertiary;
    }

    public final long getMd_theme_dark_onTertiary_0d7_KjU() {
        return mdThemeDarkOnTertiary;
    }

    public final long getMd_theme_dark_tertiaryContainer_0d7_KjU() {
        return mdThemeDarkTertiaryContainer;
    }

    public final long getMd_theme_dark_onTertiaryContainer_0d7_KjU() {
        return mdThemeDarkOnTertiaryContainer;
    }

    public final long getMd_theme_dark_error_0d7_KjU() {
        return mdThemeDarkError;
    }

    public final long getMd_theme_dark_errorContainer_0d7_KjU() {
        return mdThemeDarkErrorContainer;
    }

    public final long getMd_theme_dark_onError_0d7_KjU() {
        return mdThemeDarkOnError;
    }

    public final long getMd_theme_dark_onErrorContainer_0d7_KjU() {
        return mdThemeDarkOnErrorContainer;
    }

    public final long getMd_theme_dark_background_0d7_KjU() {
        return mdThemeDarkBackground;
    }

    public final long getMd_theme_dark_onBackground_0d7_KjU() {
        return mdThemeDarkOnBackground;
    }

    public final long getMd_theme_dark_surface_0d7_KjU() {
        return mdThemeDarkSurface;
    }

    public final long getMd_theme_dark_onSurface_0d7_KjU() {
        return mdThemeDarkOnSurface;
    }

    public final long getMd_theme_dark_surfaceVariant_0d7_KjU() {
        return mdThemeDarkSurfaceVariant;
    }

    public final long getMd_theme_dark_onSurfaceVariant_0d7_KjU() {
        return mdThemeDarkOnSurfaceVariant;
    }

    public final long getMd_theme_dark_outline_0d7_KjU() {
        return mdThemeDarkOutline;
    }

    public final long getMd_theme_dark_inverseOnSurface_0d7_KjU() {
        return mdThemeDarkInverseOnSurface;
    }

    public final long getMd_theme_dark_inverseSurface_0d7_KjU() {
        return mdThemeDarkInverseSurface;
    }

    public final long getMd_theme_dark_inversePrimary_0d7_KjU() {
        return mdThemeDarkInversePrimary;
    }

    public final long getMd_theme_dark_shadow_0d7_KjU() {
        return mdThemeDarkShadow;
    }

    public final long getMd_theme_dark_surfaceTint_0d7_KjU() {
        return mdThemeDarkSurfaceTint;
    }

    public final long getMd_theme_dark_outlineVariant_0d7_KjU() {
        return mdThemeDarkOutlineVariant;
    }

    public final long getMd_theme_dark_scrim_0d7_KjU() {
        return mdThemeDarkScrim;
    }

    public final long getMd_theme_dark_surfaceBright_0d7_KjU() {
        return mdThemeDarkSurfaceBright;
    }

    public final long getMd_theme_dark_surfaceDim_0d7_KjU() {
        return mdThemeDarkSurfaceDim;
    }

    public final long getMd_theme_dark_surfaceContainer_0d7_KjU() {
        return mdThemeDarkSurfaceContainer;
    }

    public final long getMd_theme_dark_surfaceContainerHigh_0d7_KjU() {
        return mdThemeDarkSurfaceContainerHigh;
    }

    public final long getMd_theme_dark_surfaceContainerHighest_0d7_KjU() {
        return mdThemeDarkSurfaceContainerHighest;
    }

    public final long getMd_theme_dark_surfaceContainerLow_0d7_KjU() {
        return mdThemeDarkSurfaceContainerLow;
    }

    public final long getMd_theme_dark_surfaceContainerLowest_0d7_KjU() {
        return mdThemeDarkSurfaceContainerLowest;
    }
}
