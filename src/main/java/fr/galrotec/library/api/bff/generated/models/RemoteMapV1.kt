/*
 * Serializable record describing one remote map: its id, display and accessibility names, category
 * from RemoteMapTypeV1, asset for its url and optional pictogram.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Only picto has a default (null), so kotlinx serialization requires every other property to be
 * present when decoding.
 */
@Deprecated(message = "Deprecated in OpenAPI")
@Serializable
public data class RemoteMapV1 (
    public val id: String,
    public val displayName: String,
    public val accessibilityName: String,
    public val type: RemoteMapTypeV1,
    public val url: RemoteLineMapAssetV2,
    public val picto: RemoteAssetMetadataV2? = null,
): Any()
