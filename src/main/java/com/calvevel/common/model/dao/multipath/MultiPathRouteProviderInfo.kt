/*
 * Holds one mobility provider's details for a multi-path route, decoded from snake_case JSON keys
 * and passed between Android components as a Parcelable.
 */
package com.calvevel.common.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON keys decode to these values.
 */
@Serializable
@Parcelize
data class MultiPathRouteProviderInfo(

    val id: String? = "",

    // CO₂ score for a mobility
    @SerialName("co2_score") val scoreCo2: Double = .0,

    // name of the mobility
    val name: String? = null,

    @SerialName("more_trips_label") val moreTripsLabel: String? = null,

    @SerialName("more_trips_links") val moreTripsLink: MultiPathRouteLink? = null,

    @SerialName("more_trips_deep_links") val moreTripsDeepLink:
    MultiPathRouteDeepLink? = null,

    @SerialName("assets") val assets: List<MultiPathRouteProviderAsset>? = null
) : Parcelable {
    /**
     * Only moreTripsLink is checked, so a provider with just a deep link returns false.
     */
    fun hasMoreTrips(): Boolean {
        return moreTripsLink != null
    }
}
