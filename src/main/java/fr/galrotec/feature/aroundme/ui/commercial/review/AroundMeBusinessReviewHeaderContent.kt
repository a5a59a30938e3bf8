/*
 * Draws a tappable review summary row with a decorative icon, the formatted review count, the
 * rating and a trailing arrow that rotates to show the state. The composable keeps its own
 * expanded flag in composition, and each tap flips it and passes the new value to onClicked. The
 * same flag sets the target of a float animation, whose value rotates the arrow through a graphics
 * layer. The row only reports the toggle; the caller decides what expanding or collapsing shows.
 */
package fr.galrotec.feature.aroundme.ui.commercial.review

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R

/**
 * The expanded flag is remembered locally and always starts false, so the caller can't set the
 * initial state. It survives recomposition but resets when the row leaves composition.
 */
@Composable
fun AroundMeBusinessReviewHeaderContent(rating: String, reviewCount: Int, onClicked: (Boolean) -> (Unit), modifier: Modifier = Modifier) {

    // region Logic
    var isExpanded by remember { mutableStateOf(value = false) }
    // The angle animates between 0 and 180 degrees, so each toggle turns the arrow upside down and
    // back. The empty label only affects animation tooling.
    val rotationAngle: State<Float> = animateFloatAsState(targetValue = if (isExpanded) 180f else 0f, label = "")
    // The flag is flipped before the callback runs, so onClicked gets the new state. The first tap
    // from false sends true, and the second sends false.
    val onToggleClicked = {
        isExpanded = !isExpanded
        onClicked(isExpanded)
    }
    // endregion

    // region Layout
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onToggleClicked)
            .padding(MaterialTheme.spacing.u2),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so the null description keeps screen readers from announcing it.
        // The tint matches the text colour.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_best_rating),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary)
        )
        // The count is put into the string resource with String.format, which uses the default
        // locale, so the resource needs an integer placeholder. A weight of 1f gives the text all
        // spare width and pushes the rating and arrow to the end.
        Text(
            text = String.format(stringResource(id = R.string.around_me_reviews), reviewCount),
            modifier = Modifier.Companion
                .fillMaxWidth()
                .weight(weight = 1f)
                .padding(start = MaterialTheme.spacing.u1, end = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.headlineSmall.merge(paddedTextStyle)
        )
        // The rating string is passed on unchanged; nothing here parses or validates it.
        RatingContent(rating, Modifier)
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.design_ic_nav_arrow_down),
            contentDescription = null,
            modifier = Modifier
                .padding(start = MaterialTheme.spacing.u1_5)
                .graphicsLayer {
                    // The animated value is read inside the graphicsLayer lambda, so each frame
                    // updates only the layer and doesn't recompose the row.
                    rotationZ = rotationAngle.value
                },
            colorFilter = ColorFilter.tint(SmartAlertColor.black60)
        )
    }
    // endregion
}

// region Preview
@Composable
@Preview(showBackground = true)
fun AroundMeBusinessReviewHeaderContentPreview() {
    // The three previews use 9 reviews each, with a comma-decimal rating, a whole rating and zero.
    // The no-op callbacks mean a tap only rotates the arrow.
    RatpTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AroundMeBusinessReviewHeaderContent(
                rating = "3,7",
                reviewCount = 9,
                onClicked = {

                }
            )
            AroundMeBusinessReviewHeaderContent(
                rating = "3",
                reviewCount = 9,
                onClicked = {

                }
            )
            AroundMeBusinessReviewHeaderContent(
                rating = "0",
                reviewCount = 9,
                onClicked = {

                }
            )
        }
    }
}
// endregion
