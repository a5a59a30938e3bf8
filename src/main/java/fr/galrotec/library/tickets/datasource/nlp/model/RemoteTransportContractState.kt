/*
 * Kotlinx-serializable set of three states a remote transport contract can take.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteTransportContractState {
    DISTRIBUTED,
    BLACKLISTED,
    INVALIDATED
}
