/*
 * Bundles a LatLng coordinate with a transport mode, WALK or BIKE, into one Parcelable value.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import fr.galrotec.library.core.geo.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class WaypointExtras(
    val coordinate: LatLng,
    val transportMode: TransportMode,
): Parcelable {

    enum class TransportMode { WALK, BIKE }
}
