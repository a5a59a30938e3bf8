/*
 * Lists the two payment-mean kinds, each serialized by its constant name.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteNlpUserContractsPaymentMeanType {
    IBAN,
    CB
}
