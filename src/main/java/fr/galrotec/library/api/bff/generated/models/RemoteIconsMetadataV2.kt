/*
 * Serializable model nesting RemoteIconsMetadataV1 for line and mode icons beside a plain string
 * for equipment and rubric icons.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteIconsMetadataV2(
    public val linesAndModesIcons: RemoteIconsMetadataV1,
    public val equipmentsAndRubricsIcons: String,
)
