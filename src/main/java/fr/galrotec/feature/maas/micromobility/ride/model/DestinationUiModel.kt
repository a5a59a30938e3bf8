/*
 * Holds the destination texts shown for a ride: address, duration with distance, and parking
 * address, each possibly null.
 */
package fr.galrotec.feature.maas.micromobility.ride.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class DestinationUiModel(
    val address: CharSequence?,
    val durationAndDistance: CharSequence?,
    val parkingAddress: CharSequence?
)
