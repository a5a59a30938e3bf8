/*
 * Composable content for the map's bottom sheet. It turns one action handler into per-interaction
 * callbacks and passes them to HomeContent together with the current home UI state. Each callback
 * wraps its argument in the matching view model action.
 */
package fr.galrotec.feature.aroundme.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.galrotec.feature.aroundme.ui.model.BrandUiModel
import fr.galrotec.feature.aroundme.ui.model.ThematicUiModel
import fr.galrotec.feature.aroundme.viewmodel.AroundMeHomeViewModel

internal class MapBottomSheetContent(
    private val sheetState: AroundMeHomeViewModel.AroundMeHomeUiState,
    private val uiEventHandler: (AroundMeHomeViewModel.UiAction) -> Unit
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called inside a Column's content
     * block.
     */
    @Composable
    fun ColumnScope.composeContent() {
        // Keyed on uiEventHandler, so the same lambda instances are passed down on every
        // recomposition until the handler itself changes.
        val onTryAgain = remember(uiEventHandler) {
            { uiEventHandler(AroundMeHomeViewModel.UiAction.OnTryAgain) }
        }
        val onThematicTransportClicked = remember(uiEventHandler) {
            { uiEventHandler(AroundMeHomeViewModel.UiAction.OnThematicTransportClicked) }
        }
        val onThematicClicked = remember(uiEventHandler) {
            { thematic: ThematicUiModel ->
                uiEventHandler(AroundMeHomeViewModel.UiAction.OnThematicClicked(thematic))
            }
        }
        val onBrandClicked = remember(uiEventHandler) {
            { brand: BrandUiModel ->
                uiEventHandler(AroundMeHomeViewModel.UiAction.OnBrandClicked(brand))
            }
        }
        HomeContent(
            sheetState,
            onTryAgain,
            onThematicTransportClicked,
            onThematicClicked,
            onBrandClicked
        )
    }
}
