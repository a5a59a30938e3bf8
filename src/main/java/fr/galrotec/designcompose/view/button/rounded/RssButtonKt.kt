/*
 * Draws a pill-shaped Material 3 button whose content is either a small progress spinner or an
 * optional icon followed by optional text. Callers set colors, border, elevation, text style and
 * the click handler. The loading flag only swaps the content: the button still receives onClick,
 * so taps keep firing while the spinner shows. Two previews render the button with its default
 * colors.
 */
@file:JvmName("RssButtonKt")

package fr.galrotec.designcompose.view.button.rounded

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.SmartAlertColor

/**
 * onClick has no default and is not the last parameter, so callers must pass it by name. If text
 * and icon are both null and loading is false, the button has no content.
 */
@Composable
public fun RssButton(
  modifier: Modifier = Modifier,
  text: String? = null,
  icon: (@Composable () -> Unit)? = null,
  containerColor: Color = SmartAlertColor.urbanBlue,
  contentColor: Color = SmartAlertColor.white,
  border: BorderStroke? = null,
  elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
  onClick: () -> Unit,
  textStyle: TextStyle = LocalTextStyle.current,
  loading: Boolean = false,
  loadingColor: Color = SmartAlertColor.white,
): Unit {
  // wrapContentSize follows the caller's modifier, so the button hugs its content.
  // RoundedCornerShape(50) means 50 percent corners, which gives fully rounded pill ends.
  Button(
    modifier = modifier.`wrapContentSize`(),
    onClick = onClick,
    shape = RoundedCornerShape(50),
    // Disabled state keeps the container color and fades the content to half alpha
    colors = ButtonColors(containerColor = containerColor, contentColor = contentColor,
        disabledContainerColor = containerColor, disabledContentColor = contentColor.`copy`(alpha = 0.5f)),
    elevation = elevation,
    border = border,
    content = {
      if (loading) {
        // The 4dp padding inside the 24dp size leaves a 16dp ring. Icon and text are hidden, so
        // the button may change width while loading.
        CircularProgressIndicator(modifier = Modifier.`size`(24.dp).`padding`(4.dp), color = loadingColor,
            strokeWidth = 2.dp)
      } else {
        // The icon is placed before the text inside the button's row.
        icon?.invoke()
        // The text gets 5dp on each side, giving a 10dp total gap after the icon or button edge.
        if (text != null) {
          Text(modifier = Modifier.`padding`(horizontal = 5.dp), text = text, textAlign = TextAlign.Center,
              style = textStyle)
        }
      }
    }
  )
}

@Preview(group = "Buttons", name = "Rss base button without icon", showBackground = false)
@Composable
public fun RssButtonPreview(): Unit {
  RssButton(text = "Preview", onClick = {})
}

@Preview(group = "Buttons", name = "Rss base button with icon", showBackground = false)
@Composable
public fun RssButtonWithIconPreview(): Unit {
  // The empty icon lambda draws nothing, so this looks like the plain preview but takes the
  // non-null icon path.
  RssButton(text = "Preview", icon = { -> }, onClick = {})
}
