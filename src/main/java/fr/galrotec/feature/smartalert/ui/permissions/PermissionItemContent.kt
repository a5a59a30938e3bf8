/*
 * Draws one step of a vertical permission checklist in two forms: a collapsed row with only a
 * status marker and title, and an expanded row that adds a description and an action button. Both
 * forms share one layout, with a narrow left column holding a circular marker above a vertical
 * connector line, and the text to its right. The row is measured at its minimum intrinsic height,
 * so the connector stretches exactly as tall as the text beside it. Callers pick the form and pass
 * isLast to drop the connector on the final step. The expanded form reports the button tap through
 * its callback.
 */
package fr.galrotec.feature.smartalert.ui.permissions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertPermissionsViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Collapsed form of a step. The marker depends on isGranted: a filled green circle with a check
 * once granted, otherwise an outlined ring with the step's one-based number. Only the title is
 * shown here, so description and buttonTitle from the state go unused.
 */
@Composable
fun PermissionItemDefault(modifier: Modifier, isLast: Boolean, permission: SmartAlertPermissionsViewModel.PermissionUiState) {
    // Merging descendants makes accessibility services announce the marker and title as one
    // element rather than as separate focus stops.
    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics(mergeDescendants = true) {
                // This item is a group
            },
        contentAlignment = Alignment.Center,
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum height, here the title plus
        // its bottom padding. This gives fillMaxHeight in the indicator column a bounded height to
        // fill, so the connector line matches the text.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Indicator
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Root
                if (permission.isGranted) {
                    // Granted marker: a u3-sized circle filled with forestGreen.
                    Box(
                        modifier = Modifier
                            .size(MaterialTheme.spacing.u3)
                            .background(
                                color = SmartAlertColor.forestGreen,
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The check is decorative, so contentDescription is null and the merged
                        // title carries the meaning for screen readers.
                        Image(
                            painter = painterResource(R.drawable.ic_check),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(SmartAlertColor.white),
                        )
                    }
                } else {
                    // Pending marker: only a 2dp urbanBlue ring, so the background shows through,
                    // with the step number centred inside.
                    Box(
                        modifier = Modifier
                            .size(MaterialTheme.spacing.u3)
                            .border(
                                width = 2.dp,
                                color = SmartAlertColor.urbanBlue,
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // index is zero-based and is shifted by one for display, so index 2 shows
                        // "3". clearAndSetSemantics hides the bare number from accessibility, so
                        // the merged announcement does not start with a stray digit.
                        Text(
                            text = permission.index.plus(1).toString(),
                            modifier =
                                Modifier
                                    .align(Alignment.Center)
                                    .clearAndSetSemantics {},
                            color = SmartAlertColor.urbanBlue,
                            style = rssTypography.headlineSmall,
                        )
                    }
                }

                // Spacer
                if (!isLast) {
                    // Connector to the next step: a 4dp bar in the lightest tint. It fills the
                    // column height left below the marker, so its length follows the title height.
                    // It is skipped for the last item so nothing trails below the final step.
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(4.dp)
                            .background(color = SmartAlertColor.urbanBlue10),
                    )
                }
            }

            // Description
            Text(
                text =
                    permission.step?.let { step ->
                        stringResource(permission.title, step)
                    }
                        ?: run {
                            // When step is null the title resource is used as is; otherwise step
                            // is passed to stringResource as a format argument for the title.
                            stringResource(permission.title)
                        },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.spacing.u2,
                            bottom = MaterialTheme.spacing.u3,
                        ),
                color = SmartAlertColor.black,
                style = rssTypography.headlineLarge,
            )
        }
    }
}

/**
 * Expanded form for the step the user is acting on. It always shows the numbered ring, whatever
 * isGranted holds. It adds the description and a button labelled from buttonTitle, and the
 * button's tap is forwarded unchanged to onPermissionStateChanged.
 */
