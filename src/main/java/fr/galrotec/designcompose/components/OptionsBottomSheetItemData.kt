/*
 * Bundles the data for one selectable item: a drawable resource icon, its text, an action callback
 * and optional trailing composable content.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.library.core.model.TextContent

data class OptionsBottomSheetItemData(
    @DrawableRes val icon: Int,
    val text: TextContent,
    val action: () -> Unit,
    val trailingContent: (@Composable (Modifier) -> Unit)? = null,
)
