/*
 * Holds instruction text plus the type that voice modes filter on.
 */
package com.elrotor.domain.instruction.model

data class InstructionDomain(
    val text: String,
    val type: InstructionTypeDomain
)
