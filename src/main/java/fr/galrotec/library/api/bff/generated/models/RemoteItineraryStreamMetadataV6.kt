package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Informations utiles pour récupérer le fil d'actualité. Cela comprend le découpage éventuel en sections, ainsi que la position éventuelle d'insertion de publicités.
 *
 * @param interruptedLinesIds Listes des ids des lignes interrompues
 */
@Serializable
public data class RemoteItineraryStreamMetadataV6(
    val sections: List<RemoteItineraryStreamMetadataSectionV4>,
    val uuid: String,
    val trackingId: String,
    val editorialConfiguration: RemoteEditorialConfigurationV2? = null,
    val feedbackUrl: String? = null,
    val interruptedLinesIds: List<String>? = null,
    val nativeAdvertisementIndex: Int? = null,
    val tags: List<RemoteItineraryStreamTagV2>? = null,
)
