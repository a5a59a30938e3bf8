/*
 * Serializable rate unit whose only accepted value is BY_MINUTE, encoded by its constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteRateUnitV1 {
    BY_MINUTE,
}
