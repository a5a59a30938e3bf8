/*
 * Renders the header of a bottom sheet that shows transit details from a
 * TransitDetailsUiState.Success value, and adds a preview of it. The header only reads the state
 * and holds none of its own. It passes the close callback to BottomSheetHeader and wires the
 * bookmark callback into a button in the sheet's bottom slot. The leading content stacks the zone
 * title above a row with the line icon and the transit name. The bookmark button's text and icon
 * are chosen from state.isBookmark on each recomposition.
 */
package fr.galrotec.feature.transit.details.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import fr.galrotec.designcompose.components.BottomSheetHeader
import fr.galrotec.designcompose.components.BusinessModeLineIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.details.ui.model.TransitDetailsUiState
import fr.galrotec.feature.transit.helpers.TransitDetailsSuccessStateProvider
import fr.galrotec.feature.transit.views.TransitZoneTitle
import fr.galrotec.library.core.model.TextContent

/**
 * Header of the transit details surface: zone title and line + name labels, plus the
 * bookmark action.
 *
 * The line icon and name row is exposed as a single accessibility node carrying the
 * transit name labels' accessibility name.
 *
 * @param state A successfully rendered [TransitDetailsUiState.Success].
 * @param onCloseClick Invoked when the user dismisses the sheet.
 * @param onBookmarkClick Invoked when the user toggles the bookmark.
 */
@Composable
internal fun TransitDetailsHeader(
    state: TransitDetailsUiState.Success,
    onCloseClick: () -> Unit,
    onBookmarkClick: () -> Unit,
) {
    // BottomSheetHeader handles the close action, so this composable only fills the two content
    // slots and passes onCloseClick through unchanged.
    BottomSheetHeader(
        onCloseClick = onCloseClick,
        leadingContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            ) {
                // The zone labels are passed as a whole, so TransitZoneTitle decides how they are
                // shown.
                TransitZoneTitle(labels = state.zoneNameLabels)

                // clearAndSetSemantics drops the child icon and text semantics, so a screen reader
                // announces accessibilityName once instead of the icon and a possibly ellipsized
                // displayName separately.
                Row(
                    modifier = Modifier.clearAndSetSemantics { contentDescription = state.transitNameLabels.accessibilityName },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                ) {
                    // The icon is built from both the line's business mode and its icon model, as
                    // held in the state.
                    BusinessModeLineIcon(
                        businessMode = state.lineBusinessMode,
                        lineIconUiModel = state.lineIconUiModel,
                    )
                    // maxLines = 1 with Ellipsis keeps a long name on one line, while the full
                    // name still reaches accessibility through the row's content description.
                    Text(
                        text = state.transitNameLabels.displayName,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        },
        bottomContent = {
            val accessibilityLabel = stringResource(R.string.transit_accessibility_bookmark)
            val (textResId, iconResId) = if (state.isBookmark) {
                // When the transit is already bookmarked, the button offers removal with the
                // filled favorite icon. The Pair is destructured into text and icon ids, so the
                // two always switch together.
                R.string.transit_details_delete_bookmark to R.drawable.ic_favorite_filled
            } else {
                // Otherwise the button offers saving with the outline icon. In both cases the
                // button's own semantics are replaced by the label read from
                // transit_accessibility_bookmark.
                R.string.transit_details_save_bookmark to R.drawable.ic_favorite_outline
            }

            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextAndIcon(
                        text = TextContent.TextResource(textResId),
                        icon = RssButtonIconUiModel(
                            resId = iconResId,
                            gravity = IconGravityUiModel.START,
                        ),
                    ),
                    size = RssButtonSizeUiModel.SMALL,
                    theme = RssButtonThemeUiModel.SECONDARY,
                    onClick = onBookmarkClick,
                ),
                modifier = Modifier.clearAndSetSemantics { contentDescription = accessibilityLabel },
            )
        },
    )
}

/**
 * The preview renders one variant for each state that TransitDetailsSuccessStateProvider yields,
 * with the background shown.
 */
@Preview(showBackground = true, group = "Transit", name = "Details Header")
@Composable
fun TransitDetailsHeaderPreview(
    @PreviewParameter(TransitDetailsSuccessStateProvider::class) uiState: TransitDetailsUiState.Success,
) {
    // Wrapping the header in RatpTheme gives it the theme values it reads through MaterialTheme.
    RatpTheme {
        // Empty lambdas make the close and bookmark clicks do nothing in the preview.
        TransitDetailsHeader(
            state = uiState,
            onCloseClick = {},
            onBookmarkClick = {},
        )
    }
}
