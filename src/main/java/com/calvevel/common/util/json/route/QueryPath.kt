/*
 * Holds a serializable, parcelable route query whose waypoints are stored as comma-separated
 * strings and turned into LatLng points on every read.
 */
package com.calvevel.common.util.json.route

import android.os.Parcelable
import com.calvevel.common.model.LatLng
import com.calvevel.utils.Logger
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QueryPath(
    @SerialName("gps_provider")
    val provider: String? = null,
    val waypoints: List<String> = emptyList()
) : Parcelable {
    /**
     * Reparses all waypoints on each access; null when none parses.
     */
    val arrivalLatLng: LatLng?
        get() = wayPointsLatLng.lastOrNull()

    val wayPointsLatLng: List<LatLng>
        get() {
            val result = mutableListOf<LatLng>()
            for(waypoint in waypoints) {
                try {
                    val splitted = waypoint.split(",")
                    // Longitude comes first: "2.35, 48.85" yields LatLng(48.85, 2.35); entries
                    // without exactly one comma are silently skipped.
                    if (splitted.size == 2) {
                        val lat = splitted[1].trim().toDouble()
                        val longitude = splitted[0].trim().toDouble()
                        result.add(LatLng(lat, longitude))
                    }
                } catch (e: NumberFormatException) {
                    // A malformed number is logged and only that entry is dropped.
                    Logger.e(e)
                }
            }

            return result
        }
}
