/*
 * Models autocompletion results as a sealed hierarchy with two variants, each exposing an optional
 * raw search input and an ordered list of its non-null sections. The shared isEmpty check is
 * computed from that list.
 */
package fr.galrotec.library.autocomplete.model

import fr.galrotec.domain.autocomplete.models.AutocompletionSection

sealed class AutocompletionSections {
    abstract val rawSearchInput: String?

    abstract val sections: List<AutocompletionSection>
    /**
     * True when every section is null, since all() on an empty list returns true, and also when
     * every present section is empty.
     */
    val isEmpty: Boolean
        get() = sections.all { obj: AutocompletionSection -> obj.isEmpty }

    data class Suggestions(
        val searchQuery: String? = null,
        var bookmarkSection: AutocompletionSection? = null,
        var customizationSection: AutocompletionSection? = null,
        var poiAndAddressSection: AutocompletionSection? = null,
        var stationSection: AutocompletionSection? = null,
        var historySection: AutocompletionSection? = null
    ) : AutocompletionSections() {
        /**
         * An empty query becomes null, so callers see no input for both null and "".
         */
        override val rawSearchInput: String?
            get() = searchQuery?.takeIf { it.isNotEmpty() }

        /**
         * Fixed order: bookmarks, customization, POI and address, stations, history; null sections
         * are dropped.
         */
        override val sections: List<AutocompletionSection>
            get() = listOfNotNull(
                bookmarkSection,
                customizationSection,
                poiAndAddressSection,
                stationSection,
                historySection
            )
    }

    /**
     * Propositions d'autocomplétion d'une recherche
     *
     * @property searchQuery      Une recherche utilisée pour filtrer les résultats d'autocomplétion.
     * @property bookmarkSection La "SmartSection" contenant les adresses remarquables.
     * @property poiAndAddressSection   une SmartSection contenant les POIs.
     * @property historySection La "SmartSection" contenant l'ensemble des recherches précédentes.
     */
    data class AutocompletionResults(
        val searchQuery: String?,
        var bookmarkSection: AutocompletionSection? = null,
        var poiAndAddressSection: AutocompletionSection? = null,
        var stationSection: AutocompletionSection? = null,
        var historySection: AutocompletionSection? = null
    ) : AutocompletionSections() {
        /**
         * Unlike Suggestions, an empty query is passed through unchanged.
         */
        override val rawSearchInput: String?
            get() = searchQuery

        /**
         * Same order as Suggestions, but with no customization section.
         */
        override val sections: List<AutocompletionSection>
            get() = listOfNotNull(
                bookmarkSection,
                poiAndAddressSection,
                stationSection,
                historySection
            )
    }
}
