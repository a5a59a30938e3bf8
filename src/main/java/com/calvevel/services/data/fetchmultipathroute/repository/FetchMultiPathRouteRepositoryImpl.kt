/*
 * Turns domain-level route requests into the string parameters the network source expects, and
 * passes the stored route-info calls straight through to the database layer. fetch converts
 * coordinates, the date and the provider list, and forwards every other value unchanged. The two
 * info methods hand the caller's Context to db. The class holds no state beyond the two injected
 * collaborators.
 */
package com.calvevel.services.data.fetchmultipathroute.repository

import android.content.Context
import com.calvevel.common.model.LatLng
import com.calvevel.services.data.fetchmultipathroute.datasource.network.interfaces.FetchMultiPathRouteNetwork
import com.calvevel.services.data.fetchmultipathroute.db.interfaces.MultiPathRouteDb
import com.calvevel.services.domain.fetchmultipathroute.model.CalvevelMultiPathRouteInfo
import com.calvevel.services.domain.fetchmultipathroute.repository.FetchMultiPathRouteRepository
import com.calvevel.services.utils.formatDateToString
import com.calvevel.services.utils.formatToStringCoordinate
import java.util.Date

internal class FetchMultiPathRouteRepositoryImpl(
    private val network: FetchMultiPathRouteNetwork,
    private val db: MultiPathRouteDb
) : FetchMultiPathRouteRepository {

    /**
     * Arguments go to network.fetch by position, so this order must match that signature. A null
     * via or departureDate stays null. providers is deduplicated before joining, so ["a","b","a"]
     * becomes "a,b"; an empty list gives "" and a null list stays null.
     */
    override suspend fun fetch(
        from: LatLng,
        to: LatLng,
        fromStop: String?,
        fromStopLat: String?,
        fromStopLon: String?,
        via: LatLng?,
        viaStop: String?,
        viaStopLat: String?,
        viaStopLon: String?,
        maxDistance: Double?,
        avoidTolls: Boolean,
        transportMode: String?,
        routeType: String?,
        averageSpeed: Double?,
        type1FilterConnections: String?,
        type2FilterConnections: String?,
        type3FilterConnections: String?,
        providers: List<String>?,
        skipProvider: String,
        filterPartiallyTaken: Boolean?,
        departureDate: Date?,
        forceCheckBackRides: Boolean?,
        stopAtDestination: Boolean
    ) = network.fetch(
        from.formatToStringCoordinate(),
        to.formatToStringCoordinate(),
        fromStop,
        fromStopLat,
        fromStopLon,
        via?.formatToStringCoordinate(),
        viaStop,
        viaStopLat,
        viaStopLon,
        maxDistance,
        avoidTolls,
        transportMode,
        routeType,
        averageSpeed,
        type1FilterConnections,
        type2FilterConnections,
        type3FilterConnections,
        providers?.distinct()?.joinToString(","),
        skipProvider,
        filterPartiallyTaken,
        departureDate?.formatDateToString(),
        forceCheckBackRides,
        stopAtDestination
    )

    /**
     * Returns whatever db.getMultiPathRouteInfo returns, without caching or transforming it.
     */
    override suspend fun getCalvevelMultiPathRouteInfo(context: Context) = db.getMultiPathRouteInfo(context)

    override suspend fun saveCalvevelMultiPathRouteInfo(context: Context, storeInfo: CalvevelMultiPathRouteInfo) =
        db.saveMultiPathRouteInfo(context, storeInfo)
}
