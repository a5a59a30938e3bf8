package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.Serializable

@Serializable
/**
 * This class represents an entrance.
 *
 * [labels] may describe the entrance.
 *
 * [mentions], and [otherMentions] contains some information about this entrance.
 *
 * [number] is a number present on entrance, to identify it
 */
data class Entrance(
    /**
     * Entrance's type
     */
    val type: EntranceType,

    /**
     * (Optional) Labels describing the entrance
     */
    val labels: List<String>,

    /**
     * (Optional) Mentions on entrance
     */
    val mentions: List<String>,

    /**
     * (Optional) Some additional information about the entrance
     */
    val otherMentions: List<String>,

    /**
     * (Optional) Number on entrance
     */
    val number: String? = null
) {
    enum class EntranceType {
        TOURISTIC,

        ADMINISTRATIVE,

        /**
         * Can be touristic or administrative
         */
        MIXED
    }
}

/**
 * True when any descriptive field has content; the type alone never counts. A null or empty number
 * counts as absent, while a list counts as soon as it holds an element, even a blank one.
 */
fun Entrance.hasDetails(): Boolean {
    return this.number?.isNotEmpty() == true || this.labels.isNotEmpty() || this.mentions.isNotEmpty() || this.otherMentions.isNotEmpty()
}
