/*
 * Renders an information message as a row with a help icon followed by the text, both in the same
 * color, which defaults to the theme's primary color. The icon is decorative, so assistive
 * technology announces only the text. A preview shows it with placeholder text.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.tooling.preview.datasource.SmallLoremIpsum

/**
 * Creates an information message.
 *
 * @param text text of the information message to display.
 * @param modifier [Modifier] to be applied to the [InfoMessage].
 * @param color The color to apply to the message.
 */
@Composable
fun InfoMessage(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    // Top alignment keeps the icon beside the first line of the text when the message wraps onto
    // several lines.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
    ) {
        // The empty clearAndSetSemantics block removes the icon from the semantics tree, so a
        // screen reader does not announce it.
        Image(
            painter = painterResource(R.drawable.ic_help),
            colorFilter = ColorFilter.tint(color),
            contentDescription = null,
            modifier = Modifier
                .clearAndSetSemantics {}
                .size(MaterialTheme.spacing.u2),
        )
        // Values set in paddedTextStyle override the matching values of labelMedium, because merge
        // favors the style passed in.
        Text(
            text = text,
            color = color,
            style = MaterialTheme.typography.labelMedium.merge(paddedTextStyle),
        )
    }
}

/**
 * The text comes from the SmallLoremIpsum preview parameter provider, which gives one preview per
 * value it supplies.
 */
@Composable
@Preview(name = "Info message", group = "RI", showBackground = true)
fun InfoMessagePreview(
    @PreviewParameter(SmallLoremIpsum::class) text: String,
) {
    RatpTheme {
        InfoMessage(
            text = text,
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
        )
    }
}
