package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Aire de mobilité support de la part du BFF. | Area of mobility supported by the BFF.
 *
 * @param id Identifiant de l'aire de mobilité. | Identifier of mobility area.
 * @param nameLabels Libellés (nom court et long) du nom de l'aire de mobilité. | Label names of mobility area.
 * @param city Ville de l'aire de mobilité. | City of mobility area.
 * @param postalCode Code postal de l'aire de mobilité. | Postal code of mobility area.
 * @param coordinates Coordonnées géographiques de l'aire de mobilité. | Geographic coordinates of mobility area.
 * @param lines Lignes de mobilité disponibles au sein de l'aire de mobilité. | Mobility lines available in transit area.
 * @param transitZones Zones de mobilité disponibles au sein de l'agrégat. | Mobility zones available in transit area.
 */

@Serializable
data class RemoteTransitAreaV1 (

    @SerialName(value = "id")
    val id : kotlin.String,

    @SerialName(value = "nameLabels")
    val nameLabels : RemoteLabelsV1,

    @SerialName(value = "city")
    val city : kotlin.String,

    @SerialName(value = "postalCode")
    val postalCode : kotlin.String,

    @SerialName(value = "coordinates")
    val coordinates : RemoteGeographicCoordinatesV1,

    @SerialName(value = "lines")
    val lines : kotlin.collections.List<RemoteLineV13>,

    @SerialName(value = "transitZones")
    val transitZones : kotlin.collections.List<RemoteTransitZoneV2>
){

}
