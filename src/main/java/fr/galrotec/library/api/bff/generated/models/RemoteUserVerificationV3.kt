/*
 * Serializable wrapper carrying one required RemoteUserAppContextV3 under the context key.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemoteUserVerificationV3
    (
        val context: RemoteUserAppContextV3,
    )
