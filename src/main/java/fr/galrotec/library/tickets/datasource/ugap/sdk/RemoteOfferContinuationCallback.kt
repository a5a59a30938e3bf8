/*
 * Bridges a callback-based remote offer request to a suspended coroutine. Each result callback
 * (offers received, error, timeout) wraps its arguments in a RetrieveRemoteOfferResult and resumes
 * the continuation passed in at construction, which is held only weakly. onStarted only logs, and
 * onContractReceived does nothing.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.start.operation.card.callback.RetrieveRemoteOfferCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.RetrieveRemoteOfferResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class RemoteOfferContinuationCallback(
    continuation: CancellableContinuation<RetrieveRemoteOfferResult>
) : RetrieveRemoteOfferCallback {
    /**
     * Held weakly so that this callback, once handed to the SDK, does not on its own keep the
     * waiting coroutine reachable.
     */
    private val continuationRef =
        WeakReference<CancellableContinuation<RetrieveRemoteOfferResult>>(continuation)

    override fun onContractReceived(remoteContracts: List<String>?) = Unit

    override fun onStarted() {
        Timber.d("[Tickets] onStarted")
    }

    override fun onProductsReceived(remoteOffers: RemoteOffers?) {
        Timber.d("[Tickets] retrieveRemoteOffer.onContractReceived ; remoteOffers: %s", remoteOffers)
        // The offers, null included, are passed through unchanged inside ContractReceived.
        activeContinuation(continuationRef)?.myTryResume(RetrieveRemoteOfferResult.ContractReceived(remoteOffers))
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] retrieveRemoteOffer.onError; failure: %s, cause: %s", failure, cause)
        // The SDK's failure and cause are forwarded as they are, both possibly null.
        activeContinuation(continuationRef)?.myTryResume(RetrieveRemoteOfferResult.Error(failure, cause))
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] retrieveRemoteOffer.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(RetrieveRemoteOfferResult.TimeOut)
    }

    override fun asBinder(): IBinder? = null
}