@Composable
fun PermissionItemSelected(
    modifier: Modifier,
    isLast: Boolean,
    permission: SmartAlertPermissionsViewModel.PermissionUiState,
    onPermissionStateChanged: () -> Unit,
) {
    // Unlike the collapsed form, the whole item is not merged for accessibility, so the button
    // below stays a separate focusable control.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Same intrinsic-height sizing as the collapsed row. Here the measured height covers
        // title, description, button and bottom padding, so the connector runs the full expanded
        // height.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Indicator
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Root
                Box(
                    modifier = Modifier
                        .size(MaterialTheme.spacing.u3)
                        .border(
                            width = 2.dp,
                            color = SmartAlertColor.urbanBlue,
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Same one-based numbering and hidden semantics as the collapsed row's pending
                    // marker.
                    Text(
                        text = permission.index.plus(1).toString(),
                        modifier =
                            Modifier
                                .align(Alignment.Center)
                                .clearAndSetSemantics {},
                        color = SmartAlertColor.urbanBlue,
                        style = rssTypography.headlineSmall,
                    )
                }

                // Spacer
                if (!isLast) {
                    // The connector uses the darker urbanBlue30 tint instead of the collapsed
                    // row's urbanBlue10, which sets the selected step apart.
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(4.dp)
                            .background(color = SmartAlertColor.urbanBlue30),
                    )
                }
            }

            // Content
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = MaterialTheme.spacing.u2,
                            bottom = MaterialTheme.spacing.u3,
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // semantics(true) merges only the title and description so they are read together.
                // The button outside this group keeps its own focus and click action.
                Column(
                    modifier = Modifier.semantics(true) {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title is built as in the collapsed row: formatted with step when
                    // present, plain otherwise.
                    Text(
                        text =
                            permission.step?.let { step ->
                                stringResource(permission.title, step)
                            }
                                ?: run {
                                    stringResource(permission.title)
                                },
                        color = SmartAlertColor.black,
                        style = rssTypography.headlineLarge,
                    )

                    // The description appears only in this expanded form, spaced u0_75 below the
                    // title.
                    Text(
                        text = stringResource(permission.description),
                        modifier =
                            Modifier
                                .padding(top = MaterialTheme.spacing.u0_75),
                        color = SmartAlertColor.black,
                        style = rssTypography.bodySmall,
                    )
                }

                // The label is the buttonTitle resource wrapped as text content. onClick calls
                // onPermissionStateChanged directly and leaves any permission request or state
                // change to the caller.
                RssButton(
                    uiModel =
                        RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(permission.buttonTitle)),
                            onClick = onPermissionStateChanged,
                        ),
                    modifier =
                        Modifier.padding(
                            top = MaterialTheme.spacing.u2,
                        ),
                )
            }
        }
    }
}

/**
 * Preview of a pending collapsed step inside the app theme. Index 2 makes the ring show 3, and
 * isLast false keeps the connector visible.
 */
@Composable
@Preview(name = "Default permission", showBackground = true)
fun PreviewPermissionItemDefault() {
    RatpTheme {
        // step is null here, so the title renders without format arguments. The empty list is
        // passed positionally as the sixth argument.
        PermissionItemDefault(
            modifier = Modifier,
            isLast = false,
            permission =
            SmartAlertPermissionsViewModel.PermissionUiState(
                index = 2,
                step = null,
                title = R.string.smartalert_permissions_position_title_text,
                description = R.string.smartalert_permissions_position_description_text,
                buttonTitle = R.string.smartalert_btn_allow_always,
                emptyList(),
                isGranted = false,
            ),
        )
    }
}

/**
 * Preview of the granted collapsed step, which shows the green check instead of the number.
 */
@Composable
@Preview(name = "isGranted permission", showBackground = true)
fun PreviewPermissionItemGranted() {
    PermissionItemDefault(
        modifier = Modifier,
        isLast = false,
        permission =
        SmartAlertPermissionsViewModel.PermissionUiState(
            index = 2,
            step = null,
            title = R.string.smartalert_permissions_position_title_text,
            description = R.string.smartalert_permissions_position_description_text,
            buttonTitle = R.string.smartalert_btn_allow_always,
            emptyList(),
            isGranted = true,
        ),
    )
}

/**
 * Preview of the expanded step, using the same sample values as the collapsed previews.
 */
@Composable
@Preview(name = "Permission selected", showBackground = true)
fun PreviewPermissionItemSelected() {
    // isGranted is false, but the expanded form ignores that flag and always shows the numbered
    // ring.
    val uiState =
        SmartAlertPermissionsViewModel.PermissionUiState(
            index = 2,
            step = null,
            title = R.string.smartalert_permissions_position_title_text,
            description = R.string.smartalert_permissions_position_description_text,
            buttonTitle = R.string.smartalert_btn_allow_always,
            emptyList(),
            isGranted = false,
        )
    // The empty lambda fills the required callback, so tapping the button in the preview does
    // nothing.
    PermissionItemSelected(modifier = Modifier, isLast = false, permission = uiState, onPermissionStateChanged = {})
}
