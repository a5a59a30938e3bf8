/*
 * Shows a route's optional details (cost, walking distance and an accessibility badge) as one
 * horizontal row, with a short vertical divider between neighbouring entries. The entries are
 * gathered into a remembered list of composable lambdas. The Row then invokes them in order, so
 * only the details present in the model take up space.
 */
package fr.galrotec.feature.itineraries.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.buildComposable
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteDetailsUiModel
import fr.galrotec.feature.itineraries.ui.result.helper.RouteDetailsContentProvider

@Composable
fun RouteDetailsContent(
    routeDetails: RouteDetailsUiModel,
    modifier: Modifier = Modifier,
) {
    // Recomputed only when routeDetails changes. A null cost or distance, or a false isAccessible,
    // leaves that entry out, so the list holds between zero and three items.
    val detailsMapList = remember(routeDetails) {
        buildComposable {
            addIfNotNull(routeDetails.cost) {
                RouteDetail(it, RatpIcons.Ticket)
            }
            addIfNotNull(routeDetails.distance) {
                RouteDetail(it, RatpIcons.Walking)
            }
            addIf(routeDetails.isAccessible) {
                RouteDetail(
                    title = stringResource(R.string.route_accessible_label),
                    icon = RatpIcons.Wheelchair,
                    tint = SmartAlertColor.brightBlue
                )
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A divider follows every entry except the last. For example, with a cost and
        // accessibility but no distance, two entries draw with one divider between them. An empty
        // list draws nothing.
        detailsMapList.forEachIndexed { index, content ->
            val isLastItem = index == detailsMapList.lastIndex
            content()
            if (!isLastItem) {
                VerticalDivider(
                    Modifier.height(MaterialTheme.spacing.u1_5),
                    color = SmartAlertColor.black30
                )
            }
        }
    }
}

/**
 * Draws one preview for each model supplied by RouteDetailsContentProvider, wrapped in the app
 * theme.
 */
@Preview(showBackground = true)
@Composable
fun RouteDetailsContentPreview(
    @PreviewParameter(RouteDetailsContentProvider::class) details: RouteDetailsUiModel,
) {
    RatpTheme {
        RouteDetailsContent(details)
    }
}
