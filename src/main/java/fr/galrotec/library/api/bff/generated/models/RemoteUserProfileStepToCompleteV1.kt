/*
 * Serializable profile steps left to complete; by default, names other than PROFILE_COMPLETION
 * fail to decode.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteUserProfileStepToCompleteV1 {
    PROFILE_COMPLETION,
}
