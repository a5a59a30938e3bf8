/*
 * Sealed UI state for an around-me address: loading, error or success.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable
import arrow.core.Either
import fr.galrotec.domain.itineraries.model.RouteSearchPoint

@Stable
sealed interface AroundMeAddressUiState {

    data class Loading(val isFavorite: Boolean) : AroundMeAddressUiState

    data object Error : AroundMeAddressUiState

    data class Success(
        val poiId: String,
        val title: Either<String, Int>,
        val subtitle: String?,
        val searchPoint: RouteSearchPoint,
        val lines: List<LineData>,
    ) : AroundMeAddressUiState
}
