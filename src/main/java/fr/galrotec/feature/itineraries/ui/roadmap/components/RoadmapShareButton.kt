/*
 * Builds the roadmap's share action as a tertiary design-system button with a share icon placed
 * before its label, forwarding clicks to the caller's callback, while screen readers get a
 * dedicated accessibility string instead of the visible text.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.itineraries.R
import fr.galrotec.library.core.model.TextContent

@Composable
internal fun RoadmapShareButton(
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val accessibility = stringResource(R.string.roadmap_share_accessibility)

    RssButton(
        uiModel = RssButtonUiModel(
            content = RssButtonContentUiModel.TextAndIcon(
                text = TextContent.TextResource(R.string.roadmap_share),
                icon = RssButtonIconUiModel(
                    resId = R.drawable.ic_share,
                    gravity = IconGravityUiModel.START,
                ),
            ),
            theme = RssButtonThemeUiModel.TERTIARY,
            onClick = onShareClick,
        ),
        modifier = modifier.clearAndSetSemantics {
            // clearAndSetSemantics drops the semantics the button's content would otherwise
            // expose, such as its visible label, so screen readers announce only this string.
            contentDescription = accessibility
        },
    )
}

@Preview(name = "Roadmap Share Button", showBackground = true, group = "Roadmap")
@Composable
fun RoadmapShareButtonPreview() {
    RatpTheme {
        // An empty lambda is enough here because the preview only renders the button.
        RoadmapShareButton(onShareClick = {})
    }
}
