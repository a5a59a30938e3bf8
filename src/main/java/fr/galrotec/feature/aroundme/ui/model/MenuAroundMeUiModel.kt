/*
 * Pairs the around-me menu's thematic entries with its brand entries.
 */
package fr.galrotec.feature.aroundme.ui.model

data class MenuAroundMeUiModel(
    val thematics: List<ThematicUiModel>,
    val brands: List<BrandUiModel>,
)
