/*
 * Sealed choice of button content: text alone, or text with an icon.
 */
package fr.galrotec.designcompose.view.button.models

import fr.galrotec.library.core.model.TextContent

sealed interface RssButtonContentUiModel {

    data class TextOnly(
        val text: TextContent
    ) : RssButtonContentUiModel

    data class TextAndIcon(
        val text: TextContent,
        val icon: RssButtonIconUiModel
    ) : RssButtonContentUiModel
}
