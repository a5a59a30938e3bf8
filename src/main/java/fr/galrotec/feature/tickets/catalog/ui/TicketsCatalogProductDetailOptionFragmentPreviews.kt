package fr.galrotec.feature.tickets.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.feature.tickets.catalog.model.ProductDetailSelectionOptionUiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * All three options have optionSelected 1. Only the first has isOtherSelected true, so both the
 * other-selected and the plain layout appear together.
 */
@Composable
private fun optionsPreviewContent() {
    // The state parameter takes a flow, so the fixed list is wrapped in a MutableStateFlow.
    // Nothing here ever updates its value.
    CatalogProductDetailOptionsScreenContent(
        modifier = Modifier,
        state = MutableStateFlow(
            value = listOf(
                ProductDetailSelectionOptionUiState(
                    optionTitle = "persecuti",
                    optionSelected = 1,
                    optionOrther = "epicuri",
                    optionValue = "gubergren",
                    isOtherSelected = true,
                    onOptionSelected = {},
                ),
                ProductDetailSelectionOptionUiState(
                    optionTitle = "curabitur",
                    optionSelected = 1,
                    optionOrther = "laoreet",
                    optionValue = "sententiae",
                    isOtherSelected = false
                ) { },
                ProductDetailSelectionOptionUiState(
                    optionTitle = "molestiae",
                    optionSelected = 1,
                    optionOrther = "docendi",
                    optionValue = "conceptam",
                    isOtherSelected = false,
                    onOptionSelected = {},
                ),
            ),
        ),
    )
}
