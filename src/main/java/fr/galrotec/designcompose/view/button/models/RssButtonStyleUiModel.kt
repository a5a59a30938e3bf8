/*
 * A closed set of eight button styles as singleton objects, so a when over them can be exhaustive
 * without an else branch.
 */
package fr.galrotec.designcompose.view.button.models

sealed interface RssButtonStyleUiModel {
    data object Primary : RssButtonStyleUiModel
    data object PrimaryIdfm : RssButtonStyleUiModel
    data object Secondary : RssButtonStyleUiModel
    data object SecondaryOnPrimary : RssButtonStyleUiModel
    data object Tertiary : RssButtonStyleUiModel
    data object TertiaryIdfm : RssButtonStyleUiModel
    data object TertiaryOnPrimary : RssButtonStyleUiModel
    data object PrimaryOnPrimary : RssButtonStyleUiModel
}
