/*
 * Holds one map's identifiers, names, type and line-map asset as a kotlinx-serializable value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only picto may be absent when decoding; it defaults to null.
 */
@Serializable
public data class RemoteMapV3(
    public val id: String,
    public val displayName: String,
    public val accessibilityName: String,
    public val shortName: String,
    public val type: RemoteMapTypeV2,
    public val url: RemoteLineMapAssetV3,
    public val picto: fr.galrotec.library.api.bff.generated.models.RemoteAssetMetadataV2? = null,
)
