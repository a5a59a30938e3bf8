/*
 * Binds the Android service ServiceEntryPoint and turns its asynchronous readiness report into one
 * suspending result. bindUgapService stores a weak reference to its continuation, marks a bind as
 * active and starts bindService. On connection a readiness listener is registered, and only an OK
 * report during an active bind publishes the entry point and resumes with Bound. A failed report
 * or the 15-second timeout unbinds and yields Failure; an exception while binding yields Failure
 * without unbinding. entryPoint, isTicketsServiceBounded and isBindActive are shared by the
 * caller, the connection callbacks and unbindUgapService, which clears them.
 */
package fr.galrotec.library.tickets.datasource.ugap.service

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.ServiceEntryPoint
import com.cysafen.sdk.ugap.initialisation.SdkReadinessListener
import fr.galrotec.library.core.extension.myTryResume
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.ugap.model.ServiceBindingResult
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * A Ticket-Service Provider i.e. UgapService.
 *
 * @property application An instance of the [Application] class.
 * @property ticketsApiEnvConfig An instance of [TicketsApiEnvConfig] providing api environment
 * configuration for [application]
 */
@Singleton
class TicketsServiceProvider @Inject constructor(
    private val application: Application,
    private val ticketsApiEnvConfig: TicketsApiEnvConfig
) {

    /**
     * Set to true only after an OK readiness report. It goes back to false on disconnect, unbind,
     * timeout or a bind exception.
     */
    var isTicketsServiceBounded: Boolean = false
    /**
     * Published only after the SDK reports ready, so get() returns null until then.
     */
    private var entryPoint: IServiceEntryPoint? = null
    /**
     * True from a bind request until the next unbind; a ready report arriving outside that span
     * is ignored.
     */
    @Volatile
    private var isBindActive = false
    /**
     * Assigned in bindUgapService just before isBindActive is set, so the isBindActive check in
     * onSdkReady ensures this is initialised whenever it is read.
     */
    private lateinit var continuationRef: WeakReference<CancellableContinuation<ServiceBindingResult>>

    /**
     * A [ServiceConnection] implementation following the connection state of [ServiceEntryPoint].
     */
    private val serviceConnectionListener = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Timber.d("[Tickets] onServiceConnected (componentName: `%s` ; service: `%s`)", className, service)
            // Cast the IBinder to the local binder and get the service instance.
            val binder = service as ServiceEntryPoint.LocalBinder
            // The cast above throws ClassCastException for any binder that is not a
            // ServiceEntryPoint.LocalBinder.
            val s = binder.getService()
            s.setSdkReadyListener(object : SdkReadinessListener {
                override fun asBinder(): IBinder = binder

                override fun onSdkReady(status: Failure?) {
                    Timber.d("[Tickets] onSdkReady: %s", status)
                    // Drops reports that arrive after an unbind. For example, a ready report
                    // landing after the 15 s timeout has already unbound does not publish an entry
                    // point.
                    if (!isBindActive) return
                    if (status == Failure.OK) {
                        // success
                        Timber.d("[Tickets] onSdkReady: binding/setup succeeded")
                        entryPoint = s
                        isTicketsServiceBounded = true
                        // Resumes only if the continuation is still referenced and active, so a
                        // caller that was cancelled or timed out gets nothing.
                        continuationRef.activeContinuation()?.myTryResume(ServiceBindingResult.Bound)
                    } else {
                        // fail
                        Timber.e("[Tickets] onSdkReady: binding/setup failed (failure: `%s`)", status)
                        // The listener is cleared before unbinding so this service cannot report
                        // again. unbindUgapService also clears isBindActive.
                        s.setSdkReadyListener(null)
                        unbindUgapService()
                            continuationRef.activeContinuation()
                                ?.myTryResume(ServiceBindingResult.Failure(status))
                    }
                }
            })
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            Timber.d("[Tickets] Service is disconnected (componentName: `%s`)", className)
            // Clears the published state but neither resets isBindActive nor resumes the caller,
            // so a pending bind keeps waiting until its timeout.
            entryPoint = null
            isTicketsServiceBounded = false
        }
    }

    /**
     * Returns null once the continuation has been collected or is no longer active, which turns
     * late callbacks into no-ops.
     */
    private fun <T> WeakReference<CancellableContinuation<T>>.activeContinuation(): CancellableContinuation<T>? =
        this.get()?.takeIf { it.isActive }

    /**
     * Binds an instance of [ServiceEntryPoint] to [application].
     * @return an instance of [ServiceBindingResult.Failure] in error or on timeout, an instance of
     * [ServiceBindingResult.Bound] in success.
     */
    suspend fun bindUgapService(): ServiceBindingResult {
        // After 15000 ms withTimeoutOrNull cancels the wait and returns null, and the elvis branch
        // turns that into Failure(null).
        return withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<ServiceBindingResult> { continuation ->
                Timber.d("[Tickets] Bind service to application `%s` in environment `%s`",
                    application, ticketsApiEnvConfig.ugapEnvironment)
                // Replaces any earlier reference, so a second bind takes over the readiness result
                // of the first.
                continuationRef = WeakReference(continuation)
                isBindActive = true
                try {
                    val intent = Intent(application, ServiceEntryPoint::class.java).apply {
                        putExtra("ENVIRONMENT", ticketsApiEnvConfig.ugapEnvironment)
                        putExtra("CONFIGURATION_KEY", ticketsApiEnvConfig.ugapConfigurationKey)
                    }
                    // Bind to ServiceEntryPoint
                    val isBinding = application.bindService(intent, serviceConnectionListener, Context.BIND_AUTO_CREATE)
                    // A false result is only logged, and the caller then waits for the timeout.
                    Timber.d("[Tickets] Binding process started? `%s`", isBinding)
                } catch (ex: Exception) {
                    Timber.d(ex, "[Tickets] Error while binding tickets service to application `%s`", application)
                    isTicketsServiceBounded = false
                    // Any exception while building the intent or binding resumes at once with
                    // Failure(null) instead of waiting 15 s.
                    continuationRef.activeContinuation()?.myTryResume(ServiceBindingResult.Failure(null))
                }
            }
        } ?: ServiceBindingResult.Failure(null).also {
            // Clears isBindActive so late readiness reports are ignored. If nothing was bound, the
            // exception from unbindService is absorbed inside unbindUgapService.
            unbindUgapService()
            isTicketsServiceBounded = false
        }
    }

    /**
     * Returns the bound entry point, or null if the service is not bound.
     */
    fun get(): IServiceEntryPoint? = entryPoint

    /**
     * Unbinds [ServiceEntryPoint] instance from [application].
     */
    fun unbindUgapService() {
        Timber.d("[Tickets] Unbind service from application `%s`", application)
        // Cleared before the call that may throw, so late onSdkReady reports are ignored even when
        // unbinding fails.
        isBindActive = false
        try {
            application.unbindService(serviceConnectionListener)
            // These are reset only when unbindService returns normally.
            entryPoint = null
            isTicketsServiceBounded = false
        } catch (ex: Exception) {
            // Ignored.
        }
    }
}
