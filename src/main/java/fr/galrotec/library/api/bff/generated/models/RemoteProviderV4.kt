/*
 * Immutable provider record, covering identity, display assets, color and URL, read and written
 * through kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteProviderV4(
    public val name: String,
    public val id: String,
    public val assets: RemoteProviderAssetsV2,
    public val color: String,
    public val url: String,
)
