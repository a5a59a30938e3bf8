/*
 * Serializable pair of a required current map asset and an optional next asset that defaults to
 * null.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteLineMapV3(
    val current: RemoteLineMapAssetV3,
    val next: RemoteLineMapAssetNextV3? = null
)
