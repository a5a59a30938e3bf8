/*
 * Holds a brand's identifier, labelled name and logo string for display.
 */
package fr.galrotec.feature.aroundme.ui.model

import fr.galrotec.library.core.domain.models.Labels

data class BrandUiModel(
    val id: String,
    val name: Labels,
    val logo: String,
)
