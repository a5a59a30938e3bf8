/*
 * Turns the SDK's info-query callbacks into one UgapGetInfoResult for a suspended coroutine,
 * reached through a weakly held continuation. Each of the three events logs, maps to InfoReceived,
 * Error or TimeOut, and resumes via myTryResume on the continuation returned by
 * activeContinuation, if there is one.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk

import android.os.IBinder
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.Info
import com.cysafen.sdk.ugap.info.get.callback.GetInfoCallback
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetInfoResult
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class GetInfoContinuationCallback(
    continuation: CancellableContinuation<UgapGetInfoResult>
) : GetInfoCallback {

    /**
     * Weak reference, so this object does not by itself keep the waiting coroutine reachable.
     */
    private val continuationRef: WeakReference<CancellableContinuation<UgapGetInfoResult>> =
        WeakReference(continuation)

    /**
     * No Binder backs this callback, so null is returned.
     */
    override fun asBinder(): IBinder? = null

    override fun onError(failure: Failure?, cause: Cause?) {
        Timber.d("[Tickets] getInfo.onError; failure: %s; cause: %s", failure, cause)
        // cause is logged but dropped from the Error result.
        activeContinuation(continuationRef)?.myTryResume(UgapGetInfoResult.Error(failure))
    }

    override fun onInfoReceived(info: Info?) {
        Timber.d("[Tickets] getInfo.onInfoReceived ; info: %s", info)
        // info may be null and is wrapped as is.
        activeContinuation(continuationRef)?.myTryResume(UgapGetInfoResult.InfoReceived(info))
    }

    override fun onTimeOut() {
        Timber.d("[Tickets] getInfo.onTimeOut")
        activeContinuation(continuationRef)?.myTryResume(UgapGetInfoResult.TimeOut)
    }

}
