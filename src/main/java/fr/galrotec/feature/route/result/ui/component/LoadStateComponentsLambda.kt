/*
 * Holds a composable that stacks three ResultLoader rows in a top-aligned Column. Each row is
 * wrapped in key(index), so Compose identifies it by its index from the inclusive range 0..2.
 */
package fr.galrotec.feature.route.result.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object LoadStateComponentsLambda {
    val content: @Composable () -> Unit = {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
            IntRange(0, 2).forEach { index ->
                key(index) {
                    // Skipping index 0 puts dividers only between rows, two in total.
                    if (index != 0) {
                        HorizontalDivider(color = Color(0xFFE5E5E5))
                    }
                    // The flag alternates true, false, true across indices 0, 1, 2.
                    ResultLoader(index % 2 == 0)
                }
            }
        })
    }
}
