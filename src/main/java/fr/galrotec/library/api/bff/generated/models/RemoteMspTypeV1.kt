package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * Type de réseaux mobilité.
 */
@Serializable
public enum class RemoteMspTypeV1 {
    /**
     * Serialized by constant name, so renaming a constant breaks decoding.
     */
    VTC,
    MICROMOBILITY,
}
