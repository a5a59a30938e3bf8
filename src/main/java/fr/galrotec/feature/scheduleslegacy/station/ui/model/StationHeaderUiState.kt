package fr.galrotec.feature.scheduleslegacy.station.ui.model

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate

/**
 * State of the station screen header. In Success, subtitle line icons are grouped by business
 * mode, and the map also accepts a null mode as a key.
 */
sealed interface StationHeaderUiState {

    /** Models the data when in a 'loading' state. */
    data object Loading : StationHeaderUiState

    /** Models the data when an error occurred at data retrieving. */
    data object Error : StationHeaderUiState

    /** Models the data when successfully loaded. */
    data class Success(
        val title: String,
        val titleContentDescription: String,
        val subtitleLineIcons: Map<BusinessMode, List<LineIconUiModel>>,
        val subTitleContentDescription: String,
        val cameraUpdate: IsCameraUpdate,
        val isTabVisible: Boolean
    ) : StationHeaderUiState
}
