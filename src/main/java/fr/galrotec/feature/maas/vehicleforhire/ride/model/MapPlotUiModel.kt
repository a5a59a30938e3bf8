/*
 * Immutable map data pairing a vehicle's position and drawable icon with a target's position, icon
 * resource and label, plus the camera update to apply.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.IsCameraUpdate

data class MapPlotUiModel(
    val vehiclePosition: LatLng,
    val vehicleIcon: Drawable,
    val targetPosition: LatLng,
    @DrawableRes val targetIcon: Int,
    val targetLabel: String,
    val cameraUpdate: IsCameraUpdate
)
