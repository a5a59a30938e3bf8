/*
 * Serializable set of two blacklist reasons for a contract detail, matched by constant name when
 * decoded.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteContractDetailBlackListReason {
    OTHER,
    UNPAID,
}
