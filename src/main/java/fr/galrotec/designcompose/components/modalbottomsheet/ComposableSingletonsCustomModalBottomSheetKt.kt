/*
 * Holds one composable lambda that draws a short rounded HorizontalDivider. Its size, colour and
 * shape come from the MaterialTheme spacing scale, the outline colour and the extra-small shape.
 */
package fr.galrotec.designcompose.components.modalbottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import fr.galrotec.designcompose.theme.spacing

internal object ComposableSingletonsCustomModalBottomSheetKt {
  /**
   * Padding comes before width, so the u1 top space sits outside the u5-wide bar. Clip then rounds
   * the line with the extraSmall shape, and thickness u0_5 sets its height.
   */
  internal val `lambda$1316902473`: @Composable () -> Unit = {
    HorizontalDivider(
      modifier = Modifier
        .padding(top = MaterialTheme.spacing.u1)
        .width(MaterialTheme.spacing.u5)
        .clip(MaterialTheme.shapes.extraSmall),
      color = MaterialTheme.colorScheme.outline,
      thickness = MaterialTheme.spacing.u0_5
    )
  }
}
