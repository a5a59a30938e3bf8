/*
 * Exposes speed readings and over-limit events as flows backed by two use cases from Koin, each
 * looked up on first use and then kept. Callers get the object through getInstance and collect
 * whichever flow they need.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.speedometer.model.Speedometer
import com.elrotor.domain.speedometer.usecase.ObserveSpeedOverlimitUseCase
import com.elrotor.domain.speedometer.usecase.ObserveSpeedometerUseCase
import kotlinx.coroutines.flow.Flow

class RssNavigationSpeedometerCore(context: Context) {

    private val koinApplication = KoinApplicationElroTor.getInstance(context)

    /**
     * Lazy is synchronized by default, so concurrent first reads trigger one Koin lookup and later
     * reads reuse its result.
     */
    private val speedometerUseCase: ObserveSpeedometerUseCase by lazy(::createSpeedometerUseCase)
    private val speedOverlimitUseCase: ObserveSpeedOverlimitUseCase by lazy(::createSpeedOverlimitUseCase)

    private fun createSpeedometerUseCase() =
        koinApplication.application.get<ObserveSpeedometerUseCase>()

    private fun createSpeedOverlimitUseCase() =
        koinApplication.application.get<ObserveSpeedOverlimitUseCase>()

    /**
     * Emits Unit, so subscribers learn only that the event happened and get no speed value with
     * it.
     */
    fun listenSpeedOverlimit(): Flow<Unit> = speedOverlimitUseCase.invoke()

    fun listenSpeedometer(): Flow<Speedometer> = speedometerUseCase.invoke()

    companion object {
        @Volatile
        private var INSTANCE: RssNavigationSpeedometerCore? = null
        
        fun getInstance(context: Context): RssNavigationSpeedometerCore {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RssNavigationSpeedometerCore(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
