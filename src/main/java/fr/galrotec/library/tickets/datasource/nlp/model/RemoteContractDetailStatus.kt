/*
 * Serializable set of three contract detail statuses, matched by constant name when decoded.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteContractDetailStatus {
    NORMAL,
    REFUND,
    INUSABLE
}
