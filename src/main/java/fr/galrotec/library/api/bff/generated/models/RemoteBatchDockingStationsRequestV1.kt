/*
 * Serializable model that wraps a list of id strings in a single ids field.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteBatchDockingStationsRequestV1(
    val ids: List<String>
)
