package fr.galrotec.feature.route.search.ui

import fr.galrotec.feature.route.result.ui.model.RouteSearchStateUiModel

/** Forwards route search result changes to the fragment. */
internal class RouteSearchResultHandler(private val fragment: RouteSearchFragment) :
    (RouteSearchStateUiModel?) -> Unit {

    /**
     * A null state is forwarded too; nothing is filtered here.
     */
    override fun invoke(state: RouteSearchStateUiModel?) {
        fragment.onRouteSearchResultChange(state)
    }
}
