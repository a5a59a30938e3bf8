package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Description d'une ligne affectée
 */

@Serializable
data class RemoteAffectedScopeLineV1(
    /** Id de la ligne*/
    val id: String,
    /** Nom de la ligne*/
    val name: String,
    /** Liste des noms d'arrêts*/
    val stopPointsNames: List<String>,
    /** Niveau d'impact*/
    val impactLevel: String? = null
)
