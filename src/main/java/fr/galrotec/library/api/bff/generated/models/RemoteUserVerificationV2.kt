/*
 * Serializable wrapper holding one required user app context, encoded under the key context.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteUserVerificationV2(
    val context: RemoteUserAppContextV2,
)
