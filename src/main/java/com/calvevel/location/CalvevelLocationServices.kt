/*
 * Acts as a MapLibre LocationEngine that forwards requests to a swappable CalvevelLocationProvider
 * using Google Play services location types. Each request is remembered in a map keyed by the
 * caller's callback or PendingIntent. Swapping the provider therefore moves every stored request
 * to the new one, and requests made while no provider is set are replayed once one is assigned.
 * The object also listens to the provider, caches the newest fix in lastLocation and pushes it to
 * every callback request. initExternalLocationServices installs this object in
 * LocationEngineManager and sets the provider, and releaseExternalLocationServices clears the
 * requests and the provider.
 */
package com.calvevel.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult

object CalvevelLocationServices : OnMyLocationChangedListener, LocationEngine {

    internal var internalLocationProvider: CalvevelLocationProvider? = null
        set(provider) {
            // The listener is detached from the old provider first, so it stops calling
            // onMyLocationChanged.
            field?.removeLocationChangedListener(this)

            for (callbackRequest in callbackRequests.values) {
                // Here the getter still returns the old provider, because field is assigned only
                // at the end of the setter. Each stored request is removed from the old provider
                // and reissued on the new one with the same request, callback and looper.
                internalLocationProvider?.removeLocationUpdates(callbackRequest.callback)
                provider?.requestLocationUpdates(
                    callbackRequest.request,
                    callbackRequest.callback,
                    callbackRequest.looper
                )
            }

            for (pendingIntentRequest in pendingIntentRequests.values) {
                internalLocationProvider?.removeLocationUpdates(pendingIntentRequest.intent)
                provider?.requestLocationUpdates(
                    pendingIntentRequest.request,
                    pendingIntentRequest.intent
                )
            }

            provider?.addLocationChangedListener(this)
            field = provider
        }
    /**
     * While this holds a fix, getLastLocation answers from it without asking the provider. reset
     * leaves it in place, and only forgetLastLocation clears it.
     */
    internal var lastLocation: Location? = null
    /**
     * Keyed by the caller's MapLibre callback, so repeated requests and removals find the same
     * wrapping LocationCallback.
     */
    private val callbackRequests =
        HashMap<LocationEngineCallback<LocationEngineResult>, CallbackRequest>()
    private val pendingIntentRequests = HashMap<PendingIntent, PendingIntentRequest>()

    private class CallbackRequest internal constructor(
        val request: LocationRequest,
        val callback: LocationCallback,
        val looper: Looper?
    )

    private class PendingIntentRequest internal constructor(
        val request: LocationRequest,
        val intent: PendingIntent
    )

