// Stand-in for Compose Unstyled's Text (com.composeunstyled, not served by the registry): the text drawn with the given style, the colour overriding the style's when given.
package com.composeunstyled

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
) {
    BasicText(text = text, modifier = modifier, style = if (color == Color.Unspecified) style else style.copy(color = color))
}
