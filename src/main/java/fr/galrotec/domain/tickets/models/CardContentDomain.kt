/*
 * Describes a card's contents: its contracts and validation events as lists, plus an optional
 * type, commercial name and profile.
 */
package fr.galrotec.domain.tickets.models

data class CardContentDomain(
    val contracts: List<ContractDomain>,
    val cardType: String?,
    val cardCommercialName: String?,
    val validationEvents: List<ValidationEventDomain>,
    val profile: CardProfileDomain?
)
