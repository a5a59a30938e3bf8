/*
 * Renders a station's transits as a scrolling list, with an optional adaptive ad banner appended
 * after the last transit. The public composable resolves the banner view from its model, then
 * hands the list, the banner and both click callbacks to a helper that fills the lazy list scope.
 * Row taps report the row's position, while action taps report the transit's id.
 */
package fr.galrotec.feature.aroundme.ui.station

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.transit.model.TransitUiModel
import fr.galrotec.feature.transit.views.TransitItem
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.ui.AdaptiveAdBanner
import fr.galrotec.library.advertising.ui.getAdaptiveAdBannerView

@Composable
fun AroundMeStationTransits(
    transits: List<TransitUiModel>,
    adaptiveAdBannerModel: AdAdaptiveBannerModel?,
    onTransitClick: (Int) -> Unit,
    onTransitActionClick: (String) -> Unit,
) {
    // Resolved once per composition outside the lazy list; a null result means the list gets no
    // banner item.
    val adaptiveAdBanner = getAdaptiveAdBannerView(adaptiveAdBannerModel)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        populateTransitList(
            transits, adaptiveAdBanner, onTransitActionClick, onTransitClick, this,
        )
    }
}

private fun populateTransitList(
    transits: List<TransitUiModel>,
    adaptiveAdBanner: AdAdaptiveBannerView?,
    onTransitActionClick: (String) -> Unit,
    onTransitClick: (Int) -> Unit,
    lazyListScope: LazyListScope
) {
    with(lazyListScope) {
        // The index drives both the divider and the click: with three transits, lastIndex is 2, so
        // rows 0 and 1 get a divider, row 2 gets none, and tapping row 1 calls onTransitClick(1).
        itemsIndexed(transits) { index, item ->
            TransitItem(
                transitUiModel = item,
                showDivider = index != transits.lastIndex,
                onActionClick = { onTransitActionClick(item.transitId) },
                modifier = Modifier
                    .clickable { onTransitClick(index) }
                    .padding(horizontal = MaterialTheme.spacing.u2)
            )
        }

        if (adaptiveAdBanner != null) {
            item { AdBannerItem(adaptiveAdBanner) }
        }
    }
}

@Composable
private fun LazyItemScope.AdBannerItem(adaptiveAdBanner: AdAdaptiveBannerView) {
    // Spans the full width and uses the same horizontal spacing as the transit rows.
    AdaptiveAdBanner(
        adBannerView = adaptiveAdBanner,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.spacing.u2,
                vertical = MaterialTheme.spacing.u1_5
            ),
    )
}
