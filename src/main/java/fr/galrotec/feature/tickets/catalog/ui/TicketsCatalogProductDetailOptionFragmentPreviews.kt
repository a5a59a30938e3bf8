/*
 * Previews the product detail options screen by giving CatalogProductDetailOptionsScreenContent a
 * MutableStateFlow seeded with three ProductDetailSelectionOptionUiState entries. Nothing emits to
 * the flow afterwards, so the screen shows one frozen state. Each entry has its own id and no-op
 * action.
 */
package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.feature.tickets.catalog.model.ProductDetailSelectionOptionUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * All three options have quantity 1. Only the first has isSelected true, so both the
 * selected and the plain layout appear together.
 */
@Composable
private fun optionsPreviewContent() {
    // The second entry passes its no-op callback as a trailing lambda, which Kotlin binds to the
    // constructor's last parameter. The other two entries name action explicitly.
    CatalogProductDetailOptionsScreenContent(
        modifier = Modifier,
        uiFlow = MutableStateFlow(
            value = listOf(
                ProductDetailSelectionOptionUiState(
                    title = "persecuti",
                    quantity = 1,
                    id = "epicuri",
                    trailingText = "gubergren",
                    isSelected = true,
                    action = {},
                ),
                ProductDetailSelectionOptionUiState(
                    title = "curabitur",
                    quantity = 1,
                    id = "laoreet",
                    trailingText = "sententiae",
                    isSelected = false
                ) { },
                ProductDetailSelectionOptionUiState(
                    title = "molestiae",
                    quantity = 1,
                    id = "docendi",
                    trailingText = "conceptam",
                    isSelected = false,
                    action = {},
                ),
            ),
        ),
    )
}
