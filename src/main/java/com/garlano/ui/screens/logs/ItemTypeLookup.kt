/*
 * Maps a list index to the content type of the log there, which may be null.
 */
package com.garlano.ui.screens.logs

import com.garlano.designsystemmodels.feature.LogUiModel

private class ItemTypeLookup(
    private val contentType: (LogUiModel) -> Any?,
    private val items: List<LogUiModel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
