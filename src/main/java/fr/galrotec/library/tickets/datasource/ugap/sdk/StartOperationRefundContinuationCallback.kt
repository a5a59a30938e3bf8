/*
 * Implements the same SDK OperationCallback interface as the card-operation callback, but resolves
 * a coroutine waiting for a UgapStartOperationRefundResult. The continuation is held weakly and
 * obtained through activeContinuation when an outcome arrives. onEnded, onError and onTimeOut
 * resume it via myTryResume, and onStarted only logs.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.start.operation.card.callback.OperationCallback
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OperationDetails
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartOperationRefundResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class StartOperationRefundContinuationCallback(
    continuation: CancellableContinuation<UgapStartOperationRefundResult>
) : OperationCallback {

    /**
     * Weakly held, so this callback alone does not keep the caller reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<UgapStartOperationRefundResult>> =
        WeakReference(continuation)

    override fun asBinder(): IBinder? = null

    override fun onStarted() {
        Timber.d("startOperationRefund.onStarted")
    }

    override fun onEnded(operationDetails: OperationDetails?) {
        Timber.d("[Tickets] startOperationRefund.onEnded; details: %s", operationDetails)
        // operationDetails is only logged. The caller receives the data-less Ended object, so the
        // refund details never reach it.
        activeContinuation(continuationRef)?.myTryResume(UgapStartOperationRefundResult.Ended)
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] startOperationRefund.onError; failure: %s ; cause: %s", failure, cause)
        // Both failure and cause travel in the result.
        activeContinuation(continuationRef)?.myTryResume(
            UgapStartOperationRefundResult.Error(failure, cause)
        )
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] startOperationRefund.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(UgapStartOperationRefundResult.TimeOut)
    }

}
