/*
 * Immutable around-me screen state; the defaults mean not loading, with no card, map point,
 * coordinates or scan button.
 */
package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.library.core.geo.LatLng

data class AroundMeUiState(
    val isLoading: Boolean = false,
    val cardUiState: CardUiState? = null,
    val mapPoiIdentifier: MapPoiIdentifier? = null,
    val coordinates: LatLng? = null,
    val scanBtn: ScanBtnUiState? = null
)
