/*
 * Plain data class pairing an id with a Labels name and IconContent asset.
 */
package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.library.core.domain.models.Labels
import fr.galrotec.library.core.model.IconContent

data class ThematicUiModel(
    val id: String,
    val name: Labels,
    val asset: IconContent
)
