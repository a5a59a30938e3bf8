/*
 * Draws a clickable icon inside a thin circular outline. The caller supplies the click handler,
 * the drawable and its accessibility text; the border color, border width and icon tint come from
 * the theme. The preview shows it with a sample calendar icon.
 */
package fr.galrotec.designcompose.view.button.rounded

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing

@Composable
fun CircleIconButton(
  onClick: () -> Unit,
  @DrawableRes iconRes: Int,
  contentDescription: String?,
  modifier: Modifier = Modifier,
) {
  // The border is appended after the caller's modifier, so padding the caller adds sits outside
  // the circle, and a size set there decides the circle's diameter.
  IconButton(
    modifier = modifier.border(
      width = MaterialTheme.spacing.u0_125,
      color = SmartAlertColor.black15,
      shape = CircleShape,
    ),
    onClick = onClick,
  ) {
    Icon(
      painter = painterResource(id = iconRes),
      contentDescription = contentDescription,
      tint = MaterialTheme.colorScheme.primary,
    )
  }
}

@Preview
@Composable
fun CircleIconButtonPreview() {
  // The preview is wrapped in RatpTheme so that the MaterialTheme values the button reads are
  // resolved inside it.
  RatpTheme {
    CircleIconButton(
      iconRes = R.drawable.ic_calendar,
      contentDescription = "description",
      onClick = {},
    )
  }
}
