package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.domain.aroundme.model.BusinessPoiPinInfo
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardHeaderUiModel
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

/**
 * Sealed, so a `when` over this state must handle Success, Loading and Error.
 */
@Stable
sealed interface AroundMeCommercialCardUiState {
    /**
     * Only sections may be null, and it defaults to null; header, search point and pin info are
     * always required.
     */
    data class Success(
        val header: AroundMeCommercialCardHeaderUiModel,
        val sections: List<AroundMeCommercialCardUiModel>? = null,
        val searchPoint: RouteSearchPoint,
        val pinInfo: BusinessPoiPinInfo,
    ) : AroundMeCommercialCardUiState


    data object Loading : AroundMeCommercialCardUiState

    data object Error : AroundMeCommercialCardUiState
}
