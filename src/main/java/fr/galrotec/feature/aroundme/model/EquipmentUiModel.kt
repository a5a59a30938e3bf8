/*
 * Pairs an equipment item's display name with an asset path string.
 */
package fr.galrotec.feature.aroundme.model

data class EquipmentUiModel(
    val assetPath: String,
    val name: String
)
