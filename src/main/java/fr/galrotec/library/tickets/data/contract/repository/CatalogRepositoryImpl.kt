/*
 * Supplies the ticket catalog for one support, caching both a flat product list and a per-category
 * grouping in fields of this singleton. A catalog request first asks the SDK for the support's
 * status and only fetches offers when that support is Ready. It then fetches the SDK remote offer
 * and the complete BFF catalog in parallel and merges them: fare profiles are attached by article
 * code, and BFF-only products are appended by product id. Category and in-category lookups are
 * built from that merged list and cached, and invalidateCatalogCache clears both caches together.
 */
package fr.galrotec.library.tickets.data.contract.repository

import com.cysafen.sdk.ugap.common.entrypoint.Failure
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogCategoryDomain
import fr.galrotec.domain.tickets.models.catalog.CatalogProductDomain
import fr.galrotec.domain.tickets.models.catalog.CategoryType
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.api.call.isResponseBodyValid
import fr.galrotec.library.core.featureflag.FeatureFlagRuntimeBehavior
import fr.galrotec.library.core.featureflag.RemoteFeatureFlag
import fr.galrotec.library.tickets.common.core.TicketsErrorLogger
import fr.galrotec.library.tickets.common.core.model.ContractTariff
import fr.galrotec.library.tickets.data.contract.mappers.toDomain
import fr.galrotec.library.tickets.data.contract.model.GetCatalogCategoriesResult
import fr.galrotec.library.tickets.data.contract.model.GetCatalogProductResult
import fr.galrotec.library.tickets.data.eligibility.repository.toDomain
import fr.galrotec.library.tickets.data.utils.toSourceType
import fr.galrotec.library.tickets.datasource.catalog.CatalogDataSource
import fr.galrotec.library.tickets.datasource.ugap.model.RetrieveRemoteOfferResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

