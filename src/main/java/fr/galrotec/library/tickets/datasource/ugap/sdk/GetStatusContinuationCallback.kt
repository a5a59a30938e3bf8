/*
 * Adapts the SDK's status-query callback to a suspended coroutine expecting a UgapGetStatusResult.
 * The continuation is kept weakly. On a status, error or timeout event the code logs, builds the
 * matching result and resumes through myTryResume on what activeContinuation returns. If that is
 * null, it does nothing further.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.verify.status.callback.GetStatusCallback
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class GetStatusContinuationCallback(
    continuation: CancellableContinuation<UgapGetStatusResult>
) : GetStatusCallback {

    /**
     * Weakly held, so this callback alone does not keep the caller reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<UgapGetStatusResult>> =
        WeakReference(continuation)

    override fun asBinder(): IBinder? = null

    override fun onStatusReceived(id: String?, status: Map<Any?, Any?>?) {
        Timber.d("[Tickets] getStatus.onStatusReceived ; id: %s ; status: %s", id, status)
        // The raw untyped map from the SDK, possibly null, is converted by
        // toSourceTypeStatusMapSDK4 before wrapping. The id passes through unchanged.
        activeContinuation(continuationRef)?.myTryResume(
            UgapGetStatusResult.StatusReceived(id, status.toSourceTypeStatusMapSDK4())
        )
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] getStatus.onError ; failure: %s; cause: %s", failure, cause)
        // Only failure reaches the result; cause is only logged.
        activeContinuation(continuationRef)?.myTryResume(UgapGetStatusResult.Error(failure))
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] getStatus.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(UgapGetStatusResult.TimeOut)
    }

}
