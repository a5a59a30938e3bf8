/*
 * Pairs a string id and asset with a name held as Labels.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.library.core.domain.models.Labels

data class Thematic(
    val id: String,
    val name: Labels,
    val asset: String,
)
