/*
 * Fills a LazyListScope with the facilities rows, and leaves the drawing of each header, row,
 * divider and corner clipping to the given fragment.
 */
package fr.galrotec.feature.aroundme.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.viewmodel.FacilitiesDetailsViewModel

/**
 * Content of the facilities list: a header followed by one row per service, then a header
 * followed by one row per business. Each section is only shown when it has items, and a
 * divider separates consecutive rows.
 */
private class FacilitiesListContent(
    private val result: FacilitiesDetailsViewModel.FacilitiesDetailsUiState.FacilitiesDetailsResult,
    private val fragment: FacilitiesDetailsFragment,
) : (LazyListScope) -> Unit {

    /**
     * Adds items in a fixed order, all services before all businesses, so the services section
     * always appears above the businesses one.
     */
    override fun invoke(scope: LazyListScope) {
        if (result.services.isNotEmpty()) {
            scope.item {
                fragment.FacilityHeader(facilitiesHeader = R.string.station_facilities_services)
            }
            scope.itemsIndexed(result.services) { index, service ->
                val isLast = index == result.services.size - 1
                fragment.FacilityServiceItem(
                    service = service,
                    modifier = fragment.clipCorners(Modifier, isLast),
                )
                // The divider is emitted inside the same lazy item as its row, so it scrolls and
                // recomposes with that row.
                if (!isLast) fragment.FacilityListDivider()
            }
        }
        if (result.businesses.isNotEmpty()) {
            // This header gets an extra xs top padding, even when the services section above is
            // empty.
            scope.item {
                fragment.FacilityHeader(
                    facilitiesHeader = R.string.station_facilities_business,
                    modifier = Modifier.padding(top = MaterialTheme.spacing.xs),
                )
            }
            scope.itemsIndexed(result.businesses) { index, business ->
                val isLast = index == result.businesses.size - 1
                fragment.FacilityBusinessItem(
                    business = business,
                    modifier = fragment.clipCorners(Modifier, isLast),
                )
                if (!isLast) fragment.FacilityListDivider()
            }
        }
    }
}
