/*
 * Bridges the SDK's card-dump callback to a suspended coroutine waiting for a StartDumpResult. The
 * continuation is held only through a WeakReference. Each outcome event (end, error or timeout) is
 * logged, turned into a StartDumpResult and handed to myTryResume on whatever activeContinuation
 * returns. onStarted only logs, so the caller stays suspended until one of the three outcome
 * events arrives.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.dump.card.callback.CardDump
import com.cysafen.sdk.ugap.dump.card.callback.DumpCallback
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.StartDumpResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class DumpContinuationCallback(
    continuation: CancellableContinuation<StartDumpResult>
) : DumpCallback {

    /**
     * Held weakly, so this callback alone does not keep the continuation reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<StartDumpResult>> =
        WeakReference(continuation)

    /**
     * Returns null, so no Binder object stands behind this callback instance.
     */
    override fun asBinder(): IBinder? = null

    override fun onStarted() {
        Timber.d("[Tickets] startDump.onStarted")
    }

    override fun onEnded(cardDump: CardDump?) {
        Timber.d("[Tickets] startDump.onEnded ; dump: %s", cardDump)
        // A null cardDump is passed through inside DumpEnded. When activeContinuation yields null,
        // the safe call skips resuming and the event is only logged.
        activeContinuation(continuationRef)?.myTryResume(StartDumpResult.DumpEnded(cardDump))
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] startDump.onError; failure: %s ; cause: %s", failure, cause)
        // Only failure is kept in the result; cause appears solely in the log.
        activeContinuation(continuationRef)?.myTryResume(StartDumpResult.Error(failure))
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] startDump.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(StartDumpResult.TimeOut)
    }

}
