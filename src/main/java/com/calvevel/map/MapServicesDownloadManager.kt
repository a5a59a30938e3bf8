/*
 * Fetches the map style versioning string through the web service manager, running the request on
 * the IO scheduler and delivering the result on the Android main thread. The callback form
 * subscribes at once, keeps the subscription in a concurrent map under a returned key, and drops
 * that entry when the request succeeds or fails. Callers can use the key to cancel one request, or
 * cancel every pending one. initialize sets up the platform configuration and initializes the web
 * service manager only if it is not yet initialized.
 */
package com.calvevel.map

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.calvevel.legacy.requests.CalvevelInternalRequest
import com.calvevel.legacy.requests.CalvevelWebServiceManager
import com.calvevel.services.utils.PlatformConfig
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

object MapServicesDownloadManager {

    private val activeRequests: ConcurrentHashMap<String, Disposable> = ConcurrentHashMap()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Suppress("UNCHECKED_CAST")
    fun getMapStyleVersioning(): Observable<String> =
        (loadWithSchedulers(GetMapStyleVersioningRequest()) as Observable<String>)
            .observeOn(AndroidSchedulers.mainThread())

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getMapStyleVersioning(callback: Callback<String>): String {
        // The key comes from the callback's string form, so two calls with the same callback
        // object share one key and the later subscription replaces the earlier map entry.
        val key = "GET_MAP_STYLE_$callback"
        var disposable: Disposable? = null
        disposable = getMapStyleVersioning()
            .subscribe(
                { result ->
                    callback.onRequestSuccess(result)
                    // The two-argument remove deletes the entry only while it still maps to this
                    // subscription, so a newer request stored under the same key is kept.
                    disposable?.let { activeRequests.remove(key, it) }
                },
                { throwable ->
                    callback.onRequestFailure(throwable)
                    disposable?.let { activeRequests.remove(key, it) }
                }
            )
        // Stored after subscribe returns; because results arrive on the main thread, the lambdas
        // normally see the assigned subscription.
        activeRequests[key] = disposable
        return key
    }

    @VisibleForTesting
    private fun <T> loadWithSchedulers(
        request: CalvevelInternalRequest<T>,
        requestScheduler: Scheduler = Schedulers.io(),
        parsingScheduler: Scheduler = Schedulers.computation(),
        acceptError: Boolean = false
    ): Observable<T> =
        CalvevelWebServiceManager.instance.loadRequest(request, requestScheduler, parsingScheduler, acceptError)

    /**
     * An unknown or already finished key removes nothing, and the safe call makes it a no-op.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun cancelRequest(key: String) = activeRequests.remove(key)?.dispose()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun cancelRequests() {
        // Every subscription is disposed before the map is emptied, so no request keeps running
        // untracked.
        activeRequests.values.forEach { it.dispose() }
        activeRequests.clear()
    }

    fun initialize(context: Context) {
        PlatformConfig.initialize(context)
        if (!CalvevelWebServiceManager.isInitialized) {
            CalvevelWebServiceManager.initialize(context)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    interface Callback<in RESULT> {
        fun onRequestSuccess(result: RESULT)
        fun onRequestFailure(throwable: Throwable)
    }

}
