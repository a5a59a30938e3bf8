/*
 * Renders the log at a given lazy-list index as a top-aligned column holding the entry with a
 * divider beneath it.
 */
package com.garlano.ui.screens.logs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.garlano.designsystemmodels.feature.LogUiModel

private class ItemContent(private val items: List<LogUiModel>) :
    @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list is captured at construction, so the lazy list's item count must match its size
        // or this lookup goes out of range.
        val log = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LogItem(log)
            HorizontalDivider()
        }
    }
}
