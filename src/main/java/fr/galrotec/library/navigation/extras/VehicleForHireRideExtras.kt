/*
 * Carries only the vendor's name and color and an optional order reference as one Parcelable, with
 * no trip points.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable

import androidx.annotation.ColorInt

import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleForHireRideExtras(
    val vendorName: String,
    @ColorInt val vendorColor: Int,
    val orderReference: String?
) : Parcelable {

    companion object {
        const val EXTRA_VEHICLE_FOR_HIRE_RIDE = "extra_vehicle_for_hire"
    }
}
