/*
 * Shows a full-screen error state for the traffic feature: a surface-coloured column with an
 * optional icon, title and subtitle stacked from the top, and one text button pinned to the
 * bottom. The caller supplies the button label as a string resource and the click callback. Each
 * optional piece is drawn only when its argument is non-null. A preview renders the view inside
 * the app theme.
 */
package fr.galrotec.feature.traffic.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * The preview passes only the required arguments, so icon, title and subtitle are all null and
 * only the button appears.
 */
@Preview(name = "TrafficError", showBackground = true)
@Composable
fun PreviewTrafficErrorContent() {
    RatpTheme {
        TrafficErrorContent(
            messageRes = android.R.string.ok,
            onButtonClicked = {}
        )
    }
}

@Composable
fun TrafficErrorContent(
    @StringRes messageRes: Int,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
    title: String? = null,
    subtitle: String? = null
) {
    // fillMaxSize gives the weighted spacer below some height to expand into. Padding follows
    // background, so the surface colour also covers the padded edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null iconRes skips the image entirely rather than reserving space for it. The null
        // contentDescription marks the image as decorative for accessibility services.
        iconRes?.let {
            Image(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u5),
                imageVector = ImageVector.vectorResource(id = it),
                contentDescription = null,
            )
        }

        // The title gets u3 top padding while the subtitle gets only u1, so the subtitle sits
        // tighter under the title than the title does under the icon.
        title?.let {
            Text(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u3),
                text = it,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineLarge
            )
        }

        subtitle?.let {
            Text(
                modifier = Modifier.padding(top = MaterialTheme.spacing.u1),
                text = it,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
        }

        // Weight 1 takes all leftover vertical space in the column, which pushes the button to the
        // bottom whichever optional items are present.
        Spacer(modifier = Modifier.weight(1f))

        // messageRes labels the button rather than any body text. It is wrapped as a resource so
        // the button resolves the string itself.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(messageRes)),
                onClick = onButtonClicked
            )
        )
    }
}
