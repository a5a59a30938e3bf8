/*
 * Builds and sends routing requests for an origin, optional via steps and a destination, and turns
 * the response into a RoutesEntity. Both fetch methods build the same URL: the base URL from
 * RouteMMConfigApi, then a transport-modes segment, then a coordinates segment. Both also send the
 * same three query parameters. The update variant differs only in using POST with a JSON body that
 * carries a signature. The mappers turn domain route types and transport modes into the strings
 * the request needs.
 */
package com.elrotor.data.route

import com.elrotor.data.route.entity.CalvevelSignatureEntity
import com.elrotor.data.route.entity.RoutesEntity
import com.elrotor.data.route.mapper.RouteTypeDomainMapper
import com.elrotor.data.route.mapper.TransportModeDomainMapper
import com.elrotor.domain.appconfig.model.AppEnvironment
import com.elrotor.domain.itinerary.model.Destination
import com.elrotor.domain.itinerary.model.Origin
import com.elrotor.domain.itinerary.model.Step
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType

class RouteMMApi(
    private val httpClient: HttpClient,
    private val routeTypeMapper: RouteTypeDomainMapper,
    private val transportModeMapper: TransportModeDomainMapper,
    private val routeMMConfigApi: RouteMMConfigApi
) {
    /**
     * Sends a GET, and body() converts the response into RoutesEntity; lang and geometries fall
     * back to the companion defaults when omitted.
     */
    suspend fun fetchRoutes(
        environment: AppEnvironment,
        origin: Origin,
        destination: Destination,
        vias: List<Step>,
        lang: String = defaultLanguage,
        geometries: String = polylineFormat
    ): RoutesEntity = httpClient.get {
        url(buildRequestUrl(environment, origin, destination, vias))

        parameter(geometriesKey, geometries)
        parameter(langKey, lang)
        parameter(routeTypeKey, buildRouteTypesParam(origin, vias))
    }.body()

    /**
     * Builds the same URL and parameters as fetchRoutes but POSTs
     * CalvevelSignatureEntity(signature), declaring JSON so the body is serialized as JSON.
     */
    suspend fun fetchRoutesUpdate(
        environment: AppEnvironment,
        origin: Origin,
        destination: Destination,
        vias: List<Step>,
        lang: String = defaultLanguage,
        geometries: String = polylineFormat,
        signature: String
    ): RoutesEntity = httpClient.post {
        url(buildRequestUrl(environment, origin, destination, vias))
        contentType(ContentType.Application.Json)

        parameter(geometriesKey, geometries)
        parameter(langKey, lang)
        parameter(routeTypeKey, buildRouteTypesParam(origin, vias))

        setBody(CalvevelSignatureEntity(signature))
    }.body()


    /**
     * The result is base/modes/positions; the slash after the base is added here, so baseUrl must
     * return a URL without a trailing slash.
     */
    private fun buildRequestUrl(
        environment: AppEnvironment,
        origin: Origin,
        destination: Destination,
        vias: List<Step>
    ) = buildString {
        append("${routeMMConfigApi.baseUrl(environment)}/")
        append("${buildTransportModesPath(origin, vias)}/")
        append(buildPositionsPath(origin, destination, vias))
    }

    /**
     * Coordinates are written longitude first, separated by ";", in travel order: origin (skipped
     * when it has no position), each via, then destination. For example, one via gives
     * "lon0,lat0;lon1,lat1;lon2,lat2".
     */
    private fun buildPositionsPath(
        origin: Origin,
        destination: Destination,
        vias: List<Step>
    ) = buildString {
        origin.position?.let {
            append("${it.longitude},${it.latitude}")
        }

        vias.forEach {
            append(";${it.position.longitude},${it.position.latitude}")
        }

        append(";${destination.position.longitude},${destination.position.latitude}")
    }

    /**
     * Gives one mode per leg, origin first and then each via, so one via yields two modes while
     * the positions segment holds three points.
     */
    private fun buildTransportModesPath(origin: Origin, vias: List<Step>) = buildString {
        append(transportModeMapper.map(origin.transportMode))

        vias.forEach {
            append(";${transportModeMapper.map(it.transportMode)}")
        }
    }

    /**
     * Keeps the same per-leg order as the modes segment but joins with ","; the origin's route
     * type is skipped when it is null.
     */
    private fun buildRouteTypesParam(origin: Origin, vias: List<Step>) = buildString {
        origin.routeType?.let {
            append(routeTypeMapper.map(it))
        }

        vias.forEach {
            append(",${routeTypeMapper.map(it.routeType)}")
        }
    }

    companion object {
        private const val geometriesKey = "geometries"
        private const val langKey = "lang"
        private const val routeTypeKey = "route_type"

        private const val polylineFormat = "polyline6"
        private const val defaultLanguage = "en_FR"
    }
}
