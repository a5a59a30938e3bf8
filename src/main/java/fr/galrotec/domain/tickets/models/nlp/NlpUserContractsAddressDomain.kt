/*
 * Postal address with required street, city, postal code and country; the three complement lines
 * default to null.
 */
package fr.galrotec.domain.tickets.models.nlp

data class NlpUserContractsAddressDomain(
    val street: String,
    val complement: String? = null,
    val complement2: String? = null,
    val complement3: String? = null,
    val city: String,
    val postalCode: String,
    val country: String
)
