/*
 * Serializable current line map asset plus an optional next one, which input may omit.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteLineMapV2(
    public val current: RemoteLineMapAssetV1,
    public val next: RemoteLineMapAssetNextV2? = null,
)
