package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * A placeholder block, sized by [modifier], that stands for content still loading (the personal
 * data fields draw one per missing value and button). Written from those callers.
 */
@Composable
fun VerticalSpaceLoading(modifier: Modifier, cornerShape: Shape) {
    Spacer(modifier = modifier.background(MaterialTheme.colorScheme.outline.copy(alpha = 0.2f), cornerShape))
}
