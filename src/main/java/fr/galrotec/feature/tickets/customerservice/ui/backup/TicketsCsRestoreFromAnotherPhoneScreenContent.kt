package fr.galrotec.feature.tickets.customerservice.ui.backup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.galrotec.designcompose.theme.spacing

/**
 * Both spacers give the same u2 gap. The LazyItemScope receiver means they can only be called
 * inside a lazy list item.
 */
@Composable
private fun LazyItemScope.buildSpacerItemFirst() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
}

@Composable
private fun LazyItemScope.buildSpacerItemSecond() {
    Spacer(modifier = Modifier.height(MaterialTheme.spacing.u2))
}
