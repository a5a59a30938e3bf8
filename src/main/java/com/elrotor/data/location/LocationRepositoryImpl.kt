/*
 * Supplies device location and GPS status to the domain layer, preferring the Google Play fused
 * client and falling back to LocationManager's cached fixes whenever a fused call throws or
 * returns null. GPS status comes from one eagerly shared StateFlow that follows permission
 * changes: each change restarts GNSS and GPS provider listening, or emits unavailable when fine
 * location is missing. forceGpsStatus and clearForcedGpsStatus set a shared override that
 * getGpsStatus emits in place of the real status until cleared. The permission check accepts
 * either fine or coarse location, but GPS listening needs fine.
 */
package com.elrotor.data.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.elrotor.data.navigation.mapper.LocationDomainMapper
import com.elrotor.domain.location.LocationRepository
import com.elrotor.domain.location.model.GPSStatusDomain
import com.elrotor.domain.navigation.model.LocationDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.tasks.await

internal class LocationRepositoryImpl(
    private val context: Context,
    private val locationDomainMapper: LocationDomainMapper,
) : LocationRepository {

    /**
     * Created on first access, which always happens inside runCatching, so a failure to obtain the
     * client is caught and leads to the LocationManager fallback.
     */
    private val fusedClientLazy = lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val fusedClient: FusedLocationProviderClient
        get() = fusedClientLazy.value

    /**
     * Hosts the eager gpsStatusState collection; SupervisorJob keeps a failing child from
     * cancelling the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Null means no override; a non-null value is emitted by getGpsStatus instead of the observed
     * status.
     */
    private val forcedGpsStatus = MutableStateFlow<GPSStatusDomain?>(null)

    override fun clearForcedGpsStatus() {
        forcedGpsStatus.value = null
    }

    override fun forceGpsStatus(available: Boolean) {
        forcedGpsStatus.value = GPSStatusDomain(
            available = available,
            isForcedGps = true,
        )
    }

    @SuppressLint("MissingPermission")
    override suspend fun getCurrentLocation(): LocationDomain? {
        return runCatching {
            val tokenSource = CancellationTokenSource()
            // await suspends until the task completes; a failed task throws into runCatching, and
            // a null result is also replaced by deviceLocation.
            fusedClient
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, tokenSource.token)
                .await()
                ?.let(locationDomainMapper::map)
        }.getOrNull() ?: deviceLocation()
    }

    /** Without Google Play services the fused client fails: Android's location service gives the position. */
    @SuppressLint("MissingPermission")
    private fun deviceLocation(): LocationDomain? = runCatching {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is tried first and the network provider's cached fix is used only when GPS has none;
        // any exception, such as a SecurityException, yields null.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).firstNotNullOfOrNull(manager::getLastKnownLocation)
    }.getOrNull()?.let(locationDomainMapper::map)

    /**
     * Emits GPS status built from GNSS satellite updates and the accuracy reported by the
     * GPS provider.
     */
    @SuppressLint("MissingPermission")
    private fun observeGpsStatus(): Flow<GPSStatusDomain> = callbackFlow {
        // Gives collectors a value before any satellite or location callback arrives.
        trySend(GPSStatusDomain(available = false))

        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Shared by both callbacks below; both are registered on the main thread, so they never
        // run concurrently.
        var totalSatellites = 0
        var satellitesUsed = 0
        var horizontalAccuracyMeters: Float? = null

        val gnssCallback = object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                totalSatellites = status.satelliteCount
                // For example 10 satellites with 3 used in the fix gives totalSatellites 10 and
                // satellitesUsed 3, which passes the minimum of 2.
                val usedInFix = (0 until status.satelliteCount).count { status.usedInFix(it) }
                satellitesUsed = usedInFix

                // Drops the accuracy from an earlier location update so it is not reported once
                // satellites return.
                if (usedInFix <= 0) {
                    horizontalAccuracyMeters = null
                }

                // With 1 satellite used the status is sent as unavailable and the method returns
                // before building the available snapshot.
                val isGoodSignal = usedInFix >= MIN_SATELLITES_FOR_FIX

                if (!isGoodSignal) {
                    trySend(
                        GPSStatusDomain(
                            available = false,
                            satellitesUsedInFix = usedInFix,
                            satellites = status.satelliteCount,
                        ),
                    )
                    return
                }

                val snapshot = GPSStatusDomain(
                    available = true,
                    satellitesUsedInFix = usedInFix,
                    satellites = status.satelliteCount,
                    accuracyMeters = horizontalAccuracyMeters,
                )
                trySend(snapshot)
            }

            override fun onStopped() {
                horizontalAccuracyMeters = null
                trySend(GPSStatusDomain(available = false))
            }
        }

        val gpsListener = LocationListener { location ->
            val hasUsefulAccuracy = location.hasAccuracy()
            // Null when the provider gives no accuracy, so the next snapshot reports no accuracy
            // instead of a stale one.
            horizontalAccuracyMeters = location.takeIf { hasUsefulAccuracy }?.accuracy

            // satellitesUsed stays 0 until the first GNSS callback, so location updates arriving
            // earlier are dropped.
            val snapshotIsValid = satellitesUsed >= MIN_SATELLITES_FOR_FIX

            if (!snapshotIsValid) {
                // Without the minimum number of satellites used in the fix, GPS is not
                // reported as available even if the provider reports an accuracy.
                return@LocationListener
            }

            trySend(
                GPSStatusDomain(
                    available = true,
                    satellitesUsedInFix = satellitesUsed,
                    satellites = totalSatellites,
                    accuracyMeters = horizontalAccuracyMeters,
                ),
            )
        }

        // API 30 and later take an executor; older levels use the deprecated Handler overload on
        // the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manager.registerGnssStatusCallback(ContextCompat.getMainExecutor(context), gnssCallback)
        } else {
            @Suppress("DEPRECATION")
            manager.registerGnssStatusCallback(gnssCallback, Handler(Looper.getMainLooper()))
        }

        // A minimum distance of 0 means updates are limited only by the 1 second interval.
        manager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            GPS_UPDATE_INTERVAL_MS,
            0f,
            gpsListener,
            Looper.getMainLooper(),
        )

        // Runs when the collector is cancelled, for example when a permission change restarts
        // collection in gpsStatusState.
        awaitClose {
            manager.unregisterGnssStatusCallback(gnssCallback)
            manager.removeUpdates(gpsListener)
        }
    }

    /**
     * Emits the current permission state, then recomputes it whenever AppOps reports a change to
     * the fine or coarse location op; distinctUntilChanged drops repeats, since one grant can fire
     * both watches.
     */
    override fun getLocationPermissionsGranted(): Flow<Boolean> = callbackFlow {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        trySend(locationPermissionsGranted())

        val listener = AppOpsManager.OnOpChangedListener { _, _ ->
            trySend(locationPermissionsGranted())
        }

        appOps.startWatchingMode(AppOpsManager.OPSTR_FINE_LOCATION, context.packageName, listener)
        appOps.startWatchingMode(AppOpsManager.OPSTR_COARSE_LOCATION, context.packageName, listener)

        awaitClose {
            appOps.stopWatchingMode(listener)
        }
    }.distinctUntilChanged()

    /**
     * Listens for GPS status only while location permissions are granted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val gpsStatusState: StateFlow<GPSStatusDomain> = getLocationPermissionsGranted()
        .transformLatest { _ ->
            if (locationPermissionsGranted() &&
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            ) {
                // Each new permission emission cancels the previous observeGpsStatus collection,
                // removing its listeners, before checking again; fine location is required here
                // because the GPS provider needs it, even though the permission flow is true with
                // coarse only.
                emitAll(observeGpsStatus())
            } else {
                // For example, with only coarse location granted, GPS is reported unavailable.
                emit(GPSStatusDomain(available = false))
            }
        }
        .distinctUntilChanged()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = GPSStatusDomain(available = false),
        )

    /**
     * Setting an override cancels collection of gpsStatusState and emits the forced value, e.g.
     * forceGpsStatus(false) gives available false with isForcedGps true; clearing it resumes from
     * the StateFlow's latest value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getGpsStatus(): Flow<GPSStatusDomain> = forcedGpsStatus
        .transformLatest { forced ->
            if (forced != null) {
                emit(forced)
            } else {
                emitAll(gpsStatusState)
            }
        }

    @SuppressLint("MissingPermission")
    override suspend fun getLastKnownLocation(): LocationDomain? {
        // Returns the fused client's cached fix without a new request; null or failure falls back
        // to deviceLocation.
        return runCatching { fusedClient.lastLocation.await()?.let(locationDomainMapper::map) }
            .getOrNull() ?: deviceLocation()
    }

    /**
     * Tries the last known location and falls back to a high accuracy one-shot
     * request when the cached value is missing or invalid.
     */
    override suspend fun getLastKnownOrCurrentLocation(): LocationDomain? {
        // A cached fix at exactly (0.0, 0.0) is rejected here, so a one-shot high accuracy request
        // is made.
        val lastKnown = getLastKnownLocation()?.takeIf(::isValidPosition)
        if (lastKnown != null) return lastKnown

        val currentLocation = getCurrentLocation()?.takeIf(::isValidPosition)
        return currentLocation
    }

    override fun locationPermissionsGranted(): Boolean {
        val fineGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val coarseGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Either permission alone makes this true.
        return fineGranted || coarseGranted
    }

    /**
     * Rejects NaN or infinite coordinates and the exact point (0.0, 0.0); a point with one zero
     * coordinate, such as (0.0, 12.5), passes.
     */
    private fun isValidPosition(location: LocationDomain): Boolean {
        return location.position.latitude.isFinite() &&
                location.position.longitude.isFinite() &&
                (location.position.latitude != 0.0 || location.position.longitude != 0.0)
    }

    /**
     * Tuning values shared by the GPS listener registration and both status callbacks.
     */
    private companion object {
        // GPS updates minimum delay between each update in milliseconds.
        const val GPS_UPDATE_INTERVAL_MS = 1_000L

        // Minimum satellites used in the latest fix before considering GPS data as valid.
        const val MIN_SATELLITES_FOR_FIX = 2
    }
}
