/*
 * Bridges the SDK's card-operation callback to a coroutine waiting for a StartOperationResult. The
 * continuation is kept behind a WeakReference and fetched through activeContinuation on each
 * outcome. onEnded, onError and onTimeOut resume it via myTryResume, while onStarted only logs.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.StartOperationResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class StartOperationContinuationCallback(
    continuation: CancellableContinuation<StartOperationResult>
) : OperationCallback {

    /**
     * Weak reference, so this callback does not by itself keep the suspended caller reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<StartOperationResult>> =
        WeakReference(continuation)

    /**
     * No Binder backs this callback, so null is returned.
     */
    override fun asBinder(): IBinder? = null

    override fun onStarted() {
        Timber.d("startOperation.onStarted")
    }

    override fun onEnded(operationDetails: OperationDetails?) {
        Timber.d("[Tickets] startOperation.onEnded; details: %s", operationDetails)
        // The OperationDetails, which may be null, are passed through in Ended.
        activeContinuation(continuationRef)?.myTryResume(
            StartOperationResult.Ended(operationDetails)
        )
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] startOperation.onError; failure: %s ; cause: %s", failure, cause)
        // Both failure and cause are kept in the error result.
        activeContinuation(continuationRef)?.myTryResume(
            StartOperationResult.Error(failure, cause)
        )
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] startOperation.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(StartOperationResult.TimeOut)
    }

}
