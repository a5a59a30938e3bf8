package fr.galrotec.feature.tickets.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import fr.galrotec.designcompose.theme.spacing

// Written from its caller (the subscription step preview of TicketsNlpComponent.kt): a dot that is
// drawn in the primary colour while the item has an unread message, in the outline colour otherwise.
@Composable
internal fun StepIndicator(itemHasUnreadMessage: Boolean) {
    Box(
        modifier = Modifier
            .size(MaterialTheme.spacing.u1)
            .clip(CircleShape)
            .background(
                if (itemHasUnreadMessage) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
            ),
    )
}
