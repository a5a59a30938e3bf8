// Stand-in for com.composables:core (Compose Unstyled, not served by the registry): the sheet's drag handle, drawn by the modifier it is given.
package com.composables.core

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DragIndication(modifier: Modifier = Modifier) {
    Box(modifier)
}
