/*
 * Bundles a vehicle-for-hire trip's vendor name and color, its labelled start and end points, and
 * an optional order reference into one Parcelable extra.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import androidx.annotation.ColorInt

import fr.galrotec.library.core.geo.LatLng

import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleForHireExtras(
    val vendorName: String,
    @ColorInt val vendorColor: Int,
    val startLatLng: LatLng,
    val startLabel: String,
    val endLatLng: LatLng,
    val endLabel: String,
    val orderReference: String?
) : Parcelable {

    companion object {
        const val EXTRA_VEHICLE_FOR_HIRE = "extra_vehicle_for_hire"
    }
}
