/*
 * Lists the reasons attached to a contract's status; kotlinx.serialization encodes each constant
 * by its declared name, so renaming one changes its serialized value.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

/**
 * the reason of contract termination
 */
@Serializable
enum class RemoteNlpUserContractsStatusReason {
    NOT_DISTRIBUTED,
    UNPAID,
    CLIENT_REQUEST,
    SAV_AGENT_LOST,
    SAV_AGENT_DYSFUNCTION,
    SAV_AGENT_DEATH,
    SAV_AGENT_OTHER,
    INVALID_PAYMENT_MEAN,
    FRAUD
}
