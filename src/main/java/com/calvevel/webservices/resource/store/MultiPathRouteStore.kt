package com.calvevel.webservices.resource.store

import com.calvevel.common.model.dao.multipath.MultiPathRoute
import com.calvevel.webservices.resource.model.dao.CalvevelMultiPathTransportMode
import com.calvevel.webservices.resource.model.dao.multipath.MultiPathAvailabilityInfo

data class MultiPathRouteStore(
    val transportMode: CalvevelMultiPathTransportMode = DEFAULT_TRANSPORT_MODE,
    val multiPathRouteList: List<MultiPathRoute> = emptyList(),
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
