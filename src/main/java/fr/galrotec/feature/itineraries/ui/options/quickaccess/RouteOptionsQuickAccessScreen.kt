/*
 * Shows route search filter options in a modal bottom sheet and reports the user's choice through
 * a single onFilterSelected callback, always tagged with FilterOrigin.QUICK_ACCESS. Tapping a row
 * passes that option's filterType. Dismissing the sheet or pressing the footer button passes null,
 * so callers must treat null as "closed without picking a filter". The content lays out a
 * scrollable list above a footer pinned to the bottom.
 */
package fr.galrotec.feature.itineraries.ui.options.quickaccess

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import fr.galrotec.designcompose.components.modalbottomsheet.CustomModalBottomSheet
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.dropShadow
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.domain.itineraries.analytics.RouteTracker.FilterOrigin
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * Public entry point. The caller supplies the options and handles every outcome of the sheet
 * through onFilterSelected.
 */
@Composable
fun RouteOptionsQuickAccessScreen(
    filterOptions: List<RouteSearchOptionsUiModel>,
    onFilterSelected: (selectedFilter: RouteSearchOptionType?, filterOrigin: FilterOrigin) -> Unit
) {
    CustomModalBottomSheet(
        header = bottomSheetHeaderLambda,
        onDismiss = { onFilterSelected(null, FilterOrigin.QUICK_ACCESS) }
    ) {
        QuickAccessScreenContent(
            filterOptions = filterOptions,
            onFilterSelected = onFilterSelected
        )
    }
}

@Composable
@Preview(
    name = "Filters Quick Access",
    group = "Route",
    showBackground = true
)
/**
 * Preview fed with option lists from RouteOptionsQuickAccessProviders. The callback does nothing
 * here.
 */
private fun QuickAccessScreenPreview(
    @PreviewParameter(
        provider = RouteOptionsQuickAccessProviders::class
    )
    filterOptions: List<RouteSearchOptionsUiModel>
) {
    RatpTheme {
        RouteOptionsQuickAccessScreen(
            filterOptions = filterOptions,
            onFilterSelected = { _, _ -> }
        )
    }
}

@Composable
private fun QuickAccessScreenContent(
    filterOptions: List<RouteSearchOptionsUiModel>,
    onFilterSelected: (selectedFilter: RouteSearchOptionType?, filterOrigin: FilterOrigin) -> Unit
) {
    // The list and the footer are placed with constraints so the list can stop at the footer's top
    // edge instead of being drawn underneath it.
    ConstraintLayout {
        val (
            list,
            footer
        ) = createRefs()

        LazyColumn(
            modifier = Modifier
                .constrainAs(list) {
                    top.linkTo(parent.top)
                    bottom.linkTo(footer.top)
                    // preferredWrapContent sizes the list to its rows while still honouring the
                    // top and bottom links. A list taller than the space above the footer is
                    // capped and scrolls.
                    height = Dimension.preferredWrapContent
                }
                .padding(horizontal = MaterialTheme.spacing.u2)
        ) {
            // Each option gives one row followed by a divider, so a divider also follows the last
            // row. The title is a string resource id, while quickAccessContent is used as
            // already-formatted text.
            items(filterOptions) { option ->
                FilterItem(
                    title = stringResource(option.title),
                    subtitle = option.quickAccessContent,
                    onClick = {
                        onFilterSelected(option.filterType, FilterOrigin.QUICK_ACCESS)
                    }
                )
                HorizontalDivider()
            }
        }

        // Only the footer's bottom is linked, so it keeps its own height and the list takes the
        // space left above it.
        QuickAccessFooter(
            onFilterSelected = onFilterSelected,
            modifier = Modifier.constrainAs(footer) {
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

@Composable
private fun QuickAccessFooter(
    onFilterSelected: (selectedFilter: RouteSearchOptionType?, filterOrigin: FilterOrigin) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background is applied before the paddings, so the surface colour also fills the padded
    // area and the navigation bar inset. navigationBarsPadding keeps the button above the system
    // navigation bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .dropShadow()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = MaterialTheme.spacing.u2, vertical = MaterialTheme.spacing.u3)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Closes the selection without a filter by sending null, the same call the sheet's dismiss
        // action makes.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.route_filter_quick_access_button)
                ),
                onClick = {
                    onFilterSelected(null, FilterOrigin.QUICK_ACCESS)
                }
            )
        )
    }
}

/**
 * A full-width row whose whole area, including its vertical padding, is clickable because
 * clickable comes before padding in the modifier chain.
 */
@Composable
private fun FilterItem(
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = MaterialTheme.spacing.u2),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the title all the width left after the subtitle and icon are measured,
        // so a long title is squeezed rather than pushing those two off the row.
        Text(
            text = title,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodySmall,
            color = SmartAlertColor.black60,
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u1)
        )
        // The arrow has a null contentDescription, so it is treated as decorative and the row's
        // text carries the meaning for accessibility.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.design_ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.u0_75)
                .size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
