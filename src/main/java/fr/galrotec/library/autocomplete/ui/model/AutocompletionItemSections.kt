/*
 * Bundles optional item sections for one autocompletion state. Each variant drops its null
 * sections and fixes their display order, which isEmpty then reads.
 */
package fr.galrotec.library.autocomplete.ui.model

sealed class AutocompletionItemSections {

    abstract val sections: List<AutocompletionItemSection>

    /**
     * True when every present section is empty, and also when all sections are null, because all
     * on an empty list returns true.
     */
    val isEmpty: Boolean get() = sections.all { it.isEmpty }

    data class Suggestions(
        val bookmarkSection: AutocompletionItemSection? = null,
        val customizationSection: AutocompletionItemSection? = null,
        val historySection: AutocompletionItemSection? = null
    ) : AutocompletionItemSections() {
        /**
         * The order differs from the constructor: customization comes first and bookmarks last.
         */
        override val sections: List<AutocompletionItemSection>
            get() = listOfNotNull(
                customizationSection,
                historySection,
                bookmarkSection
            )
    }

    data class AutocompletionResults(
        val rawSearchInput: String?,
        val bookmarkSection: AutocompletionItemSection? = null,
        val poiAndAddressSection: AutocompletionItemSection? = null,
        val stationSection: AutocompletionItemSection? = null,
        val historySection: AutocompletionItemSection? = null
    ) : AutocompletionItemSections() {
        /**
         * rawSearchInput is left out of this list; history comes first and POI/address results
         * last.
         */
        override val sections: List<AutocompletionItemSection>
            get() = listOfNotNull(
                historySection,
                bookmarkSection,
                stationSection,
                poiAndAddressSection
            )
    }
}
