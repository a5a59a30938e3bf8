package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing

/**
 * The dot beside a subscription step: filled with the primary colour while the step holds
 * something unread, outlined colour otherwise. Written from its caller (the step previews).
 */
@Composable
fun StepIndicator(itemHasUnreadMessage: Boolean) {
    Box(
        modifier = Modifier
            .size(MaterialTheme.spacing.u1)
            .background(
                if (itemHasUnreadMessage) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
                CircleShape,
            ),
    )
}
