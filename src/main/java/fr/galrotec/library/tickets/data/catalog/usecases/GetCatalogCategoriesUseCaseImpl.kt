/*
 * Fetches the catalog categories for a source type on the IO context and turns the repository
 * result into an Either. The repository cache is invalidated first, and then the categories are
 * retrieved. A success becomes a GetCatalogCategoryDomain holding all categories, the
 * anti-pollution and Fete de la musique products taken from them, and a flag that combines the
 * NL_PLUS remote feature flag with the source type. Each failure variant maps one-to-one onto a
 * GetCatalogCategoriesError.
 */
package fr.galrotec.library.tickets.data.catalog.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.isDemat
import fr.galrotec.domain.tickets.models.catalog.GetCatalogCategoryDomain
import fr.galrotec.domain.tickets.usecases.catalog.GetCatalogCategoriesUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.contract.model.GetCatalogCategoriesResult
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetCatalogCategoriesUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val catalogRepository: CatalogRepository,
) : GetCatalogCategoriesUseCase {
    /**
     * A getter with no backing field, so the remote flag is read again on every access rather than
     * once at construction.
     */
    private val isNlPlusEnabled: Boolean
        get() = FeatureFlagRuntimeBehavior.isFeatureEnabled(
            RemoteFeatureFlag.NL_PLUS,
            )

    override suspend fun invoke(
        sourceTypeDomain: SourceTypeDomain,
    ): Either<GetCatalogCategoriesUseCase.GetCatalogCategoriesError, GetCatalogCategoryDomain> = withContext(coroutineContextProvider.io) {
        // Invalidation runs on every call and before the retrieval, so each invocation asks the
        // repository for categories after its cache was cleared.
        catalogRepository.invalidateCatalogCache()
        when (val catalog = catalogRepository.retrieveCatalogCategories(sourceTypeDomain)) {
            is GetCatalogCategoriesResult.Success -> {
                // Anti-pollution and Fete de la musique products across all categories
                val specialProducts = catalog.categoriesWithProducts
                    .map { categoryWithProducts ->
                        categoryWithProducts.productsInCategory.filter { product ->
                            product.commonData.productId == ContractTariff.ANTI_POLLUTION.productId ||
                                product.commonData.productId == ContractTariff.FETE_DE_LA_MUSIQUE.productId
                        }
                    }.flatten()

                // specialProducts keeps category order and is not deduplicated, so a product
                // listed in two categories appears twice. The last argument is true only when
                // NL_PLUS is enabled and the source type is demat; if either is false, it is
                // false.
                GetCatalogCategoryDomain(
                    catalog.categoriesWithProducts,
                    specialProducts,
                    isNlPlusEnabled && sourceTypeDomain.isDemat(),
                ).right()
            }

            is GetCatalogCategoriesResult.Error ->
                GetCatalogCategoriesUseCase.GetCatalogCategoriesError.SdkError(catalog.failure).left()

            GetCatalogCategoriesResult.CardIsFullError ->
                GetCatalogCategoriesUseCase.GetCatalogCategoriesError.CardIsFull.left()

            GetCatalogCategoriesResult.HasPendingOperation ->
                GetCatalogCategoriesUseCase.GetCatalogCategoriesError.HasPendingOperation.left()

            GetCatalogCategoriesResult.TimeOut ->
                GetCatalogCategoriesUseCase.GetCatalogCategoriesError.TimeOut.left()
        }
    }
}
