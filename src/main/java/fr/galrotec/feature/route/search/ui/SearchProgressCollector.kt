/*
 * Each emitted flag sets the progress indicator's visibility; showing it also hides the refresh
 * layout's progress, while hiding it leaves that progress untouched.
 */
package fr.galrotec.feature.route.search.ui

import kotlinx.coroutines.flow.FlowCollector

/** Updates the progress indicator layout visibility. */
internal class SearchProgressCollector(private val fragment: RouteSearchFragment) : FlowCollector<Boolean> {

    override suspend fun emit(state: Boolean) {
        fragment.routeSearchLayout.setProgressIndicatorVisibility(state)
        if (state) {
            fragment.routeSearchLayout.hideRefreshLayoutProgress()
        }
    }
}
