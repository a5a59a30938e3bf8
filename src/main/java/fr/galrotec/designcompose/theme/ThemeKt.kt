/*
 * Builds the app's Material 3 theme from two palette sources, RssColor and IdfmColor, each turned
 * into a light and a dark ColorScheme. RatpTheme picks one of the four schemes from its theme and
 * darkTheme arguments, then wraps the content in MaterialTheme with the shared ratpShapes and
 * rssTypography. The schemes are private top-level values, created once when this file's class is
 * initialized and only read afterwards, so recomposition never rebuilds them. Only for Theme.IDFM
 * does the content also get rssTypography.bodySmall as its default text style. The JvmName
 * annotation fixes the Java class name holding these top-level members to ThemeKt.
 */
@file:JvmName("ThemeKt")

package fr.galrotec.designcompose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable

/**
 * Light palette for Theme.RSS: each named ColorScheme role takes the RssColor light constant with
 * the same role name, so adding a role means adding one matching pair here and in each of the
 * three sibling schemes below.
 */
private val rssLightColorScheme =
    ColorScheme(
        primary = RssColor.md_theme_light_primary,
        onPrimary = RssColor.md_theme_light_onPrimary,
        primaryContainer = RssColor.md_theme_light_primaryContainer,
        onPrimaryContainer = RssColor.md_theme_light_onPrimaryContainer,
        inversePrimary = RssColor.md_theme_light_inversePrimary,
        secondary = RssColor.md_theme_light_secondary,
        onSecondary = RssColor.md_theme_light_onSecondary,
        secondaryContainer = RssColor.md_theme_light_secondaryContainer,
        onSecondaryContainer = RssColor.md_theme_light_onSecondaryContainer,
        tertiary = RssColor.md_theme_light_tertiary,
        onTertiary = RssColor.md_theme_light_onTertiary,
        tertiaryContainer = RssColor.md_theme_light_tertiaryContainer,
        onTertiaryContainer = RssColor.md_theme_light_onTertiaryContainer,
        background = RssColor.md_theme_light_background,
        onBackground = RssColor.md_theme_light_onBackground,
        surface = RssColor.md_theme_light_surface,
        onSurface = RssColor.md_theme_light_onSurface,
        surfaceVariant = RssColor.md_theme_light_surfaceVariant,
        onSurfaceVariant = RssColor.md_theme_light_onSurfaceVariant,
        surfaceTint = RssColor.md_theme_light_surfaceTint,
        inverseSurface = RssColor.md_theme_light_inverseSurface,
        inverseOnSurface = RssColor.md_theme_light_inverseOnSurface,
        error = RssColor.md_theme_light_error,
        onError = RssColor.md_theme_light_onError,
        errorContainer = RssColor.md_theme_light_errorContainer,
        onErrorContainer = RssColor.md_theme_light_onErrorContainer,
        outline = RssColor.md_theme_light_outline,
        outlineVariant = RssColor.md_theme_light_outlineVariant,
        scrim = RssColor.md_theme_light_scrim,
        surfaceBright = RssColor.md_theme_light_surfaceBright,
        surfaceDim = RssColor.md_theme_light_surfaceDim,
        surfaceContainer = RssColor.md_theme_light_surfaceContainer,
        surfaceContainerHigh = RssColor.md_theme_light_surfaceContainerHigh,
        surfaceContainerHighest = RssColor.md_theme_light_surfaceContainerHighest,
        surfaceContainerLow = RssColor.md_theme_light_surfaceContainerLow,
        surfaceContainerLowest = RssColor.md_theme_light_surfaceContainerLowest,
    )

/**
 * Dark counterpart of the RSS scheme, selected when darkTheme is true; it lists the same roles in
 * the same order with the md_theme_dark_ constants, which keeps the light and dark blocks
 * comparable line by line.
 */
