/*
 * Shows a centered error block for the next-stops area: a headline, a short message and a retry
 * button. The button passes its clicks straight to the caller's onRetryClick. The caller's
 * modifier is applied first, then full width and u4 padding, so any padding the caller adds sits
 * outside that inner spacing. The preview draws the block inside RatpTheme with a retry that does
 * nothing.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.transit.R
import fr.galrotec.library.core.model.TextContent

@Composable
fun TransitNextStopsError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.u4),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.transit_next_stop_error_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(id = R.string.transit_next_stop_error_message),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )

        // The button builds its own Modifier instead of reusing the caller's, and its extra u1 top
        // padding makes its gap from the message u2 plus u1.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_retry),
                ),
                onClick = onRetryClick,
            ),
            modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
        )
    }
}

@Preview(
    name = "Next Stops Error",
    group = "Transit",
    showBackground = true,
)
@Composable
fun TransitNextStopsErrorPreview() {
    RatpTheme {
        // An empty lambda is enough here, because the preview only needs the layout and never
        // handles a click.
        TransitNextStopsError(onRetryClick = {})
    }
}
