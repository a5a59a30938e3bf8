package fr.galrotec.domain.autocomplete.models

/**
 * Event icon item
 */
data class AutocompletionEventIcon(
    /**
     * Asset name for a given icon.
     */
    val assetName: String,

    /**
     * Url related to the icon.
     */
    val url: String,
)
