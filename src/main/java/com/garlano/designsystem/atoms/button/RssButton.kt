/*
 * Renders design-system buttons from a ButtonUiModel: RssButton dispatches on the model's subtype,
 * Button picks a filled, outlined or text variant, and IconButton wraps either the model's icon or
 * caller-given content. Each path first applies the model's test tag to the caller's modifier and
 * then passes that modifier down. Colours come from theme.style through buttonColors or
 * iconButtonColors. The variant comes separately from theme.type. Text buttons map their size once
 * and share it between the container and ButtonContent.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.garlano.designsystem.extension.testTagNullable
import com.garlano.designsystem.mapper.ButtonSizeUiModelMapper
import com.garlano.designsystem.theme.rssShape
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.atoms.button.ButtonTypeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel

@Composable
fun RssButton(
    buttonUiModel: ButtonUiModel,
    modifier: Modifier = Modifier,
) {
    // Both branches forward the caller's modifier unchanged, leaving tagging and sizing to the
    // specific composable.
    when (buttonUiModel) {
        is ButtonUiModel.Button -> Button(buttonUiModel, modifier)
        is ButtonUiModel.IconButton -> IconButton(buttonUiModel, modifier)
    }
}

@Composable
fun Button(buttonUiModel: ButtonUiModel.Button, modifier: Modifier = Modifier) {
    // The mapped size goes to both the container and ButtonContent, so the container and its
    // content use the same ButtonSize.
    val size = ButtonSizeUiModelMapper().map(buttonUiModel.size)
    // Applied before the variant is chosen, so all three variants carry the same tag.
    val modifierWithTestTag = modifier.testTagNullable(buttonUiModel.testTag)
    // Type and style are independent, so any variant can be combined with any colour style, for
    // example OUTLINED_BUTTON with a filled button's style.
    when (buttonUiModel.theme.type) {
        ButtonTypeUiModel.FILLED_BUTTON -> {
            // The filled variant receives the size through a parameter named buttonSize, while the
            // other two use size.
            RssFilledButton(
                onClick = buttonUiModel.onClick,
                modifier = modifierWithTestTag,
                enabled = buttonUiModel.enabled,
                colors = buttonColors(buttonUiModel.theme.style),
                buttonSize = size,
                shape = MaterialTheme.rssShape.rounded
            ) { ButtonContent(size, buttonUiModel.content) }
        }

        ButtonTypeUiModel.OUTLINED_BUTTON -> {
            RssOutlinedButton(
                onClick = buttonUiModel.onClick,
                modifier = modifierWithTestTag,
                enabled = buttonUiModel.enabled,
                colors = buttonColors(buttonUiModel.theme.style),
                size = size,
                shape =
                    MaterialTheme.rssShape.rounded,
            ) { ButtonContent(size, buttonUiModel.content) }
        }

        // Unlike the other two variants, no shape is passed here.
        ButtonTypeUiModel.TEXT_BUTTON -> {
            RssTextButton(
                onClick = buttonUiModel.onClick,
                modifier = modifierWithTestTag,
                enabled = buttonUiModel.enabled,
                colors = buttonColors(buttonUiModel.theme.style),
                size = size,
            ) { ButtonContent(size, buttonUiModel.content) }
        }
    }
}

@Composable
fun IconButton(buttonUiModel: ButtonUiModel.IconButton, modifier: Modifier = Modifier) {
    // Computed once so the same colours drive both the button container and the icon tint.
    val colors = iconButtonColors(buttonUiModel.theme.style)
    // The tag is applied first and then a fixed square of Spacing.sixUnits.
    val modifierWithTestTagAndSize =
        modifier
            .testTagNullable(buttonUiModel.testTag).size(Spacing.sixUnits)
    RssIconButton(
        onClick = buttonUiModel.onClick,
        modifier = modifierWithTestTagAndSize,
        enabled = buttonUiModel.enabled,
        colors = colors,
    ) {
        Icon(
            painterResource(
                buttonUiModel.icon.imageRes
            ),
            buttonUiModel.icon.contentDescription,
            tint =
                if (buttonUiModel.withTint) {
                    colors.contentColor
                } else {
                    Color.Unspecified
                },
        )
    }
}

/**
 * This overload draws caller-supplied content instead of the model's icon, so the model's icon and
 * withTint are not read here.
 */
@Composable
fun IconButton(
    buttonUiModel: ButtonUiModel.IconButton,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = iconButtonColors(buttonUiModel.theme.style)
    val modifierWithTestTagAndSize =
        modifier.testTagNullable(buttonUiModel.testTag).size(Spacing.sixUnits)
    RssIconButton(
        onClick = buttonUiModel.onClick,
        modifier = modifierWithTestTagAndSize,
        enabled = buttonUiModel.enabled,
        colors = colors,
        content = content,
    )
}

/**
 * Each preview renders the shared RssButtonPreviews twice, in default and night mode, on a grey
 * background.
 */
@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, backgroundColor = 0xFFAAAAAA)
@Composable
private fun RssButtonPreview() {
    com.garlano.designsystem.atoms.button.RssButtonPreviews()
}

@Preview(showBackground = true, backgroundColor = 0xFFAAAAAA)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES, backgroundColor = 0xFFAAAAAA)
@Composable
private fun RssIconButtonPreview() {
    // Calls the same previews as RssButtonPreview.
    com.garlano.designsystem.atoms.button.RssButtonPreviews()
}
