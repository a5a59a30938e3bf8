package com.calvevel.webservices.resource.model.dao.multipath

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data model of any provider path
 */
@Serializable
@Parcelize
data class MultiPathRouteProviderInfo(
    val id: String? = "",
    @SerialName("co2_score")
    val scoreCo2: Double = 0.0,
    val name: String? = null,
    @SerialName("more_trips_label")
    val moreTripsLabel: String? = null,
    @SerialName("more_trips_links")
    val moreTripsLink: MultiPathRouteLink? = null,
    @SerialName("more_trips_deep_links")
    val moreTripsDeepLink: MultiPathRouteDeepLink? = null,
    val assets: List<MultiPathRouteProviderAsset>? = null,
) : Parcelable {
    /**
     * Only the web link counts, so a deep link or a label without moreTripsLink still yields
     * false.
     */
    fun hasMoreTrips() = moreTripsLink != null
}
