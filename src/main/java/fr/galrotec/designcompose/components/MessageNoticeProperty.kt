/*
 * Groups the color, icon and text resource values used to display a message notice.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import fr.galrotec.library.core.model.TextContent

/**
 * Int fields hold Android resource IDs, not resolved colors or drawables; the annotations only
 * guide lint.
 */
data class MessageNoticeProperty(
    @ColorRes val backgroundTintColor: Int,
    @DrawableRes val iconRes: Int,
    val title: TextContent,
    @ColorRes val titleColorRes: Int,
    val message: TextContent
)
