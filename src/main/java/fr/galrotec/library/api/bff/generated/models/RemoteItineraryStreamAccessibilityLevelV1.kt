/*
 * Lists the accessibility levels a step can carry, serialized by constant name.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
public enum class RemoteItineraryStreamAccessibilityLevelV1 {
    IMPAIRED,

    UNKNOWN,

    NOT_ACCESSIBLE,
}
