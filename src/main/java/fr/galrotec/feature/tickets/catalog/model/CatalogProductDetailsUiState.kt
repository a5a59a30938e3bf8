/*
 * Holds the product details screen state: loading starts true, and the error and the details stay
 * null until they are set.
 */
package fr.galrotec.feature.tickets.catalog.model

import fr.galrotec.feature.tickets.common.model.TopBarIconUiState

data class CatalogProductDetailsUiState(
    val topBarIconUiState: TopBarIconUiState,
    val isLoading: Boolean = true,
    val errorReportIssueUrl: ProductDetailsErrorUiState? = null,
    val productDetails: ProductDetailsUiState? = null,
)
