/*
 * Converts a route request from domain types to network arguments: each LatLng becomes its
 * coordinate string, a missing midpoint stays null, and the id list becomes one string.
 */
package com.calvevel.services.data.fetchmultipathtransport.repository

import com.calvevel.common.model.LatLng
import com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces.FetchMultiPathTransportNetwork
import com.calvevel.services.domain.fetchmultipathtransport.repository.FetchMultiPathTransportRepository
import com.calvevel.services.utils.formatToStringCoordinate
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransports

internal class FetchMultiPathTransportRepositoryImpl(
    private val network : FetchMultiPathTransportNetwork
) : FetchMultiPathTransportRepository {

    /**
     * joinToString separates ids with ", " and the replace strips every space, so listOf("a", "b")
     * becomes "a,b"; spaces inside an id vanish too, and an empty list gives "".
     */
    override suspend fun fetch(
        startPoint : LatLng,
        midPoint : LatLng?,
        endPoint : LatLng,
        withMetro : Boolean,
        timesOption : String?,
        id : List<String>
    ) : MultiPathTransports = network.fetch(
        startPoint.formatToStringCoordinate(),
        midPoint?.formatToStringCoordinate(),
        endPoint.formatToStringCoordinate(),
        withMetro,
        timesOption,
        id.joinToString().replace(" ", "")
    )
}
