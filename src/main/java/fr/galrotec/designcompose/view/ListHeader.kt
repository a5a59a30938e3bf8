/*
 * Draws a full-width list section heading. The TextContent and string-resource overloads turn
 * their input into a String and hand it to the String overload, which sets the colour, typography,
 * background, heading semantics and padding. A preview shows it inside the app theme.
 */
package fr.galrotec.designcompose.view

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.library.core.model.TextContent

@Composable
fun ListHeader(
    text: TextContent,
    modifier: Modifier = Modifier,
) {
    ListHeader(text = text.getTextContent(), modifier = modifier)
}

@Composable
fun ListHeader(
    @StringRes stringRes: Int,
    modifier: Modifier = Modifier,
) {
    ListHeader(text = stringResource(stringRes), modifier = modifier)
}

@Composable
fun ListHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The colour and text style are fixed here and not exposed as parameters, so callers can only
    // change layout through the modifier.
    val color = SmartAlertColor.black70

    val textStyle = MaterialTheme.typography.bodyMedium

    // Modifier order matters: the background and semantics come before the caller's modifier, so
    // they wrap whatever it adds, while the padding comes last and always insets the text by
    // spacing.u2.
    val headerModifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .semantics { heading() }
        .then(modifier)
        .padding(MaterialTheme.spacing.u2)

    Text(
        text = text,
        modifier = headerModifier,
        color = color,
        style = textStyle,
    )
}

@Preview(name = "ListHeader", group = "Generic view")
@Composable
fun ListHeaderPreview() {
    // The theme wrapper supplies the MaterialTheme values this heading reads.
    RatpTheme {
        ListHeader(text = "This is a header")
    }
}
