/*
 * Bundles one vehicle's provider, id, position, type, offer reference and an optional battery
 * level into one parcelable value.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import fr.galrotec.library.core.geo.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class MicromobilityInformationExtras(
    val providerId: String,
    val vehicleId: String,
    val vehicleLatLng: LatLng,
    val batteryLevel: Int?,
    val vehicleType: String,
    val offerReference: String,
    ) : Parcelable {

    companion object {
        /**
         * Key under which this object is stored in an extra and read back.
         */
        const val EXTRA_MICROMOBILITY_INFORMATION = "extra_micromobility_information"
    }
}
