/*
 * Lists the four payment-mean statuses; kotlinx.serialization reads and writes each one by its
 * constant name.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteNlpUserContractsPaymentMeanStatus {
    BLOCKED,
    AWAITING_VALIDATION,
    VERIFIED,
    CANCELLED
}
