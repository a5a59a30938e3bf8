package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
* Modèle vérification utilisateur
 */
@Serializable
data class RemoteUserVerificationV1 (

    val context: RemoteUserAppContextV1

)
