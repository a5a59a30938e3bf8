/*
 * Serializable criticity levels LOW, MEDIUM and HIGH, with no NORMAL value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteSituationCriticityV2 {
    LOW,
    MEDIUM,
    HIGH,
}
