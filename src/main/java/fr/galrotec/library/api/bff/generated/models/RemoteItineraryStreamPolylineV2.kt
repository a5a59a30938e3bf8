/*
 * Serializable polyline holding a required value; color and points default to null when absent.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamPolylineV2(
    val value: kotlin.String,
    val color: kotlin.String? = null,
    val points: kotlin.String? = null
)
