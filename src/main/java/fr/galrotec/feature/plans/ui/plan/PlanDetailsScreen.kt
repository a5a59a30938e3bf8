/*
 * Renders a placeholder plan-details screen: a fixed title centered on the screen, with no
 * parameters or state.
 */
package fr.galrotec.feature.plans.ui.plan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.composeunstyled.Text

@Composable
fun PlanDetailsScreen() {
    // Filling the whole size lets Center alignment place the title in the middle of the screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = "Plan Details", style = MaterialTheme.typography.displayLarge)
    }
}
