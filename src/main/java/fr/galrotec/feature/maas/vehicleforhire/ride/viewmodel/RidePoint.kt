package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import androidx.annotation.DrawableRes
import fr.galrotec.library.core.geo.LatLng

/**
 * The point of a ride shown beside the vehicle on the map: the pickup point, or the destination once
 * the ride has started.
 */
internal data class RidePoint(
    @DrawableRes val iconRes: Int,
    val position: LatLng,
    val label: String,
)
