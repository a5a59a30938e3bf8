/*
 * Chooses the top bar configuration from the current route screen and the itinerary search state.
 * Route search shows an inputs title with a close icon while the results are Empty. Otherwise it
 * shows a results title with a back arrow and a filter shortcut action. Transit details shows a
 * close icon, and every other screen, including a null route, gets no top bar.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.designcompose.model.TopBarIconUiModel
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import javax.inject.Inject

/**
 * Convertit la route courante et l'etat de recherche en [RouteTopBarUiState].
 * Nullable : retourne null quand aucune TopBar ne doit etre affichee.
 */
class RouteTopBarUiConverter @Inject constructor() {

    /**
     * Having no else branch, this when must cover each RouteScreen subtype, so adding one requires
     * choosing its top bar here.
     */
    private fun resolveUiState(inputs: RouteTopBarInputs): RouteTopBarUiState? =
        when (inputs.currentRoute) {
            is RouteScreen.RouteSearch ->
                when (inputs.itinerarySearch) {
                    is ItinerarySearchResultUiModel.Empty ->
                        RouteTopBarUiState(
                            titleResId = R.string.route_search_inputs,
                            navigation = TopBarIconUiModel(R.drawable.design_ic_clear, R.string.common_close),
                        )
                    else ->
                        RouteTopBarUiState(
                            titleResId = R.string.route_search_result,
                            navigation = TopBarIconUiModel(R.drawable.design_ic_nav_arrow, R.string.common_back),
                            action = TopBarIconUiModel(R.drawable.ic_dots_horizontal, R.string.route_filter_quick_access_accessibility),
                        )
                }
            is RouteScreen.TransitDetails ->
                RouteTopBarUiState(
                    titleResId = R.string.route_transit_details_title,
                    navigation = TopBarIconUiModel(R.drawable.design_ic_clear, R.string.common_close),
                )
            is RouteScreen.LineStationOptions,
            is RouteScreen.ModeOptions,
            is RouteScreen.Roadmap,
            is RouteScreen.TimeOptions,
            null,
            -> null
        }

    /**
     * Delegates directly to resolveUiState; a null result means no top bar for that route.
     */
    fun convert(source: RouteTopBarInputs): RouteTopBarUiState? = resolveUiState(source)
}
