/*
 * Declares a use case that looks up one catalog product by article code within a source type.
 */
package fr.galrotec.domain.tickets.usecases.catalog

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

/**
 * The result is the product alone, with no error type in the signature, unlike the Either-based
 * catalog use cases.
 */
interface GetProductUseCase : UseCaseWithParams<GetProductUseCase.Param, CatalogProductDomain> {
    data class Param(
        val sourceTypeDomain: SourceTypeDomain,
        val articleCode: String,
    )
}
