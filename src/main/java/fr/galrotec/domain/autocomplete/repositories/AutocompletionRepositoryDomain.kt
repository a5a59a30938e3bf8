/*
 * Contract for fetching autocompletion suggestions, one search for points of interest and
 * addresses and one for public transportation, each limited by maxResponses, plus storing and
 * reading back one selected suggestion that may be absent.
 */
package fr.galrotec.domain.autocomplete.repositories

import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion

interface AutocompletionRepositoryDomain {
    suspend fun getAutocompletePoiAndAddresses(
        rawSearchValue: String,
        maxResponses: Int
    ): List<AutocompletionSuggestion>

    suspend fun getAutocompletePublicTransportation(
        rawSearchValue: String,
        maxResponses: Int
    ): List<AutocompletionSuggestion>

    suspend fun getSelectedSearchResult(): AutocompletionSuggestion?
    suspend fun setSelectedSearchResult(autocompletionSuggestion: AutocompletionSuggestion)
}
