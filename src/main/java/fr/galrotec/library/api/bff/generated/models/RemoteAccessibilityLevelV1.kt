package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Énumération listant les niveaux d'accessibilité
 */

@Serializable
enum class RemoteAccessibilityLevelV1 {
    /**
     * Serialized by constant name, so renaming a value breaks decoding.
     */
    IMPAIRED,
    UNKNOWN,
    NOT_ACCESSIBLE
}
