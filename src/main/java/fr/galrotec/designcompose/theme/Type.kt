/*
 * Sets up the theme's text styles. It registers a Parisine font family from bundled font resources
 * and builds a Material 3 Typography that maps each text role to a size, weight and line height.
 * It also adds a standalone 20sp bold style and a shared padded line-height style. A preview
 * renders sample text once for each style that a parameter provider yields.
 */
package fr.galrotec.designcompose.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp

import fr.galrotec.designcompose.R

/**
 * Only Normal and Bold weights are registered, each in upright and italic faces, so styles in this
 * file ask for just those two weights.
 */
private val parisineFontFamily = FontFamily(
    Font(R.font.parisine_ptf_regular, FontWeight.Normal),
    Font(R.font.parisine_ptf_italic, FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.parisine_ptf_bold_italic, FontWeight.Bold, style = FontStyle.Italic),
    Font(R.font.parisine_ptf_bold, FontWeight.Bold)
)

/**
 * Proportional alignment spreads extra line height above and below the glyphs in proportion to
 * their ascent and descent. Trim.None keeps that space above the first line and below the last.
 * The style sets no font or size, so it is meant to be merged onto another style.
 */
private val PaddedStyle = TextStyle(
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Proportional,
        trim = LineHeightStyle.Trim.None
    )
)

/**
 * Every line height exceeds its font size, for example 32sp text on 38sp lines. Roles not passed
 * here, such as displaySmall and the title styles, keep Material's default values and fonts.
 */
@Suppress("MagicNumber")
val rssTypography = Typography(
    displayLarge = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = parisineFontFamily,
        lineHeight = 38.sp
    ),
    displayMedium = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = parisineFontFamily,
        lineHeight = 30.sp
    ),
    headlineLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = parisineFontFamily,
        lineHeight = 24.sp
    ),
    headlineMedium = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = parisineFontFamily,
        lineHeight = 24.sp
    ),
    headlineSmall = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = parisineFontFamily,
        lineHeight = 21.sp
    ),
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = parisineFontFamily,
        lineHeight = 21.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = parisineFontFamily,
        lineHeight = 18.sp
    ),
    bodySmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = parisineFontFamily,
        lineHeight = 18.sp
    ),
    labelLarge = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = parisineFontFamily,
        lineHeight = 16.sp
    ),
    labelMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = parisineFontFamily,
        lineHeight = 16.sp
    ),
    labelSmall = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = parisineFontFamily,
        lineHeight = 12.sp
    )
)

/**
 * Each call builds a new TextStyle. At 20sp it sits between headlineMedium (18sp) and
 * displayMedium (24sp), and it keeps the 24sp line height of the headline styles.
 */
@Suppress("MagicNumber")
fun headLineMediumPlus(): TextStyle = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = parisineFontFamily,
    lineHeight = 24.sp
)

/**
 * The getter returns the single PaddedStyle instance on every read.
 */
@Stable
val paddedTextStyle: TextStyle
    get() = PaddedStyle

@Preview(
    group = "Typography",
    name = "Typography present in Bonjour",
    showBackground = true
)
/**
 * The preview tooling renders one copy of this function for each TextStyle the provider yields.
 */
@Composable
fun TypographyPreview(
    @PreviewParameter(provider = TextStylePreviewParam::class) style: TextStyle
) = RatpTheme {
    Text(
        text = "Sample text",
        modifier = Modifier.padding(MaterialTheme.spacing.u2),
        style = style
    )
}