private val rssDarkColorScheme =
    ColorScheme(
        primary = RssColor.md_theme_dark_primary,
        onPrimary = RssColor.md_theme_dark_onPrimary,
        primaryContainer = RssColor.md_theme_dark_primaryContainer,
        onPrimaryContainer = RssColor.md_theme_dark_onPrimaryContainer,
        inversePrimary = RssColor.md_theme_dark_inversePrimary,
        secondary = RssColor.md_theme_dark_secondary,
        onSecondary = RssColor.md_theme_dark_onSecondary,
        secondaryContainer = RssColor.md_theme_dark_secondaryContainer,
        onSecondaryContainer = RssColor.md_theme_dark_onSecondaryContainer,
        tertiary = RssColor.md_theme_dark_tertiary,
        onTertiary = RssColor.md_theme_dark_onTertiary,
        tertiaryContainer = RssColor.md_theme_dark_tertiaryContainer,
        onTertiaryContainer = RssColor.md_theme_dark_onTertiaryContainer,
        background = RssColor.md_theme_dark_background,
        onBackground = RssColor.md_theme_dark_onBackground,
        surface = RssColor.md_theme_dark_surface,
        onSurface = RssColor.md_theme_dark_onSurface,
        surfaceVariant = RssColor.md_theme_dark_surfaceVariant,
        onSurfaceVariant = RssColor.md_theme_dark_onSurfaceVariant,
        surfaceTint = RssColor.md_theme_dark_surfaceTint,
        inverseSurface = RssColor.md_theme_dark_inverseSurface,
        inverseOnSurface = RssColor.md_theme_dark_inverseOnSurface,
        error = RssColor.md_theme_dark_error,
        onError = RssColor.md_theme_dark_onError,
        errorContainer = RssColor.md_theme_dark_errorContainer,
        onErrorContainer = RssColor.md_theme_dark_onErrorContainer,
        outline = RssColor.md_theme_dark_outline,
        outlineVariant = RssColor.md_theme_dark_outlineVariant,
        scrim = RssColor.md_theme_dark_scrim,
        surfaceBright = RssColor.md_theme_dark_surfaceBright,
        surfaceDim = RssColor.md_theme_dark_surfaceDim,
        surfaceContainer = RssColor.md_theme_dark_surfaceContainer,
        surfaceContainerHigh = RssColor.md_theme_dark_surfaceContainerHigh,
        surfaceContainerHighest = RssColor.md_theme_dark_surfaceContainerHighest,
        surfaceContainerLow = RssColor.md_theme_dark_surfaceContainerLow,
        surfaceContainerLowest = RssColor.md_theme_dark_surfaceContainerLowest,
    )

/**
 * Light palette for Theme.IDFM, built the same way from IdfmColor; only the color source differs
 * from the RSS schemes, since shapes and typography are shared by both themes in RatpTheme.
 */
private val idfmLightColorScheme =
    ColorScheme(
        primary = IdfmColor.md_theme_light_primary,
        onPrimary = IdfmColor.md_theme_light_onPrimary,
        primaryContainer = IdfmColor.md_theme_light_primaryContainer,
        onPrimaryContainer = IdfmColor.md_theme_light_onPrimaryContainer,
        inversePrimary = IdfmColor.md_theme_light_inversePrimary,
        secondary = IdfmColor.md_theme_light_secondary,
        onSecondary = IdfmColor.md_theme_light_onSecondary,
        secondaryContainer = IdfmColor.md_theme_light_secondaryContainer,
        onSecondaryContainer = IdfmColor.md_theme_light_onSecondaryContainer,
        tertiary = IdfmColor.md_theme_light_tertiary,
        onTertiary = IdfmColor.md_theme_light_onTertiary,
        tertiaryContainer = IdfmColor.md_theme_light_tertiaryContainer,
        onTertiaryContainer = IdfmColor.md_theme_light_onTertiaryContainer,
        background = IdfmColor.md_theme_light_background,
        onBackground = IdfmColor.md_theme_light_onBackground,
        surface = IdfmColor.md_theme_light_surface,
        onSurface = IdfmColor.md_theme_light_onSurface,
        surfaceVariant = IdfmColor.md_theme_light_surfaceVariant,
        onSurfaceVariant = IdfmColor.md_theme_light_onSurfaceVariant,
        surfaceTint = IdfmColor.md_theme_light_surfaceTint,
        inverseSurface = IdfmColor.md_theme_light_inverseSurface,
        inverseOnSurface = IdfmColor.md_theme_light_inverseOnSurface,
        error = IdfmColor.md_theme_light_error,
        onError = IdfmColor.md_theme_light_onError,
        errorContainer = IdfmColor.md_theme_light_errorContainer,
        onErrorContainer = IdfmColor.md_theme_light_onErrorContainer,
        outline = IdfmColor.md_theme_light_outline,
        outlineVariant = IdfmColor.md_theme_light_outlineVariant,
        scrim = IdfmColor.md_theme_light_scrim,
        surfaceBright = IdfmColor.md_theme_light_surfaceBright,
        surfaceDim = IdfmColor.md_theme_light_surfaceDim,
        surfaceContainer = IdfmColor.md_theme_light_surfaceContainer,
        surfaceContainerHigh = IdfmColor.md_theme_light_surfaceContainerHigh,
        surfaceContainerHighest = IdfmColor.md_theme_light_surfaceContainerHighest,
        surfaceContainerLow = IdfmColor.md_theme_light_surfaceContainerLow,
        surfaceContainerLowest = IdfmColor.md_theme_light_surfaceContainerLowest,
    )

/**
 * Dark IDFM palette, used when theme is Theme.IDFM and darkTheme is true; same role list and order
 * as the other three schemes.
 */
