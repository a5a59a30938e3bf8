/*
 * Non-null vehicle code and provider needed for a manual unlock.
 */
package fr.galrotec.domain.booking.micromobility.unlock.models

data class ManualUnlockParam(
    val vehicleCode: String,
    val micromobilityProviderWithType: MicromobilityProviderWithType,
)
