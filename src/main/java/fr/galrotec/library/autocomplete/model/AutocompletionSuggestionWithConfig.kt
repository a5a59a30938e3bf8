/*
 * Pairs one autocompletion suggestion with the autocompletion configuration that goes with it.
 */
package fr.galrotec.library.autocomplete.model

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion

data class AutocompletionSuggestionWithConfig(
    val autocompletionSuggestion: AutocompletionSuggestion,
    val autocompletionConfiguration: AutocompletionConfiguration,
)
