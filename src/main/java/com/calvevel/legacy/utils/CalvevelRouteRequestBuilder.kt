/*
 * Collects route endpoints and options, then fetches routes through two chained asynchronous
 * calls. A request checks departure and arrival and asks CalvevelDownloadManager for the available
 * transport mode groups. It then picks the first provider whose name equals the requested mode and
 * asks for that provider's routes within the returned query session. Failures after the checks
 * reach the caller's listener as CalvevelRouteRequestException or CalvevelNoRouteFoundException,
 * while missing endpoints throw directly. Builder fields are read again when responses arrive, so
 * changing the builder while a request is pending changes that request.
 */
package com.calvevel.legacy.utils

import androidx.annotation.StringDef
import com.calvevel.common.model.LatLng
import com.calvevel.common.model.dao.CalvevelMultiPathRoute
import com.calvevel.legacy.CalvevelDownloadManager
import com.calvevel.legacy.RequestListener
import com.calvevel.legacy.requestparams.MultiPathRequestParams
import com.calvevel.legacy.requestparams.MultiPathTransportsRequestParams
import com.calvevel.webservices.resource.model.dao.CalvevelMultiPathTransportMode
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransportModeGroup
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransportProvider
import com.calvevel.webservices.resource.store.MultiPathRouteStore
import com.calvevel.webservices.resource.store.MultiPathTransportsStore
import java.util.Date

class CalvevelRouteRequestBuilder {

    /**
     * Limits the mode parameters below to the three provider names in the companion object. It is
     * only a lint check, and the public requestRoute passes any string through.
     */
    @StringDef(carMode, walkMode, bikeMode)
    annotation class MODE

    companion object {
        private const val carMode = "car"
        private const val walkMode = "walk"
        private const val bikeMode = "bike"
    }

    private var departure: LatLng? = null
    private var arrival: LatLng? = null
    private var departureFlag: Boolean = false
    private var date: Date? = null
    /**
     * Traffic stays on unless withTraffic(false) is called, and the value is read only after the
     * transport-mode response arrives.
     */
    private var withTraffic = true
    /**
     * Optional via point, passed to the transport request as is. step(null) clears it, and when it
     * is set it is added to the no-route messages.
     */
    private var step: LatLng? = null

    fun departure(departure: LatLng, departureFlag: Boolean): CalvevelRouteRequestBuilder {
        this.departure = departure
        this.departureFlag = departureFlag
        return this
    }

    fun arrival(arrival: LatLng): CalvevelRouteRequestBuilder {
        this.arrival = arrival
        return this
    }

    fun date(date: Date): CalvevelRouteRequestBuilder {
        this.date = date
        return this
    }

    fun withTraffic(withTraffic: Boolean): CalvevelRouteRequestBuilder {
        this.withTraffic = withTraffic
        return this
    }

    fun step(step: LatLng?): CalvevelRouteRequestBuilder {
        this.step = step
        return this
    }

    fun requestCarRoute(listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        requestRouteForMode(carMode, listener)
    }

    fun requestBikeRoute(listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        requestRouteForMode(bikeMode, listener)
    }

    fun requestPedestrianRoute(listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        requestRouteForMode(walkMode, listener)
    }

    /**
     * mode is not validated here. A name that no provider matches ends in onRequestFailure with
     * CalvevelRouteRequestException.
     */
    fun requestRoute(mode: String, listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        requestRouteForMode(mode, listener)
    }

    private fun requestRouteForMode(@MODE transportMode: String, listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        // Checked synchronously, so a missing endpoint throws to the caller of the request methods
        // instead of reaching the listener.
        if (departure == null) {
            throw IllegalArgumentException("you must define a departure, by using CalvevelRouteRequestBuilder.departure(LatLng) method")
        }
        if (arrival == null) {
            throw IllegalArgumentException("you must define an arrival, by using CalvevelRouteRequestBuilder.arrival(LatLng) method")
        }
        // The !! calls rely on the two null checks just above.
        val params = MultiPathTransportsRequestParams(departure!!, arrival!!, step, departureFlag, carMode)
        // This first call only finds out which transport groups and providers exist for the trip.
        // The route itself is fetched by requestMultiPathRoute once this call succeeds.
        CalvevelDownloadManager.getMultiPathTransportModes(params, object : RequestListener<MultiPathTransportsStore> {
            override fun onRequestSuccess(result: MultiPathTransportsStore) {
                dispatchTransportModeRoute(result, params, transportMode, listener)
            }

            override fun onRequestFailure(throwable: Throwable) {
                listener.onRequestFailure(CalvevelRouteRequestException("Error occurred while getting multipath transport", throwable))
            }
        })
    }

