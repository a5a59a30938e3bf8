/*
 * Holds the ARGB colour constants of a second light and dark scheme, using the same role names as
 * IdfmColor apart from its black50. The light set shares several values with SmartAlertColor,
 * while the dark set uses values found in neither.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object RssColor {
    /**
     * 0xFF0A0082, equal to SmartAlertColor.urbanBlue, is also used for primaryContainer,
     * onSecondary, onSecondaryContainer, onSurfaceVariant and surfaceTint, so light primary and
     * its container look identical.
     */
    val md_theme_light_primary = Color(0xFF0A0082)
    val md_theme_light_onPrimary = Color(0xFFFFFFFF)
    val md_theme_light_primaryContainer = Color(0xFF0A0082)
    val md_theme_light_onPrimaryContainer = Color(0xFFFFFFFF)
    /**
     * Secondary and its container are white with the primary colour on them, the reverse of the
     * primary pair.
     */
    val md_theme_light_secondary = Color(0xFFFFFFFF)
    val md_theme_light_onSecondary = Color(0xFF0A0082)
    val md_theme_light_secondaryContainer = Color(0xFFFFFFFF)
    val md_theme_light_onSecondaryContainer = Color(0xFF0A0082)
    val md_theme_light_tertiary = Color(0xFF006B5B)
    val md_theme_light_onTertiary = Color(0xFFFFFFFF)
    val md_theme_light_tertiaryContainer = Color(0xFF77F8DC)
    val md_theme_light_onTertiaryContainer = Color(0xFF00201A)
    val md_theme_light_error = Color(0xFFE32826)
    val md_theme_light_errorContainer = Color(0xFFFCE9E7)
    val md_theme_light_onError = Color(0xFF000000)
    val md_theme_light_onErrorContainer = Color(0xFF000000)
    /**
     * Background, surfaceVariant, outline, outlineVariant and inverseSurface equal
     * SmartAlertColor.black02, black04, black50, black15 and black90 respectively.
     */
    val md_theme_light_background = Color(0xFFFAFAFA)
    val md_theme_light_onBackground = Color(0xFF000000)
    val md_theme_light_surface = Color(0xFFFFFFFF)
    val md_theme_light_onSurface = Color(0xFF000000)
    val md_theme_light_surfaceVariant = Color(0xFFF4F4F4)
    val md_theme_light_onSurfaceVariant = Color(0xFF0A0082)
    val md_theme_light_outline = Color(0xFF7F7F7F)
    val md_theme_light_inverseOnSurface = Color(0xFFFFFFFF)
    val md_theme_light_inverseSurface = Color(0xFF1A1A1A)
    /**
     * Light inversePrimary is plain black, not a variant of the primary colour.
     */
    val md_theme_light_inversePrimary = Color(0xFF000000)
    val md_theme_light_shadow = Color(0xFF000000)
    val md_theme_light_surfaceTint = Color(0xFF0A0082)
    val md_theme_light_outlineVariant = Color(0xFFD8D8D8)
    val md_theme_light_scrim = Color(0xFF000000)
    /**
     * Every light surface tier from surfaceBright to surfaceContainerLowest is white, the same as
     * surface.
     */
    val md_theme_light_surfaceBright = Color(0xFFFFFFFF)
    val md_theme_light_surfaceDim = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainer = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerHigh = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerHighest = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerLow = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerLowest = Color(0xFFFFFFFF)
    /**
     * The dark primary also serves as dark surfaceTint; the light primary value appears nowhere in
     * the dark set.
     */
    val md_theme_dark_primary = Color(0xFFC0C1FF)
    val md_theme_dark_onPrimary = Color(0xFF1D1B8D)
    val md_theme_dark_primaryContainer = Color(0xFF3638A4)
    val md_theme_dark_onPrimaryContainer = Color(0xFFE1E0FF)
    val md_theme_dark_secondary = Color(0xFFBAC3FF)
    val md_theme_dark_onSecondary = Color(0xFF00208E)
    val md_theme_dark_secondaryContainer = Color(0xFF1C38B2)
    val md_theme_dark_onSecondaryContainer = Color(0xFFDEE0FF)
    /**
     * Dark onTertiaryContainer reuses the light tertiaryContainer value 0xFF77F8DC.
     */
    val md_theme_dark_tertiary = Color(0xFF58DBC0)
    val md_theme_dark_onTertiary = Color(0xFF00382E)
    val md_theme_dark_tertiaryContainer = Color(0xFF005144)
    val md_theme_dark_onTertiaryContainer = Color(0xFF77F8DC)
    /**
     * The four dark error roles are identical to IdfmColor's dark error roles.
     */
    val md_theme_dark_error = Color(0xFFFFB4AB)
    val md_theme_dark_errorContainer = Color(0xFF93000A)
    val md_theme_dark_onError = Color(0xFF690005)
    val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
    val md_theme_dark_background = Color(0xFF1C1B1F)
    val md_theme_dark_onBackground = Color(0xFFE5E1E6)
    val md_theme_dark_surface = Color(0xFF1C1B1F)
    val md_theme_dark_onSurface = Color(0xFFE5E1E6)
    /**
     * Dark surfaceVariant and outlineVariant share 0xFF47464F.
     */
    val md_theme_dark_surfaceVariant = Color(0xFF47464F)
    val md_theme_dark_onSurfaceVariant = Color(0xFFC8C5D0)
    val md_theme_dark_outline = Color(0xFF918F9A)
    /**
     * Dark inverseOnSurface is the dark background, and inverseSurface is the dark onSurface, so
     * the inverse pair flips the normal one.
     */
    val md_theme_dark_inverseOnSurface = Color(0xFF1C1B1F)
    val md_theme_dark_inverseSurface = Color(0xFFE5E1E6)
    val md_theme_dark_inversePrimary = Color(0xFF4F51BD)
    val md_theme_dark_shadow = Color(0xFF000000)
    val md_theme_dark_surfaceTint = Color(0xFFC0C1FF)
    val md_theme_dark_outlineVariant = Color(0xFF47464F)
    val md_theme_dark_scrim = Color(0xFF000000)
    /**
     * All dark surface tiers repeat the background value 0xFF1C1B1F.
     */
    val md_theme_dark_surfaceBright = Color(0xFF1C1B1F)
    val md_theme_dark_surfaceDim = Color(0xFF1C1B1F)
    val md_theme_dark_surfaceContainer = Color(0xFF1C1B1F)
    val md_theme_dark_surfaceContainerHigh = Color(0xFF1C1B1F)
    val md_theme_dark_surfaceContainerHighest = Color(0xFF1C1B1F)
    val md_theme_dark_surfaceContainerLow = Color(0xFF1C1B1F)
    val md_theme_dark_surfaceContainerLowest = Color(0xFF1C1B1F)
}
