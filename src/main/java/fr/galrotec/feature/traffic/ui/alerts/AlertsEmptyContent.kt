/*
 * Shows the empty state of the alerts screen. An illustration, a centered title and a description
 * stack at the top of a full-size, surface-colored column, and a button sits at the bottom and
 * calls the caller's callback. The composable keeps no state of its own; its only behavior is the
 * click lambda it passes to the button. A preview renders it inside the app theme with a no-op
 * callback.
 */
package fr.galrotec.feature.traffic.ui.alerts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.traffic.R
import fr.galrotec.library.core.model.TextContent

@Composable
internal fun AlertsEmptyContent(onAddAlertClicked: () -> Unit) {
    // The background comes before the padding in the chain, so the surface color also fills the
    // padded edges rather than only the inner content area.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it and rely on the title and description texts.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_alert_add_new),
            contentDescription = null,
            modifier = Modifier.padding(top = MaterialTheme.spacing.u5),
        )
        Text(
            text = stringResource(R.string.traffic_alert_situation_empty_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u3),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.traffic_alert_empty_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.u1),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )

        // This weighted spacer takes all the height the column has left, which pushes the button
        // to the bottom edge; it works because fillMaxSize gives the column spare height.
        Spacer(Modifier.weight(1F))
        // The label is passed as a resource-backed TextContent, and the click goes straight to
        // onAddAlertClicked with nothing added.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.myalerts_accessibility_btn_add),
                ),
                onClick = onAddAlertClicked,
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AlertsEmptyContentPreview() {
    RatpTheme {
        // The empty lambda makes the button inert in the preview.
        AlertsEmptyContent(
            onAddAlertClicked = {},
        )
    }
}
