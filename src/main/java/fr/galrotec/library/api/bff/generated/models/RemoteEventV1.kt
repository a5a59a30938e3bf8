/*
 * Serializable event model carrying an id, a labelled name and icon metadata.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public data class RemoteEventV1(
    val id: String,
    val name: RemoteLabelsV1,
    val icon: RemoteAssetMetadataV2,
)
