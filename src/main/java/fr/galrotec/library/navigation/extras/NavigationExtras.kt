/*
 * Pairs a route's transport mode with its waypoint list in one Parcelable made by @Parcelize.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Plain class, not data class, so instances compare by identity rather than by their fields.
 */
@Parcelize
class NavigationExtras(
    val mode: Mode,
    val waypoints: List<WaypointExtras>,
) : Parcelable {
    /**
     * Transportation mode of the route.
     */
    enum class Mode { WALK, BIKE, VELIB }
}
