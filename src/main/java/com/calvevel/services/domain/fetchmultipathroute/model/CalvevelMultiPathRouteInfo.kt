/*
 * Serializable route summary for one transport mode, with optional icon, length and duration
 * labels, and provider assets.
 */
package com.calvevel.services.domain.fetchmultipathroute.model

import com.calvevel.common.model.dao.multipath.MultiPathRouteProviderAsset
import kotlinx.serialization.Serializable

@Serializable
data class CalvevelMultiPathRouteInfo(
    val transportMode: String,
    val icon: String?,
    val routeLengthLabel: String?,
    val routeDurationLabel: String?,
    val hasImagesProvider: Boolean,
    val assets: List<MultiPathRouteProviderAsset>?,
)
