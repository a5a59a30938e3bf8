/*
 * Pairs a card profile with its validity end date, both kept as non-null strings.
 */
package fr.galrotec.domain.tickets.models

data class CardProfileDomain(
    val profile: String,
    val validityEndDate: String
)
