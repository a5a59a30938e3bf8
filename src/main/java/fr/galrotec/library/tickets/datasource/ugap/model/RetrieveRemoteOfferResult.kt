/*
 * Three outcomes of asking the SDK for remote offers: received, timed out, or failed.
 */
package fr.galrotec.library.tickets.datasource.ugap.model

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers

/**
 * Outcome of retrieving the remote offer: ContractReceived can hold null offers.
 */
sealed class RetrieveRemoteOfferResult {
    data class ContractReceived(val remoteOffers: RemoteOffers?) : RetrieveRemoteOfferResult()
    data object TimeOut : RetrieveRemoteOfferResult()
    /**
     * failure defaults to null and can be left out; cause has no default and must be passed,
     * though it may be null.
     */
    data class Error(val failure: Failure? = null, val cause: Cause?) : RetrieveRemoteOfferResult()
}
