/*
 * Brand with an id, a name given as Labels and a light/dark logo.
 */
package fr.galrotec.domain.aroundme.model

import fr.galrotec.library.core.domain.models.Labels

data class Brand(
    val id: String,
    val name: Labels,
    val logo: BrandAsset
)
