/*
 * Holds a transit zone id, its type and an optional search query, defaulting to null, as a
 * kotlinx-serializable value.
 */
package fr.galrotec.feature.transit.zone.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class TransitZoneParams(
    val transitZoneId: String,
    val type: TransitZoneType,
    val searchQuery: String? = null
)
