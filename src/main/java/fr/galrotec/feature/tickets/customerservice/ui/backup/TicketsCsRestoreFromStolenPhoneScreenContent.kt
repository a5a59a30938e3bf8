package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing

/**
 * Usable only inside lazy list items. The gap follows the theme's u2 spacing.
 */
@Composable
private fun LazyItemScope.buildSpacerItem() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
}
