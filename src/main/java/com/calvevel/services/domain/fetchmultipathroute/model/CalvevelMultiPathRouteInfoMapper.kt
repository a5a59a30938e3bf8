/*
 * Converts between the domain route-info model and the stored multi-path route model in both
 * directions, turning nested route and provider data into flat fields and back.
 */
package com.calvevel.services.domain.fetchmultipathroute.model

import com.calvevel.common.model.dao.CalvevelMultiPathRoute
import com.calvevel.common.model.dao.multipath.MultiPathRoute
import com.calvevel.common.model.dao.multipath.MultiPathRouteProviderInfo
import com.calvevel.common.util.json.route.ValueUnitLabel

/**
 * Length and time values are fixed at 0.0, so only the label text is kept, and a null label
 * becomes empty; hasImagesProvider is not carried over.
 */
fun CalvevelMultiPathRouteInfo.toCalvevelMultiPathRoute(): CalvevelMultiPathRoute =
    CalvevelMultiPathRoute(
        transportMode = transportMode,
        route = MultiPathRoute(
            _length = ValueUnitLabel(0.0, routeLengthLabel ?: ""),
            _time = ValueUnitLabel(0.0, routeDurationLabel ?: ""),
            icon = icon,
            provider = MultiPathRouteProviderInfo(
                assets = assets,
            ),
        ),
    )

/**
 * Assets are null whenever providerInfo is null.
 */
fun CalvevelMultiPathRoute.toCalvevelMultiPathRouteInfo(): CalvevelMultiPathRouteInfo =
    CalvevelMultiPathRouteInfo(
        transportMode = transportMode,
        icon = icon,
        routeLengthLabel = routeLengthLabel,
        routeDurationLabel = routeDurationLabel,
        hasImagesProvider = hasImagesProvider,
        assets = providerInfo?.assets,
    )
