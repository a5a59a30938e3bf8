/*
 * Serializable pair of optional emission figures, each null when absent.
 */
package fr.galrotec.domain.itineraries.model

import kotlinx.serialization.Serializable

@Serializable
data class EcoComparator(
    val transportEmissions: Double? = null,
    val personalCarEmissions: Double? = null
)
