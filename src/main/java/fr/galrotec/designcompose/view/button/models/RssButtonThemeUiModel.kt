/*
 * Fixes which variant and colour style each button theme draws with, so callers pick one constant
 * and read both from it.
 */
package fr.galrotec.designcompose.view.button.models

/**
 * A button theme pairs the button variant (filled, outlined, text) with its colour style.
 */
enum class RssButtonThemeUiModel(
    val type: RssButtonTypeUiModel,
    val style: RssButtonStyleUiModel,
) {
    /**
     * Each of the eight styles belongs to exactly one constant, so a style maps back to a single
     * theme; FILLED and TEXT have three themes each, OUTLINED two.
     */
    PRIMARY(RssButtonTypeUiModel.FILLED, RssButtonStyleUiModel.Primary),
    PRIMARY_ON_PRIMARY(RssButtonTypeUiModel.FILLED, RssButtonStyleUiModel.PrimaryOnPrimary),
    PRIMARY_IDFM(RssButtonTypeUiModel.FILLED, RssButtonStyleUiModel.PrimaryIdfm),
    SECONDARY(RssButtonTypeUiModel.OUTLINED, RssButtonStyleUiModel.Secondary),
    SECONDARY_ON_PRIMARY(RssButtonTypeUiModel.OUTLINED, RssButtonStyleUiModel.SecondaryOnPrimary),
    TERTIARY(RssButtonTypeUiModel.TEXT, RssButtonStyleUiModel.Tertiary),
    TERTIARY_ON_PRIMARY(RssButtonTypeUiModel.TEXT, RssButtonStyleUiModel.TertiaryOnPrimary),
    TERTIARY_IDFM(RssButtonTypeUiModel.TEXT, RssButtonStyleUiModel.TertiaryIdfm),
}
