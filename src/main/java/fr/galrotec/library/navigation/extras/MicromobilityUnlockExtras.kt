/*
 * Carries a provider name and a vehicle type as one Parcelable, with the parceling code generated
 * by @Parcelize.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MicromobilityUnlockExtras(
    val providerName: String,
    val vehicleType: String,
) : Parcelable {
    companion object {
        /**
         * Lookup key for this payload.
         */
        const val EXTRA_MICROMOBILITY_UNLOCK = "extra_micromobility_unlock"
    }
}
