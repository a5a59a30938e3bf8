/*
 * Renders a card of recommended itineraries for a route search. The card holds a header with a
 * title and an optional icon, an optional description, and one summary row per itinerary with a
 * divider before each row. Tapping a row sends that itinerary's id and selection event back to the
 * caller. Below the card, a tappable information message calls a separate callback. All content
 * comes from the ui model and the composables keep no state of their own, so the caller's lambdas
 * handle selection and navigation, and a preview shows the section inside the app theme with
 * sample models.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp

import fr.galrotec.designcompose.components.InfoMessage
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.itineraries.ui.result.components.RouteSummaryContent
import fr.galrotec.feature.itineraries.ui.result.helper.RecommendedRouteSectionUiModelProvider

/**
 * The caller's modifier goes only on the outer column, so it frames both the bordered card and the
 * information message beneath it.
 */
@Composable
fun RecommendedRouteSection(
    uiModel: RouteUiModel.RecommendedRouteSectionUiModel,
    onItinerarySelected: (String, RouteTracker.ItinerarySelectionEvent) -> Unit,
    onRecommendedRouteInformationClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // Background and border use the same small shape, so the fill and the outline follow the
        // same rounded corners.
        Column(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = MaterialTheme.shapes.small
                )
                .border(
                    width = MaterialTheme.spacing.u0_125,
                    color = MaterialTheme.colorScheme.outlineVariant,
                    shape = MaterialTheme.shapes.small
                )
        ) {
            RecommendedRouteSectionTitle(
                title = uiModel.title.displayName,
                icon = uiModel.icon,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.u1_5)
                    .padding(horizontal = MaterialTheme.spacing.u2)
            )

            // A null description lays out nothing, and the spacer below then gives the gap after
            // the title.
            uiModel.description?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.spacing.u0_75)
                        .padding(horizontal = MaterialTheme.spacing.u2),
                    color = SmartAlertColor.black60,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // This fixed gap keeps the first divider away from the header text whether or not a
            // description is shown.
            Spacer(modifier = Modifier.height(MaterialTheme.spacing.u1_5))

            // Each itinerary draws its divider before its row, so two itineraries give two
            // dividers, the first one just under the header; an empty list shows only the header
            // and description.
            uiModel.itineraries.forEach { itinerary ->
                HorizontalDivider()

                RouteSummaryContent(
                    route = itinerary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = false) {
                            // With mergeDescendants set to false, the child semantics stay
                            // separate while the row itself carries the description prepared in
                            // the model.
                            contentDescription = itinerary.contentDescription
                        }
                        .clickable {
                            // The id and the event come from the same itinerary, so the caller
                            // learns which row was tapped together with the tracking event for it.
                            onItinerarySelected(
                                itinerary.itineraryId,
                                itinerary.selectionEvent
                            )
                        }
                )
            }
        }

        // Clickable is applied before padding, so the tap area also covers the top and bottom
        // padding.
        InfoMessage(
            text = uiModel.informationUrlTitle,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onRecommendedRouteInformationClick)
                .padding(top = MaterialTheme.spacing.u1_5, bottom = MaterialTheme.spacing.u1)
        )
    }
}

@Composable
@Preview(group = "Route", name = "Recommended Route Section", showBackground = true)
fun RecommendedRouteSectionPreview(
    @PreviewParameter(RecommendedRouteSectionUiModelProvider::class)
    uiModel: RouteUiModel.RecommendedRouteSectionUiModel
) {
    RatpTheme {
        // The preview passes empty callbacks, so taps do nothing there.
        RecommendedRouteSection(
            uiModel = uiModel,
            onItinerarySelected = { _, _ -> },
            onRecommendedRouteInformationClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u1_5)
        )
    }
}

@Composable
private fun RecommendedRouteSectionTitle(
    title: String,
    @DrawableRes icon: Int?,
    modifier: Modifier = Modifier
) {
    // The title text reserves a 24 sp slot for the icon only when an icon resource is given.
    val titleWithIcon = buildAnnotatedString {
        append(title)
        if (icon != null) {
            // The non-breaking space keeps the icon on the same line as the last word of the title
            // when the text wraps.
            append('\u00A0')
            appendInlineContent("iconId")
        }
    }

    // The map always holds the "iconId" entry; it is drawn only when the annotated string contains
    // the matching placeholder, which happens only for a non-null icon.
    val inlineContent = mapOf(
        "iconId" to InlineTextContent(
            Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.TextCenter)
        ) {
            // The icon gets no spoken label, so screen readers read only the title text.
            if (icon != null) Image(
                painterResource(icon),
                contentDescription = null
            )
        }
    )

    Text(
        text = titleWithIcon,
        modifier = modifier,
        color = SmartAlertColor.black70,
        style = MaterialTheme.typography.bodyMedium,
        inlineContent = inlineContent
    )
}
