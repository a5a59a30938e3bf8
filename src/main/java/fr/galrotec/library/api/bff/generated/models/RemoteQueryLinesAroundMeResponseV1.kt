/*
 * Serializable response holding a required, non-null list of RemoteLineV13 lines.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteQueryLinesAroundMeResponseV1(
    val lines: List<RemoteLineV13>
)
