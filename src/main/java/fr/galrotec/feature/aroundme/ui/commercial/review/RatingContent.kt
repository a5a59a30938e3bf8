/*
 * Shows a rating string as a small label on a tinted background with rounded corners and theme
 * padding. Everything from the first slash to the end is drawn at a smaller 9sp size, so "4,5/5"
 * reads as a large "4,5" followed by a smaller "/5".
 */
package fr.galrotec.feature.aroundme.ui.commercial.review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing

@Composable
internal fun RatingContent(rating: String, modifier: Modifier = Modifier) {
    Text(
        text = buildAnnotatedString {
            // For "4,5/5", indexOf returns 3, so the span runs from index 3 to 5 and covers "/5".
            // The slash itself is included in the smaller text.
            val indexDelimiter = rating.indexOf("/")
            append(rating)
            // The style is applied over the text already appended, so the full rating string keeps
            // the labelMedium style outside this range.
            addStyle(
                style = SpanStyle(fontSize = 9.sp),
                start = indexDelimiter,
                end = rating.length
            )
        },
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.labelMedium.merge(
            paddedTextStyle
        ),
        modifier = modifier
            .background(
                SmartAlertColor.urbanBlue10,
                MaterialTheme.shapes.extraSmall
            )
            .padding(horizontal = MaterialTheme.spacing.u1, vertical = MaterialTheme.spacing.u0_5)
    )
}

@Preview(showBackground = true)
@Composable
fun RatingContentPreview() {
    RatpTheme {
        // The sample uses a comma decimal and a slash before the maximum score, which shows the
        // size split.
        RatingContent(rating = "4,5/5")
    }
}
