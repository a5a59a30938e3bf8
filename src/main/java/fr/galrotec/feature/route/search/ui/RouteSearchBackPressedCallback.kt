/*
 * On back press, reports each search field's typed text together with whether a matching point is
 * selected, start field before destination, then pops the fragment back stack if attached.
 */
package fr.galrotec.feature.route.search.ui

import androidx.activity.OnBackPressedCallback
import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin

/**
 * Enabled from construction, so it takes back presses whenever it is registered.
 */
class RouteSearchBackPressedCallback(
    private val fragment: RouteSearchFragment,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Reports the typed text of both fields before leaving the screen
        fragment.autocompletionViewModel.checkUnsuccessfulSearch(
            AutocompletionOrigin.ROUTE_SEARCH,
            fragment.routeSearchLayout.routeSearchBar.startingField.text.toString(),
            fragment.routeSearchViewModel.startingPoint != null,
        )
        fragment.autocompletionViewModel.checkUnsuccessfulSearch(
            AutocompletionOrigin.ROUTE_SEARCH,
            fragment.routeSearchLayout.routeSearchBar.destinationField.text.toString(),
            fragment.routeSearchViewModel.destinationPoint != null,
        )

        // When the fragment is detached, both reports still run but the back stack is not popped.
        fragment.activity?.let {
            fragment.navigationManager.popFragmentBackStack(it)
        }
    }
}
