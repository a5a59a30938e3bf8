package fr.galrotec.designcompose.view.container

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Typed with a ColumnScope receiver so it can be passed as content; draws nothing.
 */
private val emptySheetContent: @Composable ColumnScope.() -> Unit = {}

private val rssBottomSheetPreviewContent = @Composable { RssBottomSheet(content = emptySheetContent) }
