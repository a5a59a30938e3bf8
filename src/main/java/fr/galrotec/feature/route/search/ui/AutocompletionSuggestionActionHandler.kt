/*
 * Lets the fragment be passed where a suggestion-action function is expected; every invocation
 * forwards the action unchanged, with no filtering.
 */
package fr.galrotec.feature.route.search.ui

import fr.galrotec.library.autocomplete.model.AutocompletionSuggestionAction

/** Forwards autocompletion suggestion actions to the fragment. */
internal class AutocompletionSuggestionActionHandler(
    private val fragment: RouteSearchFragment,
) : (AutocompletionSuggestionAction) -> Unit {

    override fun invoke(action: AutocompletionSuggestionAction) {
        fragment.onAutocompletionSuggestionAction(action)
    }
}
