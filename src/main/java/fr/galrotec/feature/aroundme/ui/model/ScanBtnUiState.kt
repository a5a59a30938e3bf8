/*
 * Scan button state: a label to show, or no text.
 */
package fr.galrotec.feature.aroundme.ui.model

sealed interface ScanBtnUiState {
    data class Text(val label : String) : ScanBtnUiState
    data object NoText : ScanBtnUiState
}
