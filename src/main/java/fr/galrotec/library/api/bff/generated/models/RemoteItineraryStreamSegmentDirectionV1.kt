/*
 * Serializable direction of a stream segment, with a required id and name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteItineraryStreamSegmentDirectionV1(
    val id: String,
    val name: String,
)
