/*
 * Shows a duration string as text in which each character is styled on its own by whether it is a
 * digit. ItineraryDuration builds the styled string through getDurationText, then draws it in the
 * given color, or the theme's onSurface color when none is given.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme

@Composable
fun ItineraryDuration(
    duration: String,
    color: Color?,
    modifier: Modifier = Modifier
) {
    val annotatedString = getDurationText(duration)
    // A null color means "use the theme default", so callers need not read the theme themselves.
    val finalColor = color ?: MaterialTheme.colorScheme.onSurface

    Text(
        text = annotatedString,
        modifier = modifier,
        color = finalColor
    )
}

@Preview(
    name = "Duration",
    group = "Itinerary",
    showBackground = true
)
@Composable
fun ItineraryDurationPreview() = RatpTheme {
    // For "1h05", the characters 1, 0 and 5 get the display style and h gets the label style.
    ItineraryDuration(duration = "1h05", color = null)
}

// Digits are rendered in the large display style, every other character in the label style.
@Composable
private fun getDurationText(duration: String): AnnotatedString {
    return buildAnnotatedString {
        // Every character becomes its own span, so "05" yields two separate spans with the same
        // style.
        duration.forEach {
            withStyle(
                if (it.isDigit()) MaterialTheme.typography.displayMedium.toSpanStyle()
                else MaterialTheme.typography.labelLarge.toSpanStyle()
            ) {
                append(it)
            }
        }
    }
}
