/*
 * Implements GeoLocationProvider on Google Play services. It checks the device location settings
 * against a high-accuracy request and shows the system dialog when the settings must change. It
 * then reports the outcome once to an EnableLocationListener. enableLocation stores the activity
 * weakly along with the listener; success, failure handling and onActivityResult all end in
 * dispatchToListener, which calls the listener and then drops both. As a singleton it keeps one
 * pending request, and a new call replaces the stored listener. The host must forward the dialog
 * result to onActivityResult.
 */
package fr.galrotec.library.location

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import fr.galrotec.library.core.android.utils.requestCode

import java.lang.ref.WeakReference

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class GooglePlayLocationProvider @Inject constructor(
    private val appContext: Context,
    private val fusedClient: FusedLocationProviderClient,
) : GeoLocationProvider {

    override fun enableLocation(activity: FragmentActivity, enableLocationListener: EnableLocationListener) {
        Timber.d("Activation de la localisation")
        // The activity is held weakly so a pending settings request does not keep it alive;
        // requestLocationSettings reuses it after the dialog returns.
        activityRef = WeakReference(activity)
        this.enableListener = enableLocationListener
        val onFailureListener = OnFailureListener { e -> handleSettingsException(activity, enableLocationListener, e) }
        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(createLocationSettingsRequest())
        // Registering with the activity ties these callbacks to its lifecycle, so they are dropped
        // once it stops. On success the settings already satisfy the request and the listener is
        // told location is enabled.
        task.addOnSuccessListener(activity, OnSuccessListener { response: LocationSettingsResponse ->
                onSettingsResult(this, response)
            })
            .addOnFailureListener(activity, onFailureListener)
    }

    /**
     * Re-check run after the dialog returned RESULT_OK without usable states. Unlike
     * enableLocation, it tries no resolution, so any failure reports LOCATION_SERVICE_DISABLED. It
     * does nothing when the activity is gone or was cleared by an earlier dispatch.
     */
    private fun requestLocationSettings() {
        activityRef?.get()?.let { activity ->
            val client: SettingsClient = LocationServices.getSettingsClient(activity)
            val task: Task<LocationSettingsResponse> = client.checkLocationSettings(createLocationSettingsRequest())
            task.addOnSuccessListener { response: LocationSettingsResponse -> onSettingsSuccess(this, response) }
                .addOnFailureListener { exception: Exception -> onSettingsFailure(this, exception) }
        }
    }

    private fun onSettingsResult(provider: GooglePlayLocationProvider, response: LocationSettingsResponse) {
        provider.dispatchToListener { notifyLocationEnabledFromResponse(it) }
    }

    private fun onSettingsSuccess(provider: GooglePlayLocationProvider, response: LocationSettingsResponse) {
        provider.dispatchToListener { notifyLocationEnabled(it) }
    }

    private fun onSettingsFailure(provider: GooglePlayLocationProvider, exception: Exception) {
        provider.dispatchToListener { notifyLocationNotEnabled(it) }
    }

    private fun notifyLocationNotEnabled(it: EnableLocationListener) {
        it.onLocationNotEnabled(EnableLocationListener.Cause.LOCATION_SERVICE_DISABLED)
    }

    private fun notifyLocationEnabledFromResponse(it: EnableLocationListener) {
        it.onLocationEnabled()
    }

    private fun notifyLocationEnabled(it: EnableLocationListener) {
        it.onLocationEnabled()
    }

    /**
     * Pending request state shared by enableLocation, requestLocationSettings, onActivityResult
     * and dispatchToListener; both are reset by each dispatch.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var enableListener: EnableLocationListener? = null

    /**
     * The strategy argument is not read here: every request asks for high accuracy every 20 s and
     * accepts updates as often as every 5 s.
     */
    private fun createLocationRequest(strategy: GeoLocationManager.Strategy): LocationRequest {
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 20 * 1000L)
            .setMinUpdateIntervalMillis(5 * 1000L)
            .build()
    }

    private fun createLocationSettingsRequest(): LocationSettingsRequest {
        return LocationSettingsRequest.Builder()
            .addLocationRequest(createLocationRequest(GeoLocationManager.Strategy.DEFAULT))
            .setAlwaysShow(true)
            .build()
    }

    /**
     * Does not wait for the task: if the fused client has not completed it at the moment of this
     * read, or it failed, the result is null.
     */
    override val lastKnownLocation: Location? get() {
        val task: Task<Location> = fusedClient.lastLocation
        return if (task.isComplete && task.isSuccessful) task.result else null
    }

    /**
     * resultCode is compared to the request code and resultId to the activity result, so the host
     * must pass them in that order. A null intent is only logged with the Play services versions,
     * and no listener is called.
     */
    override fun onActivityResult(resultCode: Int, resultId: Int, new: Intent?) {
        if (new == null) {
            Timber.e(
                """
            Le service de géolocalisation google a renvoyé une information menant à un crash. Détails googleplay service :
            -apk version : %s
            -client-version : %s
            """.trimIndent(),
                GoogleApiAvailability.getInstance().getApkVersion(appContext),
                GoogleApiAvailability.getInstance().getClientVersion(appContext)
            )
            return
        }
        val result: LocationSettingsStates? = LocationSettingsStates.fromIntent(new)
        // Results for other request codes are ignored. Within this request, any activity result
        // other than OK or CANCELED leaves the listener pending.
        if (resultCode == GEO_REQUEST_CHECK_SETTINGS) {
            when (resultId) {
                Activity.RESULT_OK -> {
                    // L'utilisateur a modifié les paramètres, vérification supplémentaire
                    val deviceValid = activityRef?.get() != null && result != null &&
                        result.isLocationPresent && result.isLocationUsable
                    if (deviceValid) {
                        dispatchToListener { notifyLocationEnabledAfterResult(it) }
                    } else {
                        requestLocationSettings()
                    }
                }
                Activity.RESULT_CANCELED -> {
                    dispatchToListener { notifyLocationNotEnabledAfterCancel(it) }
                }
            }
        }
    }

    /**
     * No permission check is made here, so callers must hold location permission before starting
     * updates, which are delivered to the given PendingIntent.
     */
    @SuppressLint("MissingPermission")
    override fun startLocationUpdates(intent: PendingIntent, strategy: GeoLocationManager.Strategy) {
        fusedClient.requestLocationUpdates(createLocationRequest(strategy), intent)
    }

    override fun stopLocationUpdates(intent: PendingIntent) {
        // Stops updates registered with an equal PendingIntent in startLocationUpdates.
        fusedClient.removeLocationUpdates(intent)
    }

    private fun notifyLocationEnabledAfterResult(it: EnableLocationListener) {
        it.onLocationEnabled()
    }

    private fun notifyLocationNotEnabledAfterCancel(it: EnableLocationListener) {
        it.onLocationNotEnabled(EnableLocationListener.Cause.LOCATION_SERVICE_DISABLED)
    }

    // Notifie le listener en attente une seule fois, puis libère le listener et l'activité
    private fun dispatchToListener(action: (EnableLocationListener) -> Unit) {
        // One-shot: the listener is used and then cleared, so a second dispatch finds null and
        // does nothing. The finally block resets state even when the listener throws.
        try {
            this.enableListener?.let { listener -> action(listener) }
        } finally {
            enableListener = null
            // clear() empties the existing reference rather than nulling the field, so later
            // activityRef?.get() calls return null.
            activityRef?.clear()
        }
    }

    private fun handleSettingsException(activity: FragmentActivity, listener: EnableLocationListener, exception: Exception) {
        val statusCode = (exception as ApiException).statusCode
        when (statusCode) {
            // Only this case defers the answer: the system dialog is shown, and the outcome
            // arrives later in onActivityResult under GEO_REQUEST_CHECK_SETTINGS.
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                Timber.d("Besoin d'activer le gps")
                if (exception is ResolvableApiException) {
                    try {
                        exception.startResolutionForResult(activity, GEO_REQUEST_CHECK_SETTINGS)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        Timber.d(sendEx, "Erreur lors de l'affichage de la dialog système pour activer le gps")
                        dispatchToListener { notifyLocationNotEnabled(it) }
                    }
                }
            }
            // Settings cannot be fixed from the app. The listener passed in is told directly, not
            // through dispatchToListener, so the stored listener and activity are kept.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                Timber.d("Erreur lors du changement de paramètre de géolocalisation")
                listener.onLocationNotEnabled(EnableLocationListener.Cause.LOCATION_SERVICE_NON_ACTIVATABLE)
            }
            else -> {
                // Any other status code reports the service as disabled.
                dispatchToListener { notifyLocationNotEnabled(it) }
            }
        }
    }

    companion object {
        // Code de requête utilisé pour la résolution des paramètres de localisation
        private val resolutionRequestCode: Int = 42407.requestCode
        /**
         * Exposed read-only so the host can route this request code to onActivityResult; the value
         * comes from 42407 through the requestCode extension.
         */
        val GEO_REQUEST_CHECK_SETTINGS: Int
            get() = resolutionRequestCode
    }
}
