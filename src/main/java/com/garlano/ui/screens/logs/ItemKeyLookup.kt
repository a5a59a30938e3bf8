/*
 * Turns a list index into an item key by applying the key function to the log at that index.
 */
package com.garlano.ui.screens.logs

import com.garlano.designsystemmodels.feature.LogUiModel

private class ItemKeyLookup(
    private val key: (LogUiModel) -> Any,
    private val items: List<LogUiModel>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
