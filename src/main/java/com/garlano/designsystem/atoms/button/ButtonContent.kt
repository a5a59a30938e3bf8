/*
 * Draws a button's inner content from its ui model: an icon, a text, or both, with sizes, text
 * style and padding taken from the ButtonSize. ButtonContent picks the layout for each model
 * variant and delegates to ButtonIconContent and ButtonTextContent, which emit their composables
 * into whatever layout the caller provides, so their order of calls is the visual order. A preview
 * renders the shared button previews in light and night mode.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.garlano.designsystem.atoms.image.RssImage
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.IconGravityUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel

@Composable
fun ButtonContent(
    buttonSize: ButtonSize,
    content: ButtonContentUiModel
) {
    when (content) {
        is ButtonContentUiModel.TextAndIcon -> {
            // Falls back to the visible text when no explicit description is set, so the text node
            // always gets a description.
            val contentDescription = content.text.contentDescription ?: content.text.text
            // START draws the icon before the text and END after it; any other gravity draws no
            // icon.
            if (content.icon.iconGravityUiModel == IconGravityUiModel.START) {
                ButtonIconContent(content.icon.image, buttonSize)
            }
            ButtonTextContent(
                text = content.text.text,
                textStyle = buttonSize.textStyle,
                textPadding = buttonSize.textPadding,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    this.contentDescription = contentDescription
                }
            )
            if (content.icon.iconGravityUiModel == IconGravityUiModel.END) {
                ButtonIconContent(content.icon.image, buttonSize)
            }
        }

        is ButtonContentUiModel.SoloIcon -> {
            ButtonIconContent(content.image, buttonSize)
        }

        is ButtonContentUiModel.SoloText -> {
            ButtonTextContent(
                text = content.text.text,
                textStyle = buttonSize.textStyle,
                textPadding = buttonSize.textPadding,
            )
        }
    }
}

@Suppress("SpreadOperator")
@Composable
private fun ButtonIconContent(
    model: ImageUiModel,
    size: ButtonSize,
    modifier: Modifier = Modifier
) {
    // The icon is a square of iconHeight on each side, whether it comes from a resource or a
    // remote image.
    val finalModifier = modifier.size(size.iconHeight)
    when (model) {
        is ImageUiModel.Resource -> {
            Icon(
                painter = painterResource(model.imageRes),
                contentDescription = model.contentDescription,
                modifier = finalModifier
            )
        }

        is ImageUiModel.Remote -> {
            // Remote images scale to fill the width of that square.
            RssImage(
                model,
                finalModifier,
                ContentScale.FillWidth
            )
        }
    }
}

@Composable
private fun ButtonTextContent(
    text: String,
    textStyle: TextStyle,
    textPadding: Dp,
    modifier: Modifier = Modifier
) {
    // The box centres the text and pads it horizontally only, by the size's textPadding.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.padding(horizontal = textPadding)
    ) {
        Text(
            text = text,
            style = textStyle
        )
    }
}

@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true)
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun RssButtonPreview() {
    ButtonPreviews()
}
