package com.calvevel.legacy

import com.calvevel.legacy.requestparams.MultiPathRequestParams
import com.calvevel.legacy.requestparams.MultiPathTransportsRequestParams
import com.calvevel.services.data.fetchmultipathroute.factory.FetchMultiPathRouteFactory
import com.calvevel.services.data.fetchmultipathtransport.factory.FetchMultiPathTransportFactory
import com.calvevel.services.domain.fetchmultipathroute.repository.FetchMultiPathRouteRepository
import com.calvevel.services.domain.fetchmultipathtransport.repository.FetchMultiPathTransportRepository
import com.calvevel.services.utils.NetworkProvider
import com.calvevel.services.utils.NetworkUtils
import com.calvevel.webservices.resource.model.dao.CalvevelMultiPathTransportMode
import com.calvevel.webservices.resource.store.MultiPathRouteStore
import com.calvevel.webservices.resource.store.MultiPathTransportsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

@Deprecated("Use FetchMultiPathRouteRepository fetch in a coroutine instead")
object MultiPathDownloadManager : DownloadManager() {
    /**
     * One client, created when the object is first touched, is shared by both repositories.
     */
    private val okHttpClient: OkHttpClient = NetworkProvider.provideOkHttpClient(
        NetworkUtils.getIdClient(),
        NetworkUtils.getApplicationId()
    )
    /**
     * Built on first use only. Kotlin's default lazy is synchronized, so concurrent IO coroutines
     * share one repository instance.
     */
    private val transportRepositoryLazy = lazy { makeTransportRepository() }
    private val routeRepositoryLazy = lazy { makeRouteRepository() }

    private fun makeRouteRepository():FetchMultiPathRouteRepository {
        return FetchMultiPathRouteFactory.make(okHttpClient)
    }

    private fun makeTransportRepository():FetchMultiPathTransportRepository {
        return FetchMultiPathTransportFactory.make(okHttpClient)
    }

    private val routeRepository: FetchMultiPathRouteRepository
        get() = routeRepositoryLazy.value

    private val transportRepository: FetchMultiPathTransportRepository
        get() = transportRepositoryLazy.value

    fun cancelGetMultiPathRouteRequest(key: String) {
        cancelRequest(key)
    }

    fun cancelGetMultiPathRouteRequests() {
        cancelRequests()
    }

    fun getMultiPathRoute(
        params: MultiPathRequestParams,
        callback: RequestListener<MultiPathRouteStore>
    ): String {
        // The request key is derived from the callback, so a new request for the same listener replaces the pending one
        val key = callback.toString()
        // Cancelled before launching, so the job registered below under the same key is never the
        // one cancelled.
        cancelRequest(key)

        val job = coroutineScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val transportMode: CalvevelMultiPathTransportMode? = params.transportMode
                // With no transport mode, an empty whitelist is sent and transportRecommended is
                // null.
                val transportSpecification = transportMode?.code ?: ""
                val routes = routeRepository.fetch(
                    params.departure,
                    params.arrival,
                    params.departureLabel,
                    params.arrivalLabel,
                    params.addressWayPoints,
                    params.step,
                    params.multiPathSessionId,
                    params.carType,
                    params.carFuelType,
                    params.carConsumption,
                    params.isSummary,
                    params.motorbikeType,
                    params.motorbikeFuelType,
                    params.motorbikeConsumption,
                    params.walkSpeed,
                    params.bikeSpeed,
                    params.trottinetteSpeed,
                    params.debugAddFeatures,
                    transportSpecification,
                    transportMode?.recommended,
                    params.date,
                    params.dateIsDeparture,
                    !params.withTraffic
                )
                // Without a requested mode, the store is labelled with DEFAULT_TRANSPORT_MODE
                // rather than null.
                MultiPathRouteStore(transportMode ?: MultiPathRouteStore.DEFAULT_TRANSPORT_MODE, routes.routes, routes.availabilityInfo)
            }

            if (result.isSuccess) {
                result.getOrNull()?.let {
                    // Listeners are always invoked on the main thread, while the fetch itself runs
                    // on IO.
                    withContext(Dispatchers.Main) { callback.onRequestSuccess(it) }
                    // The key is released only after the listener has returned.
                    cancelRequest(key)
                }
            } else {
                result.exceptionOrNull()?.let {
                    withContext(Dispatchers.Main) { callback.onRequestFailure(it) }
                    cancelRequest(key)
                }
            }
        }
        // Registered so cancelGetMultiPathRouteRequest(key) and cancelGetMultiPathRouteRequests
        // can reach this job.
        jobs[key] = job
        // Callers keep this key to cancel the request later.
        return key
    }

    fun getMultiPathTransportModes(
        params: MultiPathTransportsRequestParams,
        callback: RequestListener<MultiPathTransportsStore>
    ): String {
        // Uses the same key scheme and the same jobs map as route requests, so one listener object
        // used for both kinds would cancel its own pending request of the other kind.
        val key = callback.toString()
        cancelRequest(key)

        val job = coroutineScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val transport = transportRepository.fetch(
                    params.departure,
                    params.step,
                    params.arrival,
                    params.departureIsMyPosition,
                    params.prefTransportMode,
                    params.skippedProviders
                )

                MultiPathTransportsStore(transport)
            }

            if (result.isSuccess) {
                result.getOrNull()?.let {
                    withContext(Dispatchers.Main) { callback.onRequestSuccess(it) }
                    cancelRequest(key)
                }
            } else {
                result.exceptionOrNull()?.let {
                    withContext(Dispatchers.Main) { callback.onRequestFailure(it) }
                    cancelRequest(key)
                }
            }
        }
        jobs[key] = job
        return key
    }
}
