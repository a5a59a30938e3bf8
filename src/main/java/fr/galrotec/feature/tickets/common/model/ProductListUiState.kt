/*
 * Holds the three states a product list screen can be in: loading, a loaded list of product items,
 * or an error message.
 */
package fr.galrotec.feature.tickets.common.model

import fr.galrotec.feature.tickets.catalog.model.ProductUiModel

sealed class ProductListUiState {
    data object Loading : ProductListUiState()
    data class Success(val productListItems: List<ProductUiModel>) : ProductListUiState()
    data class Error(val message: String) : ProductListUiState()
}
