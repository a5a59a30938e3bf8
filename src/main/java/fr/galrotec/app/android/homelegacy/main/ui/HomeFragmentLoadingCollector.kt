/*
 * Passes each emitted loading flag straight to fragment.updateTopInsets, with false fixed as the
 * second argument; emit does nothing else.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecteur transmettant chaque état de chargement au fragment.
 */
class HomeFragmentLoadingCollector(
    private val fragment: HomeFragment,
) : FlowCollector<Boolean> {
    
    override suspend fun emit(value: Boolean) {
        collectLoading(value)
    }
    
    fun collectLoading(isLoading: Boolean) {
        fragment.updateTopInsets(isLoading, false)
    }
}
