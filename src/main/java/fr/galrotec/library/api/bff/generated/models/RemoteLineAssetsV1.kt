/*
 * Wraps one icon's RemoteAssetMetadataV2 as a kotlinx-serializable value, and decoding requires
 * the icon field because it has no default.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineAssetsV1(val icon: RemoteAssetMetadataV2)
