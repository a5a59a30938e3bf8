/*
 * Collects autocompletion suggestion actions and hands each one, wrapped in an OnItemAction, to
 * the around-me search view model in the order they arrive.
 */
package fr.galrotec.feature.aroundme.ui.search

import fr.galrotec.feature.aroundme.viewmodel.AroundMeSearchViewModel
import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction

import kotlinx.coroutines.flow.FlowCollector

internal class AutocompletionActionCollector(
    private val viewModel: AroundMeSearchViewModel,
) : FlowCollector<AutocompletionSuggestionAction> {

    override suspend fun emit(value: AutocompletionSuggestionAction) {
        viewModel.processAction(AroundMeSearchViewModel.UiAction.OnItemAction(value))
    }

}