    /**
     * Only successful results are forwarded; they arrive at the MapLibre callback as a
     * LocationEngineResult.
     */
    private fun generateLocationCallback(callback: LocationEngineCallback<LocationEngineResult>): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                callback.onSuccess(
                    LocationEngineResult.create(
                        locationResult.locations
                    )
                )
            }
        }
    }

    private fun toLocationRequest(request: LocationEngineRequest): LocationRequest {
        // Unknown priorities fall back to high accuracy.
        val priority = when (request.priority) {
            LocationEngineRequest.PRIORITY_HIGH_ACCURACY -> LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            LocationEngineRequest.PRIORITY_LOW_POWER -> LocationRequest.PRIORITY_LOW_POWER
            LocationEngineRequest.PRIORITY_NO_POWER -> LocationRequest.PRIORITY_NO_POWER
            else -> LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        return LocationRequest.create()
            .setInterval(request.interval)
            .setPriority(priority)
            .setMaxWaitTime(request.maxWaitTime)
            .setFastestInterval(request.fastestInterval)
            .setSmallestDisplacement(request.displacement)
    }

    /**
     * When no provider is set, a non-null callback receives a LocationException. The false result
     * makes callers skip the provider call.
     */
    private fun checkProviderInitialized(callback: LocationEngineCallback<LocationEngineResult>?): Boolean {
        val providerInitialized = isLocationProviderInitialized()
        if (!providerInitialized && callback != null) {
            callback.onFailure(LocationException("Location Provider not initialized. Please call 'initExternalLocationServices()' method before!"))
        }
        return providerInitialized
    }

    private fun reset() {
        // Assigning null goes through the setter, which removes every stored request from the old
        // provider before the maps are cleared.
        this.internalLocationProvider = null
        this.callbackRequests.clear()
        this.pendingIntentRequests.clear()
        LocationEngineManager.setExternalLocationEngine(null)
    }


    /**
     * @param provider location provider to use, [CalvevelLocationManager] by default
     */
    @JvmStatic
    @JvmOverloads
    fun initExternalLocationServices(provider: CalvevelLocationProvider = CalvevelLocationManager.getInstance()) {
        // Any other installed engine is replaced by this object, so the cast below always finds
        // this object.
        val locationEngineInstance = LocationEngineManager.getLocationEngine()
        if (locationEngineInstance !is CalvevelLocationServices) {
            LocationEngineManager.setExternalLocationEngine(CalvevelLocationServices)
        }
        (LocationEngineManager.getLocationEngine() as CalvevelLocationServices).internalLocationProvider =
            provider
    }

    @JvmStatic
    fun releaseExternalLocationServices() {
        // Nothing is cleared unless this object is the installed engine.
        val le = LocationEngineManager.getLocationEngine()
        if (le is CalvevelLocationServices) {
            (le as CalvevelLocationServices).reset()
        }
    }

    fun forgetLastLocation() {
        val le = LocationEngineManager.getLocationEngine()
        if (le is CalvevelLocationServices) {
            (le as CalvevelLocationServices).lastLocation = null
        }
    }

    @SuppressLint("MissingPermission")
    @Throws(SecurityException::class)
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        // The local copy lets the null check smart-cast the mutable property.
        val lastLocation = lastLocation
        if (lastLocation == null) {
            // With no cached fix the provider is asked, and with no provider the callback gets a
            // LocationException.
            if (checkProviderInitialized(callback)) {
                internalLocationProvider?.getLastLocation(generateLocationCallback(callback))
            }
        } else {
            callback.onSuccess(
                LocationEngineResult.create(listOf(lastLocation))
            )
        }
    }

    fun isLocationProviderInitialized(): Boolean {
        return internalLocationProvider != null
    }

    /**
     * The provider calls this. Every callback request gets the new location at once, whatever
     * interval its request set.
     */
    override fun onMyLocationChanged(location: Location) {
        lastLocation = location
        val locationResult = LocationResult.create(listOf(location))
        for (callbackRequest in callbackRequests.values) {
            callbackRequest.callback.onLocationResult(locationResult)
        }
    }

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        // Unknown callbacks are ignored, and the entry leaves the map even when no provider is
        // set.
        val callbackRequest = callbackRequests.remove(callback)
        if (callbackRequest != null) {
            if (checkProviderInitialized(callback)) {
                internalLocationProvider?.removeLocationUpdates(callbackRequest.callback)
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Throws(SecurityException::class)
    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        val googleRequest = toLocationRequest(request)
        // A repeat request for the same callback first removes its existing wrapper from the
        // provider, then reuses that wrapper with the new request and looper. The provider holds
        // it only once.
        val known: CallbackRequest? = callbackRequests[callback]

        if (known != null) {
            internalLocationProvider?.removeLocationUpdates(known.callback)
        }
        val callbackRequest = CallbackRequest(googleRequest, known?.callback ?: generateLocationCallback(callback), looper)
        // The request is stored before the provider check, so a provider set later still picks it
        // up.
        callbackRequests[callback] = callbackRequest

        if (checkProviderInitialized(callback)) {
            internalLocationProvider?.requestLocationUpdates(
                googleRequest,
                callbackRequest.callback,
                looper
            )
        }
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent) {
        pendingIntentRequests.remove(pendingIntent)
        // No callback exists to receive a failure here, so a missing provider is silently skipped
        // after the intent is forgotten.
        if (checkProviderInitialized(null)) {
            internalLocationProvider?.removeLocationUpdates(pendingIntent)
        }
    }

    interface LastLocationCallback {
        fun onSuccess(location: Location?)
        fun onFailure(exception: Exception)
    }

    @SuppressLint("MissingPermission")
    @Throws(SecurityException::class)
    fun getLastLocation(callback: LastLocationCallback) {
        getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult) {
                callback.onSuccess(result.lastLocation)
            }

            override fun onFailure(exception: Exception) {
                callback.onFailure(exception)
            }
        })
    }

    @SuppressLint("MissingPermission")
    @Throws(SecurityException::class)
    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent) {
        val googleRequest = toLocationRequest(request)
        // A PendingIntent that is already known is removed from the provider before the new
        // request replaces it.
        if (pendingIntentRequests[pendingIntent] != null) {
            internalLocationProvider?.removeLocationUpdates(pendingIntent)
        }
        pendingIntentRequests[pendingIntent] = PendingIntentRequest(googleRequest, pendingIntent)

        if (checkProviderInitialized(null)) {
            internalLocationProvider?.requestLocationUpdates(googleRequest, pendingIntent)
        }
    }

    class LocationException(message: String) : Exception(message)
}
