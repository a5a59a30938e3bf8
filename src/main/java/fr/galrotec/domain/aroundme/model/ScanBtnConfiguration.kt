/*
 * Chooses whether the scan button shows no text or shows the given label.
 */
package fr.galrotec.domain.aroundme.model

sealed interface ScanBtnConfiguration {
    data object NoText : ScanBtnConfiguration
    data class Text(val label: String) : ScanBtnConfiguration
}
