/*
 * Lists reasons a payment mean is invalidated, read by
 * RemoteNlpUserContractsPaymentMean.invalidationReason.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteNlpUserContractsPaymentMeanInvalidationReason {
    INCORRECT_ACCOUNT_NUMBER,
    CLOSED_ACCOUNT_NUMBER,
    BLOCKED_ACCOUNT,
    TRANSACTION_FORBIDDEN,
    NO_MANDATE,
    INSUFFICIENT_FUNDS,
    END_CUSTOMER_DECEASED,
    NOT_SPECIFIED_REASON_CUSTOMER_GENERATED
}
