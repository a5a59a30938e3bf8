/*
 * Turns the SDK's card-read callbacks into a UgapStartReadingResult for a suspended coroutine. The
 * continuation is referenced weakly and looked up through activeContinuation on each outcome.
 * onReadTerminated, onError and onTimeOut resume it via myTryResume with Ended, Error or TimeOut,
 * and onStarted just logs.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.reading.card.callback.ReadCallback
import com.cysafen.sdk.ugap.reading.card.strategy.CardContent
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.UgapStartReadingResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class StartReadingContinuationCallback(
    continuation: CancellableContinuation<UgapStartReadingResult>
) : ReadCallback {

    /**
     * Weak reference, so this callback does not on its own keep the waiting coroutine reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<UgapStartReadingResult>> =
        WeakReference(continuation)

    /**
     * Returns null, because no Binder stands behind this callback.
     */
    override fun asBinder(): IBinder? = null

    override fun onStarted() {
        Timber.d("[Tickets] startReading.onStarted")
    }

    override fun onReadTerminated(cardContent: CardContent?) {
        Timber.d("[Tickets] startReading.onReadTerminated ; cardContent: %s", cardContent)
        // cardContent, which may be null, is wrapped unchanged in Ended.
        activeContinuation(continuationRef)?.myTryResume(UgapStartReadingResult.Ended(cardContent))
    }

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] startReading.onError ; failure: %s ; cause: %s", failure, cause)
        // Only failure reaches the caller; cause is kept in the log.
        activeContinuation(continuationRef)?.myTryResume(UgapStartReadingResult.Error(failure))
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] startReading.onTimeout")
        activeContinuation(continuationRef)?.myTryResume(UgapStartReadingResult.TimeOut)
    }

}
