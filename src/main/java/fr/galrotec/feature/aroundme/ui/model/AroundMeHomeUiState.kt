/*
 * Home screen state: an optional adaptive banner and a filter list, empty by default.
 */
package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.library.advertising.domain.model.AdAdaptiveBannerModel

data class AroundMeHomeUiState(
    val adaptiveBanner: AdAdaptiveBannerModel? = null,
    val aroundMeFilters: List<AroundMeFiltersUiModel> = emptyList(),
)