    private fun dispatchTransportModeRoute(store: MultiPathTransportsStore,
                                           multiPathTransportsRequestParams: MultiPathTransportsRequestParams,
                                           @MODE transportMode: String,
                                           listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        // Groups are scanned in the store's order, and the first group holding a provider with
        // exactly this name wins, so later groups offering it are ignored. Example: mode "bike"
        // with groups [car], [walk, bike], [bike] uses the second group.
        for (transportModeGroup in store.multiPathTransports.possibleTransportModeGroups) {
            val selectedTransport: MultiPathTransportProvider? = transportModeGroup.possibleTransportProviders
                .firstOrNull { it.name == transportMode }
            if (selectedTransport != null) {
                requestMultiPathRoute(multiPathTransportsRequestParams,
                    store.multiPathTransports.queryId,
                    transportModeGroup,
                    selectedTransport,
                    listener)
                // Without this return, a successful match would also fall through to the error
                // below.
                return
            }
        }
        // The message shows departure, arrival and step as they are when the response arrives, not
        // when the request was made.
        val errorString = buildString {
            append("There is no route matching the mode \"")
            append(transportMode)
            append("\" from ")
            append(departure)
            append(" to ")
            append(arrival)
            if (step != null) {
                append(" going through ")
                append(step)
            }
        }
        listener.onRequestFailure(CalvevelRouteRequestException(errorString))
    }

    private fun requestMultiPathRoute(multiPathTransportsRequestParams: MultiPathTransportsRequestParams,
                                      multiPathSessionId: String,
                                      modeGroup: MultiPathTransportModeGroup,
                                      transportProvider: MultiPathTransportProvider,
                                      listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        val transportMode = CalvevelMultiPathTransportMode(transportProvider.name,
            modeGroup.isRecommended,
            modeGroup.index)
        // The queryId from the transport-mode response becomes the session id, linking this second
        // request to the first. Date and traffic are read here, after the first response.
        val routeParams = MultiPathRequestParams.Builder(multiPathTransportsRequestParams, transportMode)
            .setMultiPathSessionId(multiPathSessionId)
            .setDate(date)
            .setWithTraffic(withTraffic)
            .build()
        CalvevelDownloadManager.getMultiPathRoute(routeParams, object : RequestListener<MultiPathRouteStore> {
            override fun onRequestSuccess(result: MultiPathRouteStore) {
                deliverRoutes(result, transportProvider, listener)
            }

            override fun onRequestFailure(throwable: Throwable) {
                listener.onRequestFailure(CalvevelRouteRequestException("Error occurred while getting multipath route", throwable))
            }
        })
    }

    /**
     * An empty route list is reported as CalvevelNoRouteFoundException, never as a success with an
     * empty list. Each route is tagged with the provider name.
     */
    private fun deliverRoutes(routeStore: MultiPathRouteStore,
                              selectedTransport: MultiPathTransportProvider,
                              listener: RequestListener<List<CalvevelMultiPathRoute>>) {
        // Example: two routes from the "walk" provider become two CalvevelMultiPathRoute objects,
        // each built with the name "walk".
        if (routeStore.multiPathRouteList.isNotEmpty()) {
            val name = selectedTransport.name
            val routes = routeStore.multiPathRouteList.map { msr -> CalvevelMultiPathRoute(name, msr) }
            listener.onRequestSuccess(routes)
        } else {
            val errorString = buildString {
                append("There is no route matching the mode \"")
                append(selectedTransport.name)
                append("\" from ")
                append(departure)
                append(" to ")
                append(arrival)
                if (step != null) {
                    append(" going through ")
                    append(step)
                }
            }
            listener.onRequestFailure(CalvevelNoRouteFoundException(errorString))
        }
    }
}
