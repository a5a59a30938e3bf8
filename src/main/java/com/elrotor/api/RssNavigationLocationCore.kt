/*
 * Answers location questions for callers: three suspending one-off fixes, a synchronous check of
 * location permissions, and Flows for permission and GPS status. getInstance returns one
 * process-wide object built around the KoinApplicationElroTor, and each use case field is filled
 * the first time its member runs. The three suspending getters differ only in which use case they
 * call, and each turns a null result into an exception.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.location.model.GPSStatusDomain
import com.elrotor.domain.location.usecase.GetCurrentLocationUseCase
import com.elrotor.domain.location.usecase.GetLastKnownLocationUseCase
import com.elrotor.domain.location.usecase.GetLastKnownOrCurrentLocationUseCase
import com.elrotor.domain.location.usecase.LocationPermissionsGrantedUseCase
import com.elrotor.domain.location.usecase.ObserveGpsAvailableUseCase
import com.elrotor.domain.location.usecase.ObserveLocationPermissionsGrantedUseCase
import com.elrotor.domain.navigation.model.LocationDomain
import kotlinx.coroutines.flow.Flow

/**
 * Facade for location data. Each use case is resolved lazily from the shared Koin root
 * scope on its first call, and every member forwards to exactly one of them.
 */
class RssNavigationLocationCore(context: Context) {

    private val koinApplication: KoinApplicationElroTor = KoinApplicationElroTor.getInstance(context = context)

    /**
     * Resolved by type the first time listenLocationPermissionsGranted runs, so a missing Koin
     * definition throws there, not in the constructor; the fields below behave the same way.
     */
    private val observeLocationPermissionsGrantedUseCase: ObserveLocationPermissionsGrantedUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<ObserveLocationPermissionsGrantedUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val lastKnownOrCurrentLocationUseCase: GetLastKnownOrCurrentLocationUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<GetLastKnownOrCurrentLocationUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val lastKnownLocationUseCase: GetLastKnownLocationUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<GetLastKnownLocationUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val currentLocationUseCase: GetCurrentLocationUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<GetCurrentLocationUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val locationPermissionsGrantedUseCase: LocationPermissionsGrantedUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<LocationPermissionsGrantedUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val observeGpsAvailableUseCase: ObserveGpsAvailableUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<ObserveGpsAvailableUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    /**
     * Suspends while the use case works; if it yields null, the !! throws NullPointerException to
     * the caller, so the result is either a LocationDomain or that exception.
     */
    suspend fun getCurrentLocation(): LocationDomain {

        return this.currentLocationUseCase.invoke()!!
    }

    /**
     * Same null handling as getCurrentLocation: a null from the use case becomes a
     * NullPointerException.
     */
    suspend fun getLastKnownLocation(): LocationDomain {

        return this.lastKnownLocationUseCase.invoke()!!
    }

    /**
     * Same null handling again; whatever choice between locations is made happens inside the use
     * case, not here.
     */
    suspend fun getLastKnownOrCurrentLocation(): LocationDomain {

        return this.lastKnownOrCurrentLocationUseCase.invoke()!!
    }

    /**
     * Starts nothing itself; it only forwards whatever Flow the use case creates, and the caller
     * decides when to collect it.
     */
    fun listenGpsAvailable(): Flow<GPSStatusDomain> {

        return this.observeGpsAvailableUseCase.invoke()
    }

    fun listenLocationPermissionsGranted(): Flow<Boolean> {

        return this.observeLocationPermissionsGrantedUseCase.invoke()
    }

    /**
     * A single synchronous answer, unlike listenLocationPermissionsGranted, whose Flow is what a
     * caller collects for later values.
     */
    fun locationPermissionsGranted(): Boolean {

        return this.locationPermissionsGrantedUseCase.invoke()
    }

    companion object {

        @Volatile
        private var instance: RssNavigationLocationCore? = null

        fun getInstance(context: Context): RssNavigationLocationCore {

            // Double-checked locking on the @Volatile instance; only the first caller's context
            // builds the core.
            return instance ?: synchronized(lock = this) {

                instance ?: RssNavigationLocationCore(context = context).also { instance = it }
            }
        }
    }
}
