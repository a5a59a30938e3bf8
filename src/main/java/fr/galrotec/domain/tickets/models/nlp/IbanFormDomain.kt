/*
 * Holds an IBAN's name and value as two required strings.
 */
package fr.galrotec.domain.tickets.models.nlp

data class IbanFormDomain(
    val ibanName: String,
    val ibanValue: String
)
