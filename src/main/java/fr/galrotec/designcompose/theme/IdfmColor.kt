/*
 * Holds fixed ARGB colour constants for a light and a dark scheme, one value per Material 3 colour
 * role name, plus one extra grey. Every field is a plain val on an object, so each read returns
 * the same Color, and nothing in this object chooses between the md_theme_light_ and
 * md_theme_dark_ sets.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.ui.graphics.Color

object IdfmColor {
    /**
     * Same value as md_theme_light_background below, so changing only one of them makes them
     * differ.
     */
    val md_theme_light_primary = Color(0xFF64B5E5)
    /**
     * 0xFF25303B is reused for onPrimary, onPrimaryContainer, tertiary, onBackground and
     * onSurface; change them together to keep the light content colour uniform.
     */
    val md_theme_light_onPrimary = Color(0xFF25303B)
    val md_theme_light_primaryContainer = Color(0xFFD5E3FF)
    val md_theme_light_onPrimaryContainer = Color(0xFF25303B)
    val md_theme_light_secondary = Color(0xFF00658D)
    val md_theme_light_onSecondary = Color(0xFFFFFFFF)
    val md_theme_light_secondaryContainer = Color(0xFFC6E7FF)
    val md_theme_light_onSecondaryContainer = Color(0xFF001E2D)
    val md_theme_light_tertiary = Color(0xFF25303B)
    val md_theme_light_onTertiary = Color(0xFFFFFFFF)
    val md_theme_light_tertiaryContainer = Color(0xFFD4E3FF)
    val md_theme_light_onTertiaryContainer = Color(0xFF001C3A)
    /**
     * The light error and errorContainer pair matches RssColor's light error pair, and this error
     * value equals SmartAlertColor.cadmiumRed.
     */
    val md_theme_light_error = Color(0xFFE32826)
    val md_theme_light_errorContainer = Color(0xFFFCE9E7)
    val md_theme_light_onError = Color(0xFF000000)
    val md_theme_light_onErrorContainer = Color(0xFF000000)
    val md_theme_light_background = Color(0xFF64B5E5)
    val md_theme_light_onBackground = Color(0xFF25303B)
    val md_theme_light_surface = Color(0xFFFFFFFF)
    val md_theme_light_onSurface = Color(0xFF25303B)
    val md_theme_light_surfaceVariant = Color(0xFFF4F4F4)
    val md_theme_light_onSurfaceVariant = Color(0xFF43474E)
    val md_theme_light_outline = Color(0xFF74777F)
    val md_theme_light_inverseOnSurface = Color(0xFFF1F0F4)
    val md_theme_light_inverseSurface = Color(0xFF2F3033)
    /**
     * Light inversePrimary equals the dark primary, tertiary and surfaceTint, and the dark
     * inversePrimary equals the light surfaceTint 0xFF005FB0, so the two sets mirror each other
     * here.
     */
    val md_theme_light_inversePrimary = Color(0xFFA6C8FF)
    val md_theme_light_shadow = Color(0xFF000000)
    val md_theme_light_surfaceTint = Color(0xFF005FB0)
    val md_theme_light_outlineVariant = Color(0xFFC4C6CF)
    val md_theme_light_scrim = Color(0xFF000000)
    /**
     * surfaceBright through surfaceContainerLowest are all opaque white, the same as surface, so
     * no light container tier differs in tone from another.
     */
    val md_theme_light_surfaceBright = Color(0xFFFFFFFF)
    val md_theme_light_surfaceDim = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainer = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerHigh = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerHighest = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerLow = Color(0xFFFFFFFF)
    val md_theme_light_surfaceContainerLowest = Color(0xFFFFFFFF)
    val md_theme_dark_primary = Color(0xFFA6C8FF)
    val md_theme_dark_onPrimary = Color(0xFF00315F)
    val md_theme_dark_primaryContainer = Color(0xFF004786)
    val md_theme_dark_onPrimaryContainer = Color(0xFFD5E3FF)
    val md_theme_dark_secondary = Color(0xFF82CFFF)
    val md_theme_dark_onSecondary = Color(0xFF00344B)
    val md_theme_dark_secondaryContainer = Color(0xFF004C6B)
    val md_theme_dark_onSecondaryContainer = Color(0xFFC6E7FF)
    /**
     * Dark tertiary, onTertiary and tertiaryContainer repeat the dark primary, onPrimary and
     * primaryContainer values; only onTertiaryContainer differs from its primary counterpart.
     */
    val md_theme_dark_tertiary = Color(0xFFA6C8FF)
    val md_theme_dark_onTertiary = Color(0xFF00315F)
    val md_theme_dark_tertiaryContainer = Color(0xFF004786)
    val md_theme_dark_onTertiaryContainer = Color(0xFFD4E3FF)
    val md_theme_dark_error = Color(0xFFFFB4AB)
    val md_theme_dark_errorContainer = Color(0xFF93000A)
    val md_theme_dark_onError = Color(0xFF690005)
    val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
    val md_theme_dark_background = Color(0xFF1A1C1E)
    val md_theme_dark_onBackground = Color(0xFFE3E2E6)
    val md_theme_dark_surface = Color(0xFF1A1C1E)
    val md_theme_dark_onSurface = Color(0xFFE3E2E6)
    /**
     * Dark surfaceVariant and outlineVariant use 0xFF43474E, the light onSurfaceVariant, while
     * dark onSurfaceVariant takes the light outlineVariant, so the variant roles swap between
     * modes.
     */
    val md_theme_dark_surfaceVariant = Color(0xFF43474E)
    val md_theme_dark_onSurfaceVariant = Color(0xFFC4C6CF)
    val md_theme_dark_outline = Color(0xFF8D9199)
    /**
     * Dark inverseOnSurface is the same value as the dark background and surface.
     */
    val md_theme_dark_inverseOnSurface = Color(0xFF1A1C1E)
    val md_theme_dark_inverseSurface = Color(0xFFE3E2E6)
    val md_theme_dark_inversePrimary = Color(0xFF005FB0)
    val md_theme_dark_shadow = Color(0xFF000000)
    val md_theme_dark_surfaceTint = Color(0xFFA6C8FF)
    val md_theme_dark_outlineVariant = Color(0xFF43474E)
    val md_theme_dark_scrim = Color(0xFF000000)
    /**
     * As in light mode, every dark surface tier from surfaceBright to surfaceContainerLowest is
     * the background value 0xFF1A1C1E.
     */
    val md_theme_dark_surfaceBright = Color(0xFF1A1C1E)
    val md_theme_dark_surfaceDim = Color(0xFF1A1C1E)
    val md_theme_dark_surfaceContainer = Color(0xFF1A1C1E)
    val md_theme_dark_surfaceContainerHigh = Color(0xFF1A1C1E)
    val md_theme_dark_surfaceContainerHighest = Color(0xFF1A1C1E)
    val md_theme_dark_surfaceContainerLow = Color(0xFF1A1C1E)
    val md_theme_dark_surfaceContainerLowest = Color(0xFF1A1C1E)
    /**
     * Belongs to neither scheme; same value as SmartAlertColor.black50 and
     * RssColor.md_theme_light_outline.
     */
    val black50 = Color(0xFF7F7F7F)
}
