/*
 * Summarises a finished ride for display: vendor, start and destination addresses with their
 * times, duration with distance, and price detail.
 */
package fr.galrotec.feature.maas.micromobility.ride.model

import androidx.compose.runtime.internal.StabilityInferred
import fr.galrotec.library.maas.ui.model.MaasRidePriceDetailUiModel

@StabilityInferred(parameters = 0)
data class MicromobilityRideCompletedUiModel(
    val vendor: String,
    val startAddress: CharSequence?,
    val durationAndDistance: CharSequence?,
    val startTime: CharSequence?,
    val destinationAddress: CharSequence?,
    val endTime: CharSequence?,
    val priceDetail: MaasRidePriceDetailUiModel,
    val endRidePhotoUploadUrl: String? = null,
)
