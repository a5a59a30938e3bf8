package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Listes des paramètres possibles pour une recherche de POIs
 */
@Serializable
public data class RemoteSearchPoisRequestV3(
    /**
     * nombre maximum de POIs à renvoyer dans la réponse
     */
    val maxResponses: Int,
    /**
     * texte à rechercher
     */
    val text: String,

    val viewport: RemoteViewportV2? = null,
    /**
     * Si vrai le texte est recherché également dans les autres fournisseurs de données
     */
    val withUntrustedProviders: Boolean? = null,
)
