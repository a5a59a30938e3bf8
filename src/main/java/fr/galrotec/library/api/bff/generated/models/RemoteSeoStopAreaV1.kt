package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Payload minimal d'un arret SEO.
 *
 * @param id Identifiant de l'arret.
 * @param displayName Libelle de l'arret.
 * @param coordinates Coordonnees GPS de l'arret.
 * @param businessModes Modes metier de l'arret.
 */
@Serializable
public data class RemoteSeoStopAreaV1(
    public val id: String,
    public val displayName: String,
    public val coordinates: RemoteGeographicCoordinatesV1,
    public val businessModes: List<RemoteBusinessModeV1>,
)
