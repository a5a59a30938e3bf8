/*
 * Renders a route's duration label as a single text in which the digit runs and the "unavailable"
 * prefix use a larger display style over the base label style. The visible text is the label's
 * displayName, and its accessibilityName is attached as a verbatim speech annotation covering the
 * whole string. Styles are added after the text is appended, as spans over character ranges found
 * by regex, so each match indexes straight into displayName. Two previews cover plain durations
 * and three unavailable-duration variants.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.itineraries.R
import fr.galrotec.library.core.domain.models.Labels

@Composable
fun RouteDuration(
    duration: Labels,
    color: Color,
    modifier: Modifier = Modifier
) {
    val labelLarge = MaterialTheme.typography.labelLarge
    // Converted to a SpanStyle because addStyle layers span-level styling over character ranges,
    // on top of the Text's labelLarge style.
    val displayMedium = MaterialTheme.typography.displayMedium.toSpanStyle()
    // The resource text is compiled as a regular expression rather than matched literally, so any
    // regex syntax in it changes what gets highlighted.
    val prefixRegex =
        stringResource(R.string.route_duration_unavailable_label_prefix)
    // Numbers and the "unavailable" prefix are emphasised with the display style
    val formattedDuration = remember(duration, displayMedium) {
        buildAnnotatedString {
            // The whole displayed text is wrapped, so text-to-speech reads accessibilityName
            // instead of displayName.
            withAnnotation(VerbatimTtsAnnotation(duration.accessibilityName)) {
                append(duration.displayName)
            }
            // Each run of digits gets the display style. The range end is inclusive but addStyle's
            // end is exclusive, hence last + 1. For example, "12 min" matches range 0..1, which
            // styles offsets 0 until 2.
            for (match in Regex("\\d+").findAll(duration.displayName)) {
                addStyle(
                    style = displayMedium,
                    start = match.range.first,
                    end = match.range.last + 1
                )
            }
            // Where a prefix match overlaps a digit run, the same style is applied again, so the
            // appearance does not change.
            for (match in Regex(prefixRegex).findAll(duration.displayName)) {
                addStyle(
                    style = displayMedium,
                    start = match.range.first,
                    end = match.range.last + 1
                )
            }
        }
    }

    Text(
        text = formattedDuration,
        modifier = modifier.clearAndSetSemantics { },
        color = color,
        style = labelLarge
    )
}

/**
 * Draws one preview for each Labels value supplied by RouteDurationPreviewDurationParams.
 */
@Preview(group = "RI", name = "Route durations (times)", showBackground = true)
@Composable
fun RouteDurationPreview(
    @PreviewParameter(RouteDurationPreviewDurationParams::class)
    duration: Labels
) {
    RatpTheme {
        RouteDuration(duration = duration, color = Color.Black)
    }
}

@Preview(group = "RI", name = "Route duration (perturbations)", showBackground = true)
@Composable
fun RouteDurationPreview() {
    RatpTheme {
        // A narrow 150 dp column shows the labels under a constrained width.
        Column(
            modifier = Modifier.width(150.dp),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1)
        ) {
            // Each sample formats an unavailable-duration resource with numeric arguments. The
            // second sample takes two arguments, and the others take one.
            RouteDuration(
                duration = uiLabelFromRawTruncated(
                    R.string.route_duration_unavailable_label_with_only_details_text,
                    1
                ),
                color = Color.Black
            )
            RouteDuration(
                duration = uiLabelFromRawTruncated(
                    R.string.route_duration_unavailable_label_with_perturbation_details_text,
                    1,
                    2
                ),
                color = Color.Black
            )
            RouteDuration(
                duration = uiLabelFromRawTruncated(
                    R.string.route_duration_unavailable_label_with_itinerary_details_text,
                    12
                ),
                color = Color.Black
            )
        }
    }
}

/** Preview labels: the string resource formatted with its arguments, read out as shown. */
@Composable
private fun uiLabelFromRawTruncated(id: Int, vararg args: Any): Labels =
    stringResource(id, *args).let { Labels(displayName = it, accessibilityName = it) }