private val idfmDarkColorScheme =
    ColorScheme(
        primary = IdfmColor.md_theme_dark_primary,
        onPrimary = IdfmColor.md_theme_dark_onPrimary,
        primaryContainer = IdfmColor.md_theme_dark_primaryContainer,
        onPrimaryContainer = IdfmColor.md_theme_dark_onPrimaryContainer,
        inversePrimary = IdfmColor.md_theme_dark_inversePrimary,
        secondary = IdfmColor.md_theme_dark_secondary,
        onSecondary = IdfmColor.md_theme_dark_onSecondary,
        secondaryContainer = IdfmColor.md_theme_dark_secondaryContainer,
        onSecondaryContainer = IdfmColor.md_theme_dark_onSecondaryContainer,
        tertiary = IdfmColor.md_theme_dark_tertiary,
        onTertiary = IdfmColor.md_theme_dark_onTertiary,
        tertiaryContainer = IdfmColor.md_theme_dark_tertiaryContainer,
        onTertiaryContainer = IdfmColor.md_theme_dark_onTertiaryContainer,
        background = IdfmColor.md_theme_dark_background,
        onBackground = IdfmColor.md_theme_dark_onBackground,
        surface = IdfmColor.md_theme_dark_surface,
        onSurface = IdfmColor.md_theme_dark_onSurface,
        surfaceVariant = IdfmColor.md_theme_dark_surfaceVariant,
        onSurfaceVariant = IdfmColor.md_theme_dark_onSurfaceVariant,
        surfaceTint = IdfmColor.md_theme_dark_surfaceTint,
        inverseSurface = IdfmColor.md_theme_dark_inverseSurface,
        inverseOnSurface = IdfmColor.md_theme_dark_inverseOnSurface,
        error = IdfmColor.md_theme_dark_error,
        onError = IdfmColor.md_theme_dark_onError,
        errorContainer = IdfmColor.md_theme_dark_errorContainer,
        onErrorContainer = IdfmColor.md_theme_dark_onErrorContainer,
        outline = IdfmColor.md_theme_dark_outline,
        outlineVariant = IdfmColor.md_theme_dark_outlineVariant,
        scrim = IdfmColor.md_theme_dark_scrim,
        surfaceBright = IdfmColor.md_theme_dark_surfaceBright,
        surfaceDim = IdfmColor.md_theme_dark_surfaceDim,
        surfaceContainer = IdfmColor.md_theme_dark_surfaceContainer,
        surfaceContainerHigh = IdfmColor.md_theme_dark_surfaceContainerHigh,
        surfaceContainerHighest = IdfmColor.md_theme_dark_surfaceContainerHighest,
        surfaceContainerLow = IdfmColor.md_theme_dark_surfaceContainerLow,
        surfaceContainerLowest = IdfmColor.md_theme_dark_surfaceContainerLowest,
    )

/**
 * Root theme wrapper for composable content; darkTheme defaults to false instead of reading the
 * system setting, so a caller that wants day/night switching must pass that value in itself.
 */
@Composable
fun RatpTheme(
    theme: Theme = Theme.RSS,
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Picks one of the four prebuilt schemes; for example theme = Theme.IDFM with darkTheme = true
    // gives idfmDarkColorScheme, and a call with no arguments gives rssLightColorScheme.
    val colors =
        when (theme) {
            // The when is used as an expression with no else branch, so the compiler requires it
            // to cover every Theme value; adding a Theme entry stops compiling here until it gets
            // its own pair of schemes.
            Theme.RSS -> if (darkTheme) rssDarkColorScheme else rssLightColorScheme
            // Both branches yield a ColorScheme already built at file initialization, so switching
            // theme or darkTheme only swaps a reference and allocates no new scheme.
            Theme.IDFM -> if (darkTheme) idfmDarkColorScheme else idfmLightColorScheme
        }

    // Le bodySmall modifié n'est appliqué que pour le design IDFM.
    if (theme == Theme.IDFM) {
        // Same colorScheme, shapes and typography as the RSS branch; the only difference is the
        // content lambda, which inserts ProvideTextStyle between MaterialTheme and the caller's
        // content.
        MaterialTheme(
            colorScheme = colors,
            shapes = ratpShapes,
            typography = rssTypography,
        ) {
            // ProvideTextStyle merges bodySmall over the current LocalTextStyle that MaterialTheme
            // set from typography.bodyLarge, so fields defined in bodySmall win and unset ones
            // keep the bodyLarge value; any Text inside content without an explicit style then
            // renders with that merged style, and nested ProvideTextStyle calls merge on top of it
            // again.
            ProvideTextStyle(
                value = rssTypography.bodySmall,
                content = content,
            )
        }
    } else {
        // Content sits directly under MaterialTheme and inherits its default text style; its
        // arguments must stay in step with the IDFM branch above, since the two calls repeat the
        // same setup and a change made to only one would make the themes drift apart.
        MaterialTheme(
            colorScheme = colors,
            shapes = ratpShapes,
            typography = rssTypography,
            content = content,
        )
    }
}
