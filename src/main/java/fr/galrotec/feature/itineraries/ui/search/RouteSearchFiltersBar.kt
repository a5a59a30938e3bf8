/*
 * Draws a sideways-scrolling row of route search filter chips, one for each option model in the
 * given list. Each chip shows the option's filterBarContent and looks selected when
 * hasEditModeFilters is true. A tap passes the option's filterType to the caller, tagged with the
 * FILTER_BAR origin. The bar holds no state of its own, so selection only changes when the caller
 * sends new option models. A preview shows the bar in the app theme with sample options.
 */
package fr.galrotec.feature.itineraries.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.model.RouteSearchOptionType
import fr.galrotec.feature.itineraries.model.RouteSearchOptionsUiModel
import fr.galrotec.feature.itineraries.ui.components.FilterOptionUiModelProvider
import fr.galrotec.feature.itineraries.ui.components.RouteSearchFilterOption

/**
 * An empty filterOptions list draws only the padded surface strip with no chips.
 */
@Composable
fun RouteSearchFiltersBar(
    filterOptions: List<RouteSearchOptionsUiModel>,
    onFilterSelected: (RouteSearchOptionType, RouteTracker.FilterOrigin) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surface),
        contentPadding = PaddingValues(
            horizontal = MaterialTheme.spacing.u2,
            vertical = MaterialTheme.spacing.u1,
        ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    ) {
        // No key is given, so chips are matched to options by their position in the list.
        items(filterOptions) { filterOption ->
            RouteSearchFilterOption(
                content = filterOption.filterBarContent,
                selected = filterOption.hasEditModeFilters,
                onClick = {
                    onFilterSelected(filterOption.filterType, RouteTracker.FilterOrigin.FILTER_BAR)
                },
                modifier = Modifier,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RouteSearchFiltersBarPreview(
    @PreviewParameter(FilterOptionUiModelProvider::class)
    filterOptions: List<RouteSearchOptionsUiModel>,
) {
    // The theme wrapper supplies the spacing and colour scheme that the bar reads.
    RatpTheme {
        RouteSearchFiltersBar(
            filterOptions = filterOptions,
            onFilterSelected = { _, _ -> },
        )
    }
}
