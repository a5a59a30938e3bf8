/*
 * Serializable pairing of labels and pictogram type; both fields are required when decoding.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable

data class RemoteSituationAssetsV1 (
    val labels: RemoteLabelsV1,
    val pictoType: RemoteSituationPictoTypeV1
)
