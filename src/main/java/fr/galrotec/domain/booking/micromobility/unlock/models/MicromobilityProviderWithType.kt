/*
 * Pairs a provider's id and name with a vehicle type; @Parcelize makes it Parcelable, so it can go
 * into Android Bundles and Intents.
 */
package fr.galrotec.domain.booking.micromobility.unlock.models

import android.os.Parcelable
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import kotlinx.parcelize.Parcelize

@Parcelize
data class MicromobilityProviderWithType(
    val providerId: String,
    val providerName: String,
    val vehicleType: VehicleTypeDomain,
) : Parcelable
