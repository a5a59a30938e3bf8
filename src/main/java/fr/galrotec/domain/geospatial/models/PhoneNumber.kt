package fr.galrotec.domain.geospatial.models

/**
 * Model representing a phone number.
 * [number] is the raw string representing the phone number.
 * Subtypes provide context about the number nature and costs.
 */
sealed interface PhoneNumber {
    val number: String

    data class Free(override val number: String) : PhoneNumber

    /**
     * Only Standard and Increased carry a priceLabel; Free and Unknown have none.
     */
    data class Standard(override val number: String, val priceLabel: String) : PhoneNumber

    data class Increased(override val number: String, val priceLabel: String) : PhoneNumber

    data class Unknown(override val number: String) : PhoneNumber
}
