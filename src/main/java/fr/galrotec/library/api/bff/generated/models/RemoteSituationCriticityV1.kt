/*
 * Serializable criticity levels matched by constant name, with NORMAL as a fourth value.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteSituationCriticityV1 {
    LOW,
    MEDIUM,
    HIGH,

    NORMAL,
}
