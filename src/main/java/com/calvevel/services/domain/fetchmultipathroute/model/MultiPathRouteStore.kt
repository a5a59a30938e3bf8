package com.calvevel.services.domain.fetchmultipathroute.model

import com.calvevel.common.model.dao.multipath.MultiPathRoute
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathAvailabilityInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so JSON without "routes" or "availability_info" decodes to an empty
 * list or null.
 */
@Serializable
data class MultiPathRouteStore(
    @SerialName("routes")
    val routes: List<MultiPathRoute> = emptyList(),
    @SerialName("availability_info")
    val availabilityInfo: MultiPathAvailabilityInfo? = null,
)
