package com.calvevel.webservices.resource.store

import com.calvevel.common.model.dao.multipath.MultiPathRoute
import com.calvevel.webservices.resource.model.dao.CalvevelMultiPathTransportMode
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathAvailabilityInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The routes answer: JSON without "routes" or "availability_info" decodes to an empty list or
 * null. The transport mode is not part of the answer; it is set by whoever asked for it.
 */
@Serializable
data class MultiPathRouteStore(
    @Transient
    val transportMode: CalvevelMultiPathTransportMode = DEFAULT_TRANSPORT_MODE,
    @SerialName("routes")
    val multiPathRouteList: List<MultiPathRoute> = emptyList(),
    @SerialName("availability_info")
    val availabilityInfo: MultiPathAvailabilityInfo? = null,
) {
    companion object {
        /**
         * Shared fallback mode, so a store built without arguments holds this same instance rather
         * than a null mode.
         */
        val DEFAULT_TRANSPORT_MODE = CalvevelMultiPathTransportMode(
            "",
            false,
            0,
        )
    }
}
