/*
 * Builds the header of a bottom sheet for an address: a title with an optional subtitle on the
 * leading side and a small secondary button below them. The public AroundMeAddressHeader fills the
 * slots of BottomSheetHeader with two private composables and passes the close and action
 * callbacks through unchanged. The previews render the header inside RatpTheme using title and
 * subtitle pairs from LabelsPreviewParameterProvider.
 */
package fr.galrotec.feature.aroundme.ui.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.aroundme.R
import fr.galrotec.library.core.model.TextContent

/**
 * The modifier goes only to BottomSheetHeader, so it sizes or decorates the whole header and not
 * its inner slots.
 */
@Composable
fun AroundMeAddressHeader(
    title: String,
    subtitle: String?,
    onCloseClick: () -> Unit,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomSheetHeader(
        onCloseClick = onCloseClick,
        modifier = modifier,
        leadingContent = { AroundMeAddressHeaderContent(title = title, subtitle = subtitle) },
        bottomContent = { AroundMeItinerariesButton(onActionClick = onActionClick) },
    )
}

/**
 * Compose renders one preview for each pair the provider yields, with the first item as the title
 * and the second as the subtitle.
 */
@Composable
@Preview(group = "AroundMe", name = "AddressHeader")
fun AroundMeAddressHeaderPreview(
    @PreviewParameter(LabelsPreviewParameterProvider::class) labels: Pair<String, String>,
) {
    RatpTheme {
        AroundMeAddressHeaderPreviewContent(labels = labels)
    }
}

@Composable
private fun AroundMeAddressHeaderContent(title: String, subtitle: String?) {
    // spacedBy puts gaps only between children, so when the subtitle is absent no gap is left
    // under the title.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                // Title and subtitle are read as a single accessibility node
                .semantics(mergeDescendants = true) {
                },
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is capped at two lines, and longer text is cut with an ellipsis.
        Text(
            text = title,
            color = MaterialTheme.colorScheme.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineSmall,
        )
        // A null subtitle leaves out the second Text entirely, so the column then holds only the
        // title.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
private fun AroundMeItinerariesButton(onActionClick: () -> Unit) {
    // The label is a string resource wrapped in TextContent, and START gravity puts the launch
    // icon before that text.
    RssButton(
        uiModel =
            RssButtonUiModel(
                content =
                    RssButtonContentUiModel.TextAndIcon(
                        text =
                            TextContent.TextResource(
                                resourceId = R.string.around_me_itineraries
                            ),
                        icon =
                            RssButtonIconUiModel(
                                resId = R.drawable.ic_launch_ri,
                                gravity = IconGravityUiModel.START,
                            ),
                    ),
                size = RssButtonSizeUiModel.SMALL,
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onActionClick,
            ),
    )
}

/**
 * The Pair type has a non-null second value, so every preview shows the subtitle branch and never
 * the title-only layout.
 */
@Composable
private fun AroundMeAddressHeaderPreviewContent(labels: Pair<String, String>) {
    AroundMeAddressHeader(
        title = labels.first,
        subtitle = labels.second,
        onCloseClick = {},
        onActionClick = {},
    )
}
