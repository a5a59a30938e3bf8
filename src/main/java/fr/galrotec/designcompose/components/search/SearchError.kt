/*
 * Shows a full-screen search error state. It hides the soft keyboard, then stacks a decorative
 * icon, a headline title and a centred subtitle at the top, and pins a text-only retry button to
 * the bottom. The icon and all the text come from resource ids, and the button's click calls
 * onRetry directly.
 */
package fr.galrotec.designcompose.components.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

@Composable
fun SearchError(
    onRetry: () -> Unit,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @StringRes labelRes: Int,
    modifier: Modifier = Modifier,
) {
    // The controller is null when no software keyboard is available, and the safe call then skips
    // hiding; the hide runs on every composition of this function, not only the first.
    val keyboardController = LocalSoftwareKeyboardController.current
    keyboardController?.hide()
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Size is applied before padding, so the spacing.u4 top padding is taken out of the 125 dp
        // box and the icon is drawn in the remaining space; the null content description marks the
        // image as decorative.
        Image(
            painter = painterResource(iconRes),
            modifier = Modifier.size(125.dp).padding(top = MaterialTheme.spacing.u4),
            contentDescription = null,
        )
        Text(
            modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
            text = stringResource(titleRes),
            style = MaterialTheme.typography.headlineLarge.merge(
                paddedTextStyle
            ),
            color = MaterialTheme.colorScheme.onSurface,
        )

        Text(
            text = stringResource(subtitleRes),
            modifier = Modifier.padding(
                horizontal = MaterialTheme.spacing.u2,
                vertical = MaterialTheme.spacing.u1
            ),
            style = MaterialTheme.typography.bodyLarge.merge(
                paddedTextStyle
            ),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )

        // The column fills the available size, so this weighted spacer takes all leftover height
        // and pushes the retry button down to the bottom edge.
        Spacer(Modifier.weight(1f))

        // The label resource is wrapped as TextContent so RssButton shows text only, and onRetry
        // is passed through unchanged as the click handler.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(labelRes)),
                onClick = onRetry
            ),
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.u3)
        )

    }
}
