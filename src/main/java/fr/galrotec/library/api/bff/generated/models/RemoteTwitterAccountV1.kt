package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
* Modèle compte twitter
 *
 * @param isThreadActive true: thread
 * @param twitterId Identifiant unique du compte twitter
 * @param twitterUrl Url du compte twitter
 */
@Serializable
data class RemoteTwitterAccountV1 (

    val isThreadActive: Boolean ,

    val twitterId: kotlin.String ,

    val twitterUrl: kotlin.String

)
