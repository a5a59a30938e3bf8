/*
 * Postal address with every field nullable and up to three complement lines.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpUserAddress(
    val street: String?,
    val complement: String?,
    val complement2: String?,
    val complement3: String?,
    val city: String?,
    val postalCode: String?,
    val country: String?,
)
