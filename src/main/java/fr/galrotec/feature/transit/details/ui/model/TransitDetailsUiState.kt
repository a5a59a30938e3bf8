/*
 * Models the transit details screen as exactly one of three states, so a `when` over this sealed
 * interface must handle loaded content, loading and error.
 */
package fr.galrotec.feature.transit.details.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.feature.transit.model.NextStopsViewUiModel
import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.domain.models.Labels

@Stable
sealed interface TransitDetailsUiState {
    /**
     * The traffic situation card and the ad banner default to null, so a Success can be built
     * without them.
     */
    data class Success(
        val zoneNameLabels: Labels,
        val lineBusinessMode: BusinessMode,
        val lineIconUiModel: LineIconUiModel,
        val transitNameLabels: Labels,
        val isBookmark: Boolean,
        val nextStops: NextStopsViewUiModel,
        val timeOption: TransitTimeOption,
        val trafficSituation: TrafficSituationCardUiModel? = null,
        val adBanner: AdAdaptiveBannerModel? = null,
    ) : TransitDetailsUiState

    /**
     * Loading and Error carry no data.
     */
    data object Loading: TransitDetailsUiState

    data object Error: TransitDetailsUiState
}
