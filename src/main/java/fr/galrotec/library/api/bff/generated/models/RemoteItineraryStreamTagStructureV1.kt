/*
 * Serializable tag display data: labels, colors and an optional pictogram.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Pictogram defaults to null, so serialized input may omit it.
 */
@Serializable

data class RemoteItineraryStreamTagStructureV1(

    val id: String,
    val labels: RemoteLabelsV1,
    val backgroundColor: String,
    val textColor: String,
    val pictogram: RemoteItineraryStreamAssetV1? = null,

)
