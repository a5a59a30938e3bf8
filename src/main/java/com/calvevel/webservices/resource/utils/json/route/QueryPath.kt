/*
 * Holds a route query's optional provider (JSON key gps_provider) and raw waypoint strings, and
 * parses those strings into LatLng points anew on each access, the last serving as arrival.
 */
package com.calvevel.webservices.resource.utils.json.route

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.utils.Logger
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class QueryPath(
    @SerialName("gps_provider")
    val provider: String? = null,
    val waypoints: List<String> = emptyList(),
) : Parcelable {
    val wayPointsLatLng: List<LatLng>
        get() {
            return waypoints.mapNotNull { point ->
                try {
                    val value = point.split(",")
                    if (value.size == 2) {
                        // Each entry is read as longitude then latitude, so "2.35, 48.85" becomes
                        // LatLng(48.85, 2.35).
                        val lat = value[1].trim().toDouble()
                        val lng = value[0].trim().toDouble()
                        LatLng(lat, lng)
                    } else {
                        // Entries without exactly one comma are dropped silently.
                        null
                    }
                } catch (e: NumberFormatException) {
                    // Unparseable numbers are logged and the waypoint is skipped.
                    Logger.e(e)
                    null
                }
            }
        }

    /**
     * Null when no waypoint parses.
     */
    val arrivalLatLng: LatLng?
        get() = wayPointsLatLng.lastOrNull()
}
