/*
 * Draws the inside of a button: a small progress spinner while loading, otherwise the label text,
 * optionally with an icon before or after it. ButtonContent animates between these two states and
 * picks the layout from the content model's variant. Two private helpers then draw the icon and
 * the text, taking their dimensions and text style from the shared ButtonSize, so both scale
 * together.
 */
package fr.galrotec.designcompose.view.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.values.ButtonSize
import fr.galrotec.library.core.model.TextContent

@Composable
internal fun ButtonContent(
    buttonSize: ButtonSize,
    content: RssButtonContentUiModel,
    isLoading: Boolean,
    loadingColor: Color,
) {
    // The lambda's own loading value is used, not isLoading, so that during a transition the
    // outgoing state still draws its own content while it fades out.
    AnimatedContent(
        targetState = isLoading,
        label = "Animated button loading",
    ) { loading ->
        if (loading) {
            // The padding sits inside the size, so the drawn ring is u3 minus twice u0_5 across;
            // loadingColor lets the caller match the spinner to the button's colors.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(MaterialTheme.spacing.u3)
                    .padding(MaterialTheme.spacing.u0_5),
                color = loadingColor,
                strokeWidth = 2.dp,
            )
        } else {
            when (content) {
                is RssButtonContentUiModel.TextAndIcon -> {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon is placed before or after the text depending on its gravity
                        if (content.icon.gravity == IconGravityUiModel.START) RssButtonContentIcon(
                            model = content.icon,
                            size = buttonSize,
                        )
                        RssButtonTextContent(
                            content = content.text,
                            size = buttonSize,
                        )
                        // START and END are checked separately, so any other gravity value shows
                        // the text alone with no icon.
                        if (content.icon.gravity == IconGravityUiModel.END) RssButtonContentIcon(
                            model = content.icon,
                            size = buttonSize,
                        )
                    }
                }

                is RssButtonContentUiModel.TextOnly -> {
                    RssButtonTextContent(
                        content = content.text,
                        size = buttonSize,
                    )
                }
            }
        }
    }
}

@Composable
private fun RssButtonContentIcon(
    model: RssButtonIconUiModel,
    size: ButtonSize,
    modifier: Modifier = Modifier,
) {
    // A null content description marks the icon as decorative, leaving the text to carry the
    // meaning; size() applies iconHeight to both width and height.
    Icon(
        painter = painterResource(model.resId),
        contentDescription = null,
        modifier = modifier.size(size.iconHeight)
    )
}

@Composable
private fun RssButtonTextContent(
    content: TextContent,
    size: ButtonSize,
    modifier: Modifier = Modifier
) {
    // The horizontal padding spaces the text from the button edges and from an icon on either
    // side.
    Box(
        modifier = modifier.padding(horizontal = size.textPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = content.getTextContent(),
            style = size.textStyle
        )
    }
}
