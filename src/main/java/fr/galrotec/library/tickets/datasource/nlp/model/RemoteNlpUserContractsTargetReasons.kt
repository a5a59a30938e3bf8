/*
 * Every constant here also exists, with the same name, in RemoteNlpUserContractsStatusReason, so
 * both serialize to matching strings.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * the reason of contract termination
 */
@Serializable
enum class RemoteNlpUserContractsTargetReasons {
    UNPAID,
    CLIENT_REQUEST,
    SAV_AGENT_OTHER,
    INVALID_PAYMENT_MEAN,
    FRAUD
}
