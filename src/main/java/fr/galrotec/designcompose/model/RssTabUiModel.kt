/*
 * Describes one tab by an optional drawable icon, its text and its typed tab value.
 */
package fr.galrotec.designcompose.model

import androidx.annotation.DrawableRes
import fr.galrotec.library.core.model.TextContent

data class RssTabUiModel<T>(
    @DrawableRes val icon: Int?,
    val text: TextContent,
    val tab: T,
)
