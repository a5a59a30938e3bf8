package fr.galrotec.domain.autocomplete.analytics

import fr.galrotec.domain.autocomplete.models.AutocompletionOrigin
import fr.galrotec.domain.autocomplete.models.AutocompletionSection
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion

/**
 * Autocompletion Tracker that tracks user's behaviour
 */
interface AutocompletionTracker {

    /**
     * Tracks unsuccessful search where autocomplete doesn't return anything
     */
    fun trackUnsuccessfulSearch(origin: AutocompletionOrigin, query: String)

    /**
     * Tracks suggestion pressed by user
     */
    fun trackAutocompletionImpressionSuggestionSelection(
        suggestion: AutocompletionSuggestion,
        query: String?,
        section: AutocompletionSection,
        position: Int,
    )

    /**
     * Tracks suggestion pressed by user
     */
    fun trackSuggestionSelection(
        origin: AutocompletionOrigin,
        query: String,
        section: AutocompletionSection,
        suggestion: AutocompletionSuggestion,
        position: Int,
    )

    /**
      * Check if analytics should track an unsuccessful search (no suggestion available)
     */
    fun checkUnsuccessfulSearch(origin: AutocompletionOrigin, query: String, fromHistory: Boolean = false)

    /**
     * Tracks when user search schedules
     */
    fun trackSchedulesSearchScreen()
}
