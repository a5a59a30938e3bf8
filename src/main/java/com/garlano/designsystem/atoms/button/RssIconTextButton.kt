/*
 * Draws a clickable row holding a tinted icon and a text label, both taken from an
 * IconTextButtonUiModel, on a rounded background in fixed secondary color tokens. The model
 * supplies the icon resource, its content description, the label text and the click callback; the
 * composable adds only styling and button semantics. The preview builds a sample model inside
 * RssNavigationTheme.
 */
package com.garlano.designsystem.atoms.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlano.designsystem.R
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.atoms.button.IconTextButtonUiModel
import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

@Composable
fun RssIconTextButton(
    model: IconTextButtonUiModel,
    modifier: Modifier = Modifier,
) {
    // Colors are read from resources during composition, so they follow the active configuration,
    // such as night resources, and the same colors are used on every call.
    val isSelectedBackground = colorResource(id = R.color.rss_navigation_token_bg_secondary)
    val iconColor = colorResource(id = R.color.rss_navigation_token_icon_secondary)
    val textColor = colorResource(id = R.color.rss_navigation_token_text_secondary)

    val shape = RoundedCornerShape(Spacing.oneUnit)
    // Order matters here: clickable sits before background and padding, so the touch target covers
    // the padded, colored area, not just the icon and text.
    Row(
        modifier = modifier
            .clickable(onClick = model.onClick)
            .semantics {
                // Marks the row as a button for accessibility services, since a plain Row with
                // clickable carries no role of its own.
                role = Role.Button
            }
            .background(isSelectedBackground, shape)
            .padding(
                start = Spacing.oneUnit,
                top = Spacing.halfUnit,
                end = Spacing.oneAndHalfUnit,
                bottom = Spacing.halfUnit,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The tint recolors the whole drawable with the token color, replacing its own colors.
        Icon(
            painter = painterResource(model.icon.imageRes),
            contentDescription = model.icon.contentDescription,
            tint = iconColor
        )
        // The row aligns children to the top, but this override centers the label against the
        // icon's height.
        Text(
            modifier = Modifier
                .padding(start = Spacing.oneUnit)
                .align(Alignment.CenterVertically),
            text = model.label.text,
            color = textColor,
            style = MaterialTheme.typography.displayLarge
        )
    }
}

@Preview
@Composable
fun RssIconTextButtonPreview() {
    RssNavigationTheme {
        // A null content description makes the icon decorative to accessibility, so only the label
        // is read out.
        val selectedModel = IconTextButtonUiModel(
            icon = ImageUiModel.Resource(R.drawable.ic_android_black_24dp, null),
            label = TextUiModel("Recharger"),
            onClick = {}
        )

        RssIconTextButton(
            modifier = Modifier.padding(16.dp),
            model = selectedModel,
        )
    }
}
