/*
 * Collects the home cards and both ad flows concurrently and feeds every resulting event to
 * HomeCardsStreamCollector, which updates the view model's card state.
 */
package fr.galrotec.feature.home.viewmodel

import kotlinx.coroutines.flow.merge

internal class HomeCardsLoader(private val viewModel: HomeViewModel) {
    /**
     * Suspends until all three source flows complete or the caller is cancelled.
     */
    suspend operator fun invoke() {
        merge(
            CardsMappedFlow(viewModel.getHomeCardUseCase.getFlow()),
            FirstAdMappedFlow(viewModel.firstAdFlow),
            SecondAdMappedFlow(viewModel.secondAdFlow),
        ).collect(HomeCardsStreamCollector(viewModel))
    }
}
