/*
 * Sends a ping for a product name through CalvevelWebServiceManager and tracks each product's
 * progress in requestSendingState as NO_SENT, IS_SENDING or SENT. initialize must run first: it
 * sets up PlatformConfig and the web service manager, which PingRequest needs to build its URL. It
 * then pings only when the product's state is NO_SENT. ping marks the product IS_SENDING, and the
 * listener passed from initialize moves it to SENT on success or back to NO_SENT on failure. Only
 * the latest subscription and listener are held, and cancelRequest disposes that subscription and
 * resets every known product.
 */
package com.calvevel.ping

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.calvevel.legacy.requests.CalvevelWebServiceManager
import com.calvevel.services.utils.PlatformConfig
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Send a ping for a [productName] and notify the ping listener when the ping request is done.
 */
object PingDownloadManager {
    private const val TAG = "PingDownloadManager"
    private const val DEFAULT_PRODUCT_NAME = "sdk-map-android"

    @VisibleForTesting
    lateinit var productName: String
    @VisibleForTesting
    var requestSendingState: MutableMap<String, RequestSentState> = linkedMapOf()

    internal var disposable: Disposable? = null
    private var disposableListener: PingRequestListener? = null
    private var initialized = false

    /**
     * Initialize manager and send a ping request if none was sent for [productName].
     * Resulting state is accessible via [requestSendingState]
     *
     * @param context
     */
    @JvmOverloads
    fun initialize(
        context: Context,
        productName: String = DEFAULT_PRODUCT_NAME
    ) {
        // Shared by the whole object and overwritten on every call, so it always names the most
        // recently initialized product.
        PingDownloadManager.productName = productName
        // An existing entry is kept, so a product already SENT or IS_SENDING is not pinged again.
        if (!requestSendingState.containsKey(productName)) {
            requestSendingState[productName] = RequestSentState.NO_SENT
        }

        // PlatformConfig is initialized only on the first call; later calls with another context
        // skip it.
        if (!initialized) {
            PlatformConfig.initialize(context)
        }
        initialized = true

        if (!CalvevelWebServiceManager.isInitialized) {
            CalvevelWebServiceManager.initialize(context)
        }
        // For example, the first initialize for "sdk-map-android" finds NO_SENT and pings, but a
        // second call while the first is in flight finds IS_SENDING and does nothing.
        if (requestSendingState[productName] == RequestSentState.NO_SENT) {
            ping(productName, object : PingRequestListener {

                override fun onRequestSuccess() {
                    Log.d(TAG, "on ping done")
                    requestSendingState[productName] = RequestSentState.SENT
                }

                override fun onRequestFailure(throwable: Throwable) {
                    Log.d(TAG, "on ping failure : ${throwable.message}")
                    // Resetting to NO_SENT lets a later initialize call retry the ping.
                    requestSendingState[productName] = RequestSentState.NO_SENT
                }
            })
        }
    }

    /**
     * By default the request runs on the io scheduler, parsing runs on computation, and the
     * response is not cached.
     */
    @VisibleForTesting
    fun loadRequest(
        productName: String,
        requestScheduler: Scheduler = Schedulers.io(),
        parsingScheduler: Scheduler=Schedulers.computation(),
        shouldCache: Boolean=false
    ): Observable<Any> {
        return CalvevelWebServiceManager.instance
            .loadRequest(PingRequest(productName), requestScheduler, parsingScheduler, shouldCache)
    }

    @VisibleForTesting
    fun ping(productName: String): Observable<Any> {
        // The state changes when ping is called, before anyone subscribes to the returned
        // Observable.
        requestSendingState[productName]= RequestSentState.IS_SENDING
        return loadRequest(productName)
            .observeOn(AndroidSchedulers.mainThread())
    }

    @VisibleForTesting
    fun ping(productName: String, callback: PingRequestListener) {
        // Only the newest listener and subscription are stored; starting another ping replaces the
        // references to an earlier one.
        disposableListener = callback
        disposable = ping(productName).subscribe({ value: Any? -> onPingSuccess(callback, value) })
        { t: Throwable -> onPingFailure(callback, t) }
    }

    private fun onPingSuccess(listener: PingRequestListener, o: Any?) {
        listener.onRequestSuccess()
        // The identity check keeps a result from an older ping from disposing the newer
        // subscription.
        if (disposable != null && disposableListener === listener) {
            disposable!!.dispose()
        }
    }

    private fun onPingFailure(listener: PingRequestListener, e: Throwable) {
        listener.onRequestFailure(e)
        if (disposable != null && disposableListener === listener) {
            disposable!!.dispose()
        }
    }

    @VisibleForTesting
    fun cancelRequest() {
        if (disposable != null) {
            disposable!!.dispose()
        }
        // Only values of existing keys are replaced, which is not a structural change, so
        // iterating the keys while assigning does not throw.
        for (productName in requestSendingState.keys) {
            requestSendingState[productName] = RequestSentState.NO_SENT
        }
    }

    fun clearRequestStates() {
        // Forgets every product, so the next initialize treats each one as never pinged; it does
        // not dispose a running request.
        requestSendingState.clear()
    }
}
