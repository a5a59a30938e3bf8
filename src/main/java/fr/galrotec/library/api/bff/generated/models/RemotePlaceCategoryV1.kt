/*
 * Carries a type and subtype, each with its own label string, serializable via
 * kotlinx.serialization.
 */
package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

@Serializable
data class RemotePlaceCategoryV1(
    val type: String,
    val typeLabel: String,
    val subtype: String,
    val subtypeLabel: String,
)