@Singleton
class CatalogRepositoryImpl @Inject constructor(
    private val sdkDataSourceInterface: SdkDataSourceInterface,
    private val catalogDataSource: CatalogDataSource,
) : CatalogRepository {

    /**
     * Category grouping built by retrieveCatalogCategories; null means not yet built. A forced
     * refresh in retrieveCatalog replaces productsCache but leaves this map as it is; only
     * invalidateCatalogCache clears both.
     */
    private var categoriesCache: Map<CategoryType, List<CatalogProductDomain>>? = null
    /**
     * Merged product list, written only by mergeCatalogResults when it returns a success. Every
     * list stored here is non-empty, because it is either a non-empty BFF list or the SDK list
     * (non-empty at that point) plus BFF extras.
     */
    private var productsCache: List<CatalogProductDomain>? = null

    /**
     * After this call, the next read of products, categories or products in a category goes back
     * to the SDK.
     */
    override suspend fun invalidateCatalogCache() {
        categoriesCache = null
        productsCache = null
    }

    override suspend fun retrieveCatalog(
        domain: SourceTypeDomain,
        forceRefresh: Boolean,
    ): GetCatalogProductResult {
        // The field is read once into a local, so the null check and the returned list see the
        // same value.
        val catalog = productsCache
        // The cache answers only when it is filled and no refresh is forced. Any failure result is
        // never cached, so the next call tries the SDK again.
        return if (catalog != null && !forceRefresh) {
            Timber.d("[Tickets] retrieveCatalog from our cache")
            GetCatalogProductResult.Success(catalog)
        } else {
            Timber.d("[Tickets] retrieveCatalog from SDK")
            retrieveCatalogFromSdk(domain)
        }
    }

    /**
     * Retrieve catalog on the given support
     * @param sourceTypeDomain Support value
     */
    private suspend fun retrieveCatalogFromSdk(sourceTypeDomain: SourceTypeDomain): GetCatalogProductResult {
        Timber.tag("[Tickets]").d("Retrieve catalog on support %s", sourceTypeDomain.name)
        val sourceType = sourceTypeDomain.toSourceType()
        // This label is attached to every failure logged during this fetch, including those from
        // the parallel offer and BFF calls.
        val operation = "TicketingRetrieveRemoteOffer"

        // The status is requested for a one-element list holding just this support.
        when (val uosStatus = sdkDataSourceInterface.executeGetStatus(arrayListOf(sourceType))) {
            is OperationResult.Success -> {
                when (val status = uosStatus.result) {
                    is UgapGetStatusResult.StatusReceived -> {
                        val eligibilityDomain = status.sourceStatus.toDomain()
                        // If the mapped status has no entry for this support, the lookup gives
                        // null, which is not Ready and so takes the error branch.
                        val sourceTypeStatus = eligibilityDomain.supportStatus[sourceTypeDomain]

                        if (sourceTypeStatus is EligibilityStatusDomain.Ready) {
                            return retrieveCatalogProducts(sourceTypeDomain, operation)
                        } else {
                            val errorMessage = "Support not initialized"
                            val errorResult = GetCatalogProductResult.Error(errorMessage)
                            TicketsErrorLogger.logSdkFailure(
                                operation,
                                errorResult.failure,
                                sourceTypeDomain.name,
                            )
                            return errorResult
                        }
                    }

                    is UgapGetStatusResult.Error -> {
                        // The SDK failure name becomes the error text; a null failure falls back
                        // to a fixed message.
                        val errorMessage = status.failure?.name ?: "No error message from UGAP SDK"
                        val errorResult = GetCatalogProductResult.Error(errorMessage)
                        TicketsErrorLogger.logSdkFailure(
                            operation,
                            errorResult.failure,
                            sourceTypeDomain.name,
                        )
                        return errorResult
                    }

                    // Timeouts are returned as-is and are not logged.
                    UgapGetStatusResult.TimeOut -> {
                        return GetCatalogProductResult.TimeOut
                    }
                }
            }

            is OperationResult.Failure -> {
                // An exception from the status call is logged with its cause, while the caller
                // only gets a generic error text.
                TicketsErrorLogger.logSdkException(
                    operation,
                    uosStatus.cause,
                    sourceTypeDomain.name,
                )
                return GetCatalogProductResult.Error("UGAP SDK EXCEPTION")
            }
        }
    }

    /**
     * Runs only after the support was found Ready. It returns the SDK offer result merged with the
     * BFF catalog, or the SDK result alone when the SDK call did not succeed.
     */
    private suspend fun retrieveCatalogProducts(
        sourceTypeDomain: SourceTypeDomain,
        operation: String,
    ): GetCatalogProductResult {
        // coroutineScope waits for both async children before returning; if one throws, the other
        // is cancelled and the exception propagates.
        return coroutineScope {
            // Launch SDK and BFF API calls in parallel
            val remoteDeferred = async {
                sdkDataSourceInterface.executeRetrieveRemoteOffer(sourceTypeDomain.toSourceType())
                    .let { uosResult ->
                        when (uosResult) {
                            is OperationResult.Success -> {
                                when (val remoteResponse = uosResult.result) {
                                    is RetrieveRemoteOfferResult.ContractReceived -> {
                                        // A null offer or a null product list becomes an error,
                                        // but an empty list is still a success and is handled
                                        // later by the merge.
                                        val products = remoteResponse.remoteOffers?.products
                                        if (products != null) {
                                            GetCatalogProductResult.Success(
                                                products.map { it.toDomain() },
                                            )
                                        } else {
                                            GetCatalogProductResult.Error("Empty catalog")
                                        }
                                    }

                                    is RetrieveRemoteOfferResult.Error -> {
                                        TicketsErrorLogger.logSdkFailure(
                                            operation,
                                            remoteResponse.failure?.name,
                                            sourceTypeDomain.name,
                                        )
                                        // Two SDK failures map to dedicated results so callers can
                                        // react to them. Every other failure, or a null one,
                                        // becomes a generic error carrying the failure name.
                                        when (remoteResponse.failure) {
                                            Failure.CARD_FULL -> GetCatalogProductResult.CardIsFullError
                                            Failure.BACKEND_PENDING_OPERATION -> GetCatalogProductResult.HasPendingOperation
                                            else -> {
                                                val errorMessage =
                                                    remoteResponse.failure?.name
                                                        ?: "No error message from UGAP SDK"
                                                GetCatalogProductResult.Error(errorMessage)
                                            }
                                        }
                                    }

                                    // As with the status call, an offer timeout is not logged.
                                    RetrieveRemoteOfferResult.TimeOut -> {
                                        GetCatalogProductResult.TimeOut
                                    }
                                }
                            }

                            is OperationResult.Failure -> {
                                TicketsErrorLogger.logSdkException(
                                    operation,
                                    uosResult.cause,
                                    sourceTypeDomain.name,
                                )
                                GetCatalogProductResult.Error("UGAP SDK EXCEPTION")
                            }
                        }
                    }
            }

            // Runs at the same time as the SDK offer call; its result only matters when the SDK
            // call succeeds.
            val bffDeferred = async {
                when (val apiRequestResult = catalogDataSource.getCompleteCatalog()) {
                    is ApiResult.Response -> {
                        // A null from the body check is treated as an empty BFF catalog and
                        // becomes an error result.
                        val validData = apiRequestResult.isResponseBodyValid()
                        if (validData != null) {
                            GetCatalogProductResult.Success(
                                validData.map { it.toDomain() },
                            )
                        } else {
                            GetCatalogProductResult.Error("Empty BFF catalog")
                        }
                    }

                    is ApiResult.Failure -> {
                        // The exception message may be null, in which case the fixed fallback text
                        // is used as the error message.
                        val errorMessage = apiRequestResult.exception.message
                        TicketsErrorLogger.logSdkFailure(
                            operation,
                            errorMessage,
                            sourceTypeDomain.name,
                        )
                        GetCatalogProductResult.Error(
                            errorMessage ?: "No error message from UGAP SDK",
                        )
                    }
                }
            }

            // Wait for both results
            val remoteOfferResult = remoteDeferred.await()
            // Both results are awaited before merging, so a slow BFF call delays the SDK result
            // even when that result is a failure.
            val bffCatalogResult = bffDeferred.await()

            // Merge results using helper function
            mergeCatalogResults(remoteOfferResult, bffCatalogResult)
        }
    }

    /**
     * Merges catalog results from UGAP SDK and the BFF catalog.
     * Extracts fareProfile from BFF products and adds it to matching SDK products by articleCode.
     */
    private fun mergeCatalogResults(
        remoteOfferResult: GetCatalogProductResult,
        bffCatalogResult: GetCatalogProductResult,
    ): GetCatalogProductResult {
        // If SDK call did not succeed, return its result
        if (remoteOfferResult !is GetCatalogProductResult.Success) {
            // Any SDK failure, timeout or card state wins over the BFF result, which is then
            // dropped, and the cache is left untouched.
            return remoteOfferResult
        }

        val sdkProducts = remoteOfferResult.products

        // If SDK products list is empty and BFF has products, use BFF products directly
        if (sdkProducts.isEmpty()) {
            // An empty SDK list falls back to the BFF list only when the BFF call succeeded with
            // products.
            if (bffCatalogResult is GetCatalogProductResult.Success &&
                bffCatalogResult.products.isNotEmpty()
            ) {
                // For example, with SDK [] and BFF [X, Y], the cache and the result both become
                // [X, Y].
                productsCache = bffCatalogResult.products
                // If both lists are empty, the empty SDK success below is returned and nothing is
                // cached, so the next call fetches again.
                return bffCatalogResult
            }
            // Otherwise return the empty SDK result
            return remoteOfferResult
        }

        // Safely unwrap BFF products
        val bffProducts = (bffCatalogResult as? GetCatalogProductResult.Success)?.products ?: emptyList()

        // Create a map of articleCode -> fareProfile from BFF products
        // Convert Pair<String, FareProfile?> list to Map, filtering out null fareProfile values
        val fareProfileMap = bffProducts
            .mapNotNull { bffProduct ->
                bffProduct.commonData.fareProfile?.let { fareProfile ->
                    bffProduct.commonData.articleCode to fareProfile
                }
            }
            .toMap()

        // Add fareProfile to SDK products by articleCode
        val enrichedProducts = sdkProducts.map { product ->
            val fareProfile = fareProfileMap[product.commonData.articleCode]
            // Null fare profiles were filtered out when building the map, so a null here means no
            // BFF product shares this article code. When several BFF products share an article
            // code, toMap keeps the last one.
            if (fareProfile != null) {
                // Use copy() for type safety to preserve all fields automatically
                val enrichedCommonData = product.commonData.copy(fareProfile = fareProfile)

                // Rebuild the product with the enriched common data, keeping its type
                when (product) {
                    is CatalogProductDomain.ProductWithZoneAndDate -> {
                        // Each branch copies the product as its own subtype so nothing but
                        // commonData changes. Because this when is used as a value without an else
                        // branch, a new product subtype must be added here for the code to
                        // compile.
                        product.copy(commonData = enrichedCommonData)
                    }
                    is CatalogProductDomain.ProductWithZoneNoDate -> {
                        product.copy(commonData = enrichedCommonData)
                    }
                    is CatalogProductDomain.ProductWithZoneAndQty -> {
                        product.copy(commonData = enrichedCommonData)
                    }
                    is CatalogProductDomain.ProductWithQty -> {
                        product.copy(commonData = enrichedCommonData)
                    }
                    is CatalogProductDomain.ProductNlp -> {
                        product.copy(commonData = enrichedCommonData)
                    }
                    is CatalogProductDomain.ProductNotAvailable -> {
                        product.copy(commonData = enrichedCommonData)
                    }
                }
            } else {
                // SDK products with no matching fare profile are kept unchanged, in their original
                // order.
                product
            }
        }

        // Add BFF products that are not in SDK products
        val additionalBffProducts = bffProducts.filter { bffProduct ->
            val existsInSdk = enrichedProducts.map { it.commonData.productId }
                .toSet()
                .contains(bffProduct.commonData.productId)
            // A BFF product is appended only when no SDK product has the same productId. This
            // compares productId, while fare profiles above are matched by articleCode.
            !existsInSdk
        }

        // SDK products come first, followed by the BFF extras in BFF order. For example, SDK ids
        // [A, B] and BFF ids [B, C] give [A, B, C], where A and B may carry BFF fare profiles.
        val mergedProducts = enrichedProducts + additionalBffProducts

        // Cache the merged catalog result
        productsCache = mergedProducts

        // Return the merged catalog
        return GetCatalogProductResult.Success(mergedProducts)
    }

    /**
     * Groups the catalog into categories and caches the grouping. Failures from the product fetch
     * are mapped one-to-one onto category results.
     */
    override suspend fun retrieveCatalogCategories(domain: SourceTypeDomain): GetCatalogCategoriesResult {
        Timber.d("[Tickets] Call retrieveCatalogCategories for $domain")
        val categories = categoriesCache
        // On a cache hit the domain objects are rebuilt on each call. The third argument is true
        // only for the NLPLUS category.
        return if (categories != null) {
            Timber.d("[Tickets] retrieveCatalogCategories from our cache")
            GetCatalogCategoriesResult.Success(
                categories.map {
                    CatalogCategoryDomain(
                        it.key,
                        it.value,
                        it.key == CategoryType.NLPLUS,
                    )
                },
            )
        } else {
            Timber.d("[Tickets] retrieveCatalogCategories from SDK")
            // This may be served from productsCache, so categories can be rebuilt without any SDK
            // call after the category cache is cleared.
            val result = retrieveCatalog(domain)

            when (result) {
                is GetCatalogProductResult.Success -> {
                    // TICKETS and PASS are seeded empty so they appear even when no product has
                    // those categories. The map keeps insertion order, so they come first,
                    // followed by other categories in the order they are first met.
                    val categories = mutableMapOf<CategoryType, List<CatalogProductDomain>>(
                        CategoryType.TICKETS to emptyList(),
                        CategoryType.PASS to emptyList(),
                    )
                    val products = result.products
                    // Check if NL+ is part of catalog from SDK
                    val checkNLP = products.any {
                        it.commonData.productId == ContractTariff.NAVIGO_LIBERTE_PLUS.productId ||
                            it.commonData.productId == ContractTariff.NAVIGO_LIBERTE_PLUS_ON_PASS.productId
                    }

                    if (checkNLP) {
                        Timber.d("[Tickets] NL+ is in catalog SDK")
                        val nlpTariffs = products.filter {
                            it.commonData.productId == ContractTariff.NAVIGO_LIBERTE_PLUS.productId ||
                                it.commonData.productId == ContractTariff.NAVIGO_LIBERTE_PLUS_ON_PASS.productId
                        }
                        // nlpTariffs cannot be empty here because any() just found a match, so
                        // index 0 is in range. This block only logs the product.
                        Timber.d("[Tickets] NL+ =  ${nlpTariffs[0]}")
                    }

                    // Grouping overwrites the seeded empty lists whenever products exist for
                    // TICKETS or PASS.
                    products.groupBy {
                        it.commonData.categoryType
                    }.forEach {
                        categories[it.key] = it.value
                    }

                    // When SDK does not send products for category NLPLUS mocked as empty list for the moment
                    if (!checkNLP && FeatureFlagRuntimeBehavior.isFeatureEnabled(RemoteFeatureFlag.NL_PLUS)) {
                        // The empty NLPLUS entry is added only when no NL+ product is present and
                        // the remote flag is on. NL+ products that are present are listed under
                        // their own categoryType.
                        categories[CategoryType.NLPLUS] = emptyList()
                    }

                    // The cache is the same mutable map that was filled above.
                    categoriesCache = categories
                    return GetCatalogCategoriesResult.Success(
                        categories.map {
                            CatalogCategoryDomain(
                                it.key,
                                it.value,
                                it.key == CategoryType.NLPLUS,
                            )
                        },
                    )
                }

                // Nothing is cached on any non-success result, so a later call goes back to the
                // product fetch.
                GetCatalogProductResult.CardIsFullError -> {
                    return GetCatalogCategoriesResult.CardIsFullError
                }

                is GetCatalogProductResult.Error -> {
                    return GetCatalogCategoriesResult.Error(result.failure)
                }

                GetCatalogProductResult.HasPendingOperation -> {
                    return GetCatalogCategoriesResult.HasPendingOperation
                }

                GetCatalogProductResult.TimeOut -> {
                    return GetCatalogCategoriesResult.TimeOut
                }
            }
        }
    }

    /**
     * Returns one category's products, building the category cache first if it is empty.
     */
    override suspend fun retrieveProductsInCategory(
        domain: SourceTypeDomain,
        categoryType: CategoryType,
    ): GetCatalogProductResult {
        Timber.d("[Tickets] Call retrieveProductsInCategory for $domain and $categoryType")
        val categories = categoriesCache
        return if (categories != null) {
            Timber.d("[Tickets] retrieveProductsInCategory from our cache")
            // A category missing from the cache gives an empty success, not an error.
            GetCatalogProductResult.Success(categories[categoryType] ?: emptyList())
        } else {
            Timber.d("[Tickets] retrieveProductsInCategory from SDK")
            when (val result = retrieveCatalogCategories(domain)) {
                GetCatalogCategoriesResult.CardIsFullError -> {
                    GetCatalogProductResult.CardIsFullError
                }

                is GetCatalogCategoriesResult.Error -> {
                    GetCatalogProductResult.Error(result.failure)
                }

                GetCatalogCategoriesResult.HasPendingOperation -> {
                    GetCatalogProductResult.HasPendingOperation
                }

                is GetCatalogCategoriesResult.Success -> {
                    // The list is read back from the category cache that retrieveCatalogCategories
                    // has just filled, not from the returned result. A missing category again
                    // gives an empty list.
                    GetCatalogProductResult.Success(
                        categoriesCache?.get(categoryType) ?: emptyList(),
                    )
                }

                GetCatalogCategoriesResult.TimeOut -> {
                    GetCatalogProductResult.TimeOut
                }
            }
        }
    }
}
