/*
 * Holds catalog products for one category, grouped into lists keyed by fare profile.
 */
package fr.galrotec.domain.tickets.usecases.catalog

import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.FareProfile

data class ProductsForCategoryDomain(
    val productByFareProfile: Map<FareProfile, List<CatalogProductDomain>>
)
