/*
 * Supplies the choices a caller makes before asking for a route: the transport modes, and for one
 * mode, its route types. Callers reach the single instance through getInstance. Both lists come
 * back exactly as the use cases produce them, so their order and whether they may be empty are
 * decided there.
 */
package com.elrotor.api

import android.content.Context
import com.elrotor.api.di.KoinApplicationElroTor
import com.elrotor.domain.route.model.RouteTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain
import com.elrotor.domain.route.usecase.ListRouteTypeUseCase
import com.elrotor.domain.route.usecase.ListTransportModeUseCase

/**
 * Facade for route input options. Both use cases are resolved lazily from the shared Koin
 * root scope when first needed.
 */
class RssNavigationInputCore(context: Context) {

    private val koinApplication: KoinApplicationElroTor = KoinApplicationElroTor.getInstance(context = context)

    private val listTransportModeUseCase: ListTransportModeUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<ListTransportModeUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    private val listRouteTypeUseCase: ListRouteTypeUseCase by lazy {
        with(receiver = this.koinApplication) {
            application.get<ListRouteTypeUseCase>(
                qualifier = null, parameters = null
            )
        }
    }

    /**
     * transportMode is passed on unchecked, so a value not taken from getTransportModeList still
     * reaches the use case.
     */
    fun getRouteTypeList(transportMode: TransportModeDomain): List<RouteTypeDomain> {

        return this.listRouteTypeUseCase.invoke(transportMode = transportMode)
    }

    fun getTransportModeList(): List<TransportModeDomain> {

        return this.listTransportModeUseCase.invoke()
    }

    companion object {

        @Volatile
        private var instance: RssNavigationInputCore? = null

        fun getInstance(context: Context): RssNavigationInputCore {

            // Double-checked locking: the inner null check stops racing threads from both
            // constructing, and a context passed after the first call is ignored.
            return instance ?: synchronized(lock = this) {

                instance ?: RssNavigationInputCore(context = context).also { instance = it }
            }
        }
    }
}
