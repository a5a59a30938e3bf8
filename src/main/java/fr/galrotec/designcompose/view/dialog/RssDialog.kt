/*
 * Builds a modal dialog card that stacks, in a centered white column, an optional tinted icon at
 * the top end, caller-supplied content, a primary button and an optional tertiary cancel button.
 * The back key and taps outside do not close the dialog. The caller's onDismissClick handler is
 * called both from the dialog's dismiss request and from a tap on the icon. A preview shows the
 * dialog inside the app theme with a close icon and no cancel button.
 */
package fr.galrotec.designcompose.view.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

/**
 * A null iconRes swaps the icon for a blank top gap, and a null cancelButtonTextRes hides the
 * cancel button, leaving onCancelClick unused. The dialog stays on screen while it is composed, so
 * closing it is up to the caller, typically from these callbacks.
 */
@Composable
fun RssDialog(
    @DrawableRes
    iconRes: Int?,
    @StringRes
    positiveButtonTextRes: Int,
    @StringRes
    cancelButtonTextRes: Int?,
    onPositiveButtonClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDismissClick: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The safe call makes a null onDismissClick a no-op, so a dismiss request then leaves the
    // dialog open.
    Dialog(
        onDismissRequest = {
            onDismissClick?.invoke()
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = CardDefaults.cardElevation(
                defaultElevation = MaterialTheme.spacing.u1,
            ),
            shape = MaterialTheme.shapes.extraSmall,
        ) {
            // The white background is painted on the column rather than the card, so the whole
            // body is white whatever the card's theme colour.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SmartAlertColor.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Align End overrides the column's centered alignment for the icon alone, pinning
                // it to the top-right corner in left-to-right layouts.
                if (iconRes != null) {
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .padding(
                                top = MaterialTheme.spacing.u2,
                                end = MaterialTheme.spacing.u2
                            )
                            .clickable {
                                // A tap on the icon reports the same dismissal as
                                // onDismissRequest; with a null handler the icon stays clickable
                                // but the tap does nothing.
                                onDismissClick?.invoke()
                            },
                        colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface),
                    )
                } else {
                    // The padding gives this empty spacer a height of spacing.u2, which keeps
                    // content off the card's top edge when there is no icon.
                    Spacer(modifier = Modifier.padding(top = MaterialTheme.spacing.u2))
                }

                // The content runs in ColumnScope, so callers can use column modifiers such as
                // align; it sits between the icon and the buttons.
                content()

                // The positive button is always shown; its top padding separates it from the
                // content.
                RssButton(
                    uiModel = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(positiveButtonTextRes)),
                        onClick = onPositiveButtonClick,
                    ),
                    modifier = Modifier.padding(
                        top = MaterialTheme.spacing.u1,
                        bottom = MaterialTheme.spacing.u2
                    ),
                )

                // The cancel button uses the TERTIARY theme, so it reads as secondary to the
                // positive button above it.
                if (cancelButtonTextRes != null) {
                    RssButton(
                        uiModel = RssButtonUiModel(
                            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(cancelButtonTextRes)),
                            theme = RssButtonThemeUiModel.TERTIARY,
                            onClick = onCancelClick,
                        ),
                        modifier = Modifier.padding(bottom = MaterialTheme.spacing.u1),
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewPhoneDialog() {
    RatpTheme {
        RssDialog(
            iconRes = R.drawable.ic_close,
            positiveButtonTextRes = R.string.ptp_continue,
            cancelButtonTextRes = null,
            onPositiveButtonClick = { },
            onCancelClick = {},
            onDismissClick = null,
        ) {
            // The sample text stands in for the body that callers pass through the content lambda.
            Text(text = "Bonjour")
        }
    }
}
