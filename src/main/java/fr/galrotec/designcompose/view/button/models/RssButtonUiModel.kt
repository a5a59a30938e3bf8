/*
 * Full button state where only content and onClick are required; the defaults give a small,
 * primary, enabled button that is not loading.
 */
package fr.galrotec.designcompose.view.button.models

data class RssButtonUiModel(
    val content: RssButtonContentUiModel,
    val size: RssButtonSizeUiModel = RssButtonSizeUiModel.SMALL,
    val theme: RssButtonThemeUiModel = RssButtonThemeUiModel.PRIMARY,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val loading: Boolean = false
)
