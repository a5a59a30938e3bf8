/*
 * Adapts the SDK's pending-operations retrieval to a suspended coroutine that expects a
 * UgapRetrievePendingOperationsResult. The continuation is stored weakly and resolved through
 * activeContinuation whenever an outcome arrives. onOperationsReceived, onError and onTimeOut each
 * resume it via myTryResume. onStarted and onPendingOperationsReceived only log, so the string
 * content from the latter never reaches the caller.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.retrieve.pending.operations.callback.RetrievePendingOperationsCallback
import com.cysafen.sdk.ugap.retrieve.pending.operations.entity.RetrievePendingOperationsResponse
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.UgapRetrievePendingOperationsResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class RetrievePendingOperationsContinuationCallback(
    continuation: CancellableContinuation<UgapRetrievePendingOperationsResult>
) : RetrievePendingOperationsCallback {

    /**
     * Weakly held, so this callback alone does not keep the waiting coroutine reachable.
     */
    private val continuationRef:
            WeakReference<CancellableContinuation<UgapRetrievePendingOperationsResult>> =
        WeakReference(continuation)

    /**
     * Returns null, because no Binder object is associated with this callback.
     */
    override fun asBinder(): IBinder? = null

    override fun onPendingOperationsReceived(cardContent: String?) {
        // Logs under an explicit tag instead of the inline prefix. The content is not turned into
        // a result.
        Timber.tag("[Tickets]")
            .d("[NFC] onPendingOperationsReceived deprecated callback content: %s", cardContent)
    }

    override fun onStarted() {
        Timber.d("[Tickets] [NFC] retrievePendingOperations.onStarted")
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d(
            "[Tickets] retrievePendingOperations.onError ; failure: %s ; cause: %s",
            failure, cause
        )
        // Unlike several sibling callbacks, this one carries both failure and cause into the
        // result.
        activeContinuation(continuationRef)?.myTryResume(
            UgapRetrievePendingOperationsResult.Error(failure, cause)
        )
    }

    override fun onOperationsReceived(response: RetrievePendingOperationsResponse?) {
        Timber.d("[Tickets] retrievePendingOperations.onOperationsReceived ; response: %s", response)
        // A null response is wrapped as is inside Received.
        activeContinuation(continuationRef)?.myTryResume(
            UgapRetrievePendingOperationsResult.Received(response)
        )
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] retrievePendingOperations.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(
            UgapRetrievePendingOperationsResult.TimeOut
        )
    }

}
