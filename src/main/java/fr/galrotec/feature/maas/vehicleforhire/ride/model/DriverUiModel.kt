/*
 * Immutable driver details, with a flag telling whether any driver data exists.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.model

data class DriverUiModel(
    val avatarUrl: String?,
    val name: CharSequence,
    val phoneNumber: String,
    val hasDriverData: Boolean
)
