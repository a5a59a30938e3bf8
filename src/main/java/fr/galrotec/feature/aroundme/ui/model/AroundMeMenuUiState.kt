/*
 * Menu loading states for the around-me screen: loading, an error carrying its type, or a loaded
 * menu model.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable

@Stable
sealed interface AroundMeMenuUiState {

    data object Loading : AroundMeMenuUiState

    data class Error(
        val errorType: AroundMeErrorType,
    ) : AroundMeMenuUiState

    data class Success(
        val menu: MenuAroundMeUiModel,
    ) : AroundMeMenuUiState
}
