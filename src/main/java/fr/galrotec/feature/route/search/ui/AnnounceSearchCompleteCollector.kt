/*
 * Passes each value collected from a Boolean flow straight to the fragment's
 * announce-search-complete handler.
 */
package fr.galrotec.feature.route.search.ui

import kotlinx.coroutines.flow.FlowCollector

internal class AnnounceSearchCompleteCollector(
    private val fragment: RouteSearchFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(isSearchComplete: Boolean) {
        fragment.onAnnounceSearchComplete(isSearchComplete)
    }
}
