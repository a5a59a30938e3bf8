/*
 * Immutable kotlinx-serializable record pairing a direction's id and display name with its line
 * id.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteStopPointDirectionV1(
    public val id: String,
    public val displayName: String,
    public val lineId: String,
)
