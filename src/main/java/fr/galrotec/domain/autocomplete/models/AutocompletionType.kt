package fr.galrotec.domain.autocomplete.models

/**
 * Used to determine which autocompletion provider to use
 */
enum class AutocompletionType {
    /**
     * Fetch the list of stops and lines
     */
    POI_TC,

    /**
     * Fetch the list of addresses or point of interests
     */
    POI_ADDRESS
}
