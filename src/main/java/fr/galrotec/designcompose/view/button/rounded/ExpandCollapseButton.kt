/*
 * Draws a text button with an icon and a label side by side, for expanding or collapsing
 * something. It holds no state of its own. The caller passes expanded, which picks the label, and
 * rotation, which turns the icon. Nothing here links the two, so the caller must keep them
 * consistent.
 */
package fr.galrotec.designcompose.view.button.rounded

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import fr.galrotec.designcompose.theme.spacing

@Composable
fun ExpandCollapseButton(
  expanded: Boolean,
  onClick: () -> Unit,
  rotation: Float,
  @DrawableRes iconRes: Int,
  @StringRes expandedTextRes: Int,
  @StringRes collapsedTextRes: Int,
  modifier: Modifier = Modifier,
) {
  TextButton(
    modifier = modifier,
    onClick = onClick,
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(
        imageVector = ImageVector.vectorResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier.graphicsLayer {
          rotationZ = rotation
        },
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary),
      )

      Text(
        text = stringResource(id = if (expanded) expandedTextRes else collapsedTextRes),
        color = MaterialTheme.colorScheme.onSecondary,
        style = MaterialTheme.typography.headlineSmall,
      )
    }
  }
}
