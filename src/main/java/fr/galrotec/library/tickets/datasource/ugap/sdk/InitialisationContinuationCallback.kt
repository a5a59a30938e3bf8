/*
 * Converts the SDK's initialisation callbacks into a single UgapInitializationResult for a
 * suspended caller. The continuation is referenced weakly and looked up through activeContinuation
 * on each outcome. onStarted only logs, while onEnded, onError and onTimeOut each resume it via
 * myTryResume with Complete, Error or TimeOut.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.SourceTypeInstall
import com.cysafen.sdk.ugap.initialisation.callback.InitialisationCallback
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.UgapInitializationResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class InitialisationContinuationCallback(
    continuation: CancellableContinuation<UgapInitializationResult>
) : InitialisationCallback {

    /**
     * Weak reference, so this callback does not on its own keep the waiting coroutine reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<UgapInitializationResult>> =
        WeakReference(continuation)

    /**
     * Returns null, because no Binder is attached to this callback.
     */
    override fun asBinder(): IBinder? = null

    override fun onStarted() {
        Timber.d("[Tickets] initializeSDK.onStarted")
    }

    override fun onEnded(
        sourceTypeInstall: SourceTypeInstall?,
        status: Map<Any?, Any?>?
    ) {
        Timber.d(
            "[Tickets] initializeSDK.onEnded ; sourceTypeInstall: %s; status: %s",
            sourceTypeInstall, status
        )
        // sourceTypeInstall is logged but not included in Complete. Only the status map is
        // returned, converted by toSourceTypeStatusMapSDK4 from a possibly null untyped map.
        activeContinuation(continuationRef)?.myTryResume(
            UgapInitializationResult.Complete(
                status.toSourceTypeStatusMapSDK4()
            )
        )
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] initializeSDK.onError ; failure: %s; cause: %s", failure, cause)
        // cause is kept in the log only.
        activeContinuation(continuationRef)?.myTryResume(UgapInitializationResult.Error(failure))
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] initializeSDK.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(UgapInitializationResult.TimeOut)
    }

}
