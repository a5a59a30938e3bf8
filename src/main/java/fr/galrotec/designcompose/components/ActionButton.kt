/*
 * Draws the horizontal-dots overflow icon in the theme's outline color and calls onClick when the
 * icon is tapped.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.galrotec.designcompose.R

@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Icon(
        painterResource(R.drawable.ic_dots_horizontal),
        contentDescription = stringResource(R.string.common_accessibility_btn_overflow),
        modifier = modifier.clickable { onClick() },
        tint = MaterialTheme.colorScheme.outline
    )
}
