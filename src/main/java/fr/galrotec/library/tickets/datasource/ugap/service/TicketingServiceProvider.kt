/*
 * Binds the app to the SDK's ServiceEntryPoint service and turns its asynchronous
 * bind-and-readiness handshake into one suspend call. bindUgapService stores the caller's
 * continuation weakly, raises the bound flag and asks Android to bind. onServiceConnected wraps
 * the binder's service through the proxy factory and waits for the SDK readiness report, which
 * resumes the caller with Bound or a Failure. The ready entry point is served by get() until
 * unbindUgapService clears it, and the shared bound flag makes readiness reports that arrive after
 * unbinding be dropped.
 */
package fr.galrotec.library.tickets.datasource.ugap.service

import android.app.Application
import android.content.ComponentName
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.entrypoint.ServiceEntryPoint
import com.cysafen.sdk.ugap.initialisation.SdkReadinessListener
import fr.galrotec.library.tickets.datasource.common.TicketingApiEnvConfig
import fr.galrotec.library.tickets.datasource.ugap.model.ServiceBindingResult
import fr.galrotec.library.tickets.datasource.ugap.utils.TicketsServiceProxyFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * As a singleton, one instance and its connection state are shared by everything that injects it.
 */
@Singleton
class TicketingServiceProvider @Inject constructor(
    private val application: Application,
    private val ticketingServiceProxyFactory: TicketsServiceProxyFactory,
    private val ticketingApiEnvConfig: TicketingApiEnvConfig
) {

    companion object Constants {
        /**
         * The bind and the readiness report must both finish within 15 seconds, or bindUgapService
         * unbinds and returns Failure(null).
         */
        private const val SERVICE_TIMEOUT_MILLIS = 15_000L
    }

    /**
     * Held weakly so a finished or cancelled caller is not retained; it is assigned in
     * bindUgapService before bindService is called.
     */
    private lateinit var continuationRef: WeakReference<CancellableContinuation<ServiceBindingResult>>
    /**
     * Set only when readiness reports Failure.OK and cleared by a successful unbind, so null means
     * not ready.
     */
    private var entryPoint: IServiceEntryPoint? = null
    /**
     * Volatile so a write from the binding or unbinding caller is visible to the readiness
     * callback.
     */
    @Volatile
    private var isServiceBound = false

    private val serviceConnectionListener = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
            Timber.d("[Tickets] onServiceConnected (componentName: `%s` ; service: `%s`)", componentName, service)
            // The cast requires the service to return ServiceEntryPoint.LocalBinder; any other
            // binder throws ClassCastException.
            val localBinder = service as ServiceEntryPoint.LocalBinder
            val newProxyService = localBinder.service
            val newEntryPoint = ticketingServiceProxyFactory.create(newProxyService)

            val onServiceConnectedListener = object : SdkReadinessListener {
                override fun onSdkReady(failure: Failure?) {
                    // A readiness report arriving after the service was unbound is ignored.
                    if (!isServiceBound) return
                    // A null failure also takes the else branch and resumes with Failure(null).
                    if (failure == Failure.OK) {
                        Timber.d("[Tickets] onSdkReady: binding/setup succeeded")
                        entryPoint = newEntryPoint
                        // Yields null once the caller has timed out or been cancelled, so resume
                        // is skipped instead of throwing on a completed continuation.
                        val continuation = continuationRef.activeContinuation()
                        continuation?.resume(ServiceBindingResult.Bound)
                    } else {
                        Timber.d("[Tickets] onSdkReady: binding/setup failed (failure: `%s`)", failure)
                        // The listener is cleared and the service unbound before the caller
                        // resumes with the failure.
                        newEntryPoint.setSdkReadyListener(null)
                        unbindUgapService()
                        val continuation = continuationRef.activeContinuation()
                        continuation?.resume(ServiceBindingResult.Failure(failure))
                    }
                }

                override fun asBinder(): IBinder {
                    return localBinder
                }
            }

            // onServiceConnected does not resume the caller itself; bindUgapService stays
            // suspended until onSdkReady runs.
            newEntryPoint.setSdkReadyListener(onServiceConnectedListener)
        }

        // Disconnection only logs; entryPoint and the bound flag keep their values.
        override fun onServiceDisconnected(componentName: ComponentName) {
            Timber.d("[Tickets] Service is disconnected (componentName: `%s`)", componentName)
        }
    }

    private fun <T> WeakReference<CancellableContinuation<T>>.activeContinuation(): CancellableContinuation<T>? {
        return this.get()?.takeIf { it.isActive }
    }

    suspend fun bindUgapService(): ServiceBindingResult {
        return withTimeoutOrNull(SERVICE_TIMEOUT_MILLIS) {
            suspendCancellableCoroutine { continuation ->
                Timber.d(
                    "[Tickets] Bind service to application `%s` in environment `%s`",
                    application,
                    ticketingApiEnvConfig.ugapEnvironment
                )
                /**
                 * Bind to ticketing service and check service connection asynchronously
                 * by using [serviceConnectionListener] callback
                 */
                continuationRef = WeakReference(continuation)
                // Raised before bindService so a readiness report that arrives immediately is not
                // dropped by the check in onSdkReady.
                isServiceBound = true
                try {
                    val isServiceBoundToApplication = application.bindService(
                        Intent(
                            application,
                            ServiceEntryPoint::class.java
                        ).putExtra("ENVIRONMENT", ticketingApiEnvConfig.ugapEnvironment)
                            .putExtra("CONFIGURATION_KEY", ticketingApiEnvConfig.ugapConfigurationKey),
                        serviceConnectionListener,
                        BIND_AUTO_CREATE
                    )
                    // A false result is only logged, so the caller waits until the 15-second
                    // timeout.
                    Timber.d("[Tickets] Binding process started? `%s`", isServiceBoundToApplication)
                } catch (e: Exception) {
                    Timber.d(e, "[Tickets] Error while binding ticketing service to application `%s`", application)
                    // A binding exception resumes the caller at once with Failure(null).
                    continuationRef.activeContinuation()?.resume(ServiceBindingResult.Failure(null))
                }

            }
        } ?: run {
            // withTimeoutOrNull yields null only on timeout; unbinding here releases any pending
            // connection and lowers the flag so a late readiness report is ignored.
            unbindUgapService()
            ServiceBindingResult.Failure(null)
        }
    }

    fun get(): IServiceEntryPoint? {
        return entryPoint
    }

    /**
     * The flag drops even if unbindService throws, while entryPoint is cleared only when unbinding
     * succeeds.
     */
    fun unbindUgapService() {
        Timber.d("[Tickets] Unbind service from application `%s`", application)
        isServiceBound = false
        try {
            application.unbindService(serviceConnectionListener)
            entryPoint = null
        } catch (e: Exception) {
            // Unbinding failures are ignored
        }
    }
}
