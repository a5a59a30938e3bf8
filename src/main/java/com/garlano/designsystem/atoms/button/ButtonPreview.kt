/*
 * Renders Compose preview catalogs of RssButton inside RssNavigationTheme by expanding every
 * pairing of ButtonThemeUiModel and ButtonSizeUiModel entries into ButtonUiModel values.
 * Text-and-icon buttons are gathered into a list and drawn in a Column, and RssButtonPreviews
 * shows that column twice side by side, once enabled and once disabled. Icon buttons, one tinted
 * and one untinted per pairing, are drawn in a LazyColumn. Every click handler is empty, and each
 * test tag is built from the theme and size names.
 */
package com.garlano.designsystem.atoms.button

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlano.designsystem.R
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.atoms.button.ButtonContentUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonIconUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonSizeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonThemeUiModel
import com.garlano.designsystemmodels.atoms.button.ButtonUiModel
import com.garlano.designsystemmodels.atoms.button.IconGravityUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

//region Rss Buttons
@Composable
fun ButtonPreviews(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) = RssNavigationTheme {

    // One icon model is shared by every text button built in this call, always placed at START
    // gravity.
    val buttonIconUiModel = ButtonIconUiModel(
        ImageUiModel.Resource(
            R.drawable.ic_android_black_24dp,
            null
        ),
        IconGravityUiModel.START
    )

    // The list is filled theme first, then size, so the buttons come out grouped by theme; for
    // example, 2 themes and 3 sizes give 6 buttons. Each label and tag uses the enum entries'
    // toString values.
    val buttons = mutableListOf<ButtonUiModel>()

    ButtonThemeUiModel.entries.forEach { theme ->
        ButtonSizeUiModel.entries.forEach { size ->
            buttons += ButtonUiModel.Button(
                content = ButtonContentUiModel.TextAndIcon(
                    TextUiModel("$theme $size"),
                    buttonIconUiModel
                ),
                size = size,
                theme = theme,
                onClick = {
                    // No op function for preview
                },
                enabled = isEnabled,
                testTag = "preview_button_${theme}_$size"
            )
        }
    }

    // A plain Column composes every button at once, so the whole list is drawn without scrolling.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.oneUnit),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        buttons.forEach { RssButton(it) }
    }
}

/**
 * Both previews share the same grey background and differ only in night mode.
 */
@Composable
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true)
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true, uiMode = UI_MODE_NIGHT_YES)
fun RssButtonPreviews(modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // A weight of 0.5 on each column splits the width left after the 16dp spacer evenly, so
        // the enabled and disabled copies line up row by row.
        ButtonPreviews(modifier = Modifier.weight(0.5f), isEnabled = true)
        Spacer(modifier = Modifier.width(16.dp))
        ButtonPreviews(modifier = Modifier.weight(0.5f), isEnabled = false)
    }
}
//endregion

//region Rss Icon Buttons
@Composable
fun IconButtonPreviews(modifier: Modifier = Modifier) = RssNavigationTheme {
    val buttons = mutableListOf<ButtonUiModel>()

    // Here size is the outer loop, and each pairing adds two buttons, tinted first, so the list
    // holds twice the number of theme and size pairings. Size reaches the models only through
    // their test tags, which the "tint" segment keeps distinct.
    ButtonSizeUiModel.entries.forEach { size ->
        ButtonThemeUiModel.entries.forEach { theme ->
            buttons += ButtonUiModel.IconButton(
                icon = ImageUiModel.Resource(
                    R.drawable.ic_android_black_24dp,
                    null
                ),
                withTint = true,
                theme = theme,
                onClick = {
                    // No op function for preview
                },
                enabled = true,
                testTag = "preview_icon_button_tint_${theme}_$size"
            )
            buttons += ButtonUiModel.IconButton(
                icon = ImageUiModel.Resource(
                    R.drawable.ic_android_black_24dp,
                    null
                ),
                withTint = false,
                theme = theme,
                onClick = {
                    // No op function for preview
                },
                enabled = true,
                testTag = "preview_icon_button_${theme}_$size"
            )
        }
    }

    // LazyColumn composes only the items in view, so the longer icon list can scroll within the
    // preview.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.oneUnit),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(buttons) { RssButton(it) }
    }
}

@Composable
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true)
@Preview(backgroundColor = 0xFFAAAAAA, showBackground = true, uiMode = UI_MODE_NIGHT_YES)
private fun RssIconButtonPreviews() {
    // Uses the default Modifier, so the list takes only the space its content needs.
    IconButtonPreviews()
}
//endregion
