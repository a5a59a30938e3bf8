/*
 * A lazy list item that only adds 124 dp of empty vertical space, kept in a field so the same
 * lambda is reused.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@JvmField
internal val missingContractsHistorySpacerItem: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(Modifier.height(124.dp))
    }
