package fr.galrotec.designcompose.view.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing

/**
 * Displays a dialog with an optional icon, an optional illustration, a mandatory title,
 * an optional message, its buttons and no list of elements
 *
 * @param iconRes An optional icon
 * @param imageRes An optional illustration
 * @param titleRes A mandatory title
 * @param message An optional message
 * @param positiveButtonRes Text for the first (actionable) button
 * @param onPositiveButtonClick Action executed by the first (actionable) button
 * @param cancelButtonRes Optional text for the second (closing) button
 * @param onCancelClick Action executed by the second (closing) button
 * @param onNeutralClick Optional action passed to the dialog as its neutral action
 */
@Composable
fun MessageDialog(
    @DrawableRes iconRes: Int? = null,
    @DrawableRes imageRes : Int? = null,
    @StringRes titleRes: Int,
    message: AnnotatedString? = null,
    @StringRes positiveButtonRes: Int,
    @StringRes cancelButtonRes: Int?,
    onPositiveButtonClick: () -> Unit,
    onCancelClick: () -> Unit,
    onNeutralClick: (() -> Unit)? = null
) {
    RssDialog(
        iconRes = iconRes,
        positiveButtonTextRes = positiveButtonRes,
        cancelButtonTextRes = cancelButtonRes,
        onPositiveButtonClick = onPositiveButtonClick,
        onCancelClick = onCancelClick,
        onDismissClick = onNeutralClick
    ) {
        // Only the body receives the illustration, while the icon goes to RssDialog, so the two
        // images are drawn in different places.
        MessageDialogBody(
            imageRes = imageRes,
            titleRes = titleRes,
            message = message,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewMessageDialogWithImage() {
    // Wrapping the sample in the app theme gives the preview the same MaterialTheme values the
    // dialog reads in the app.
    RatpTheme { MessageDialogLambdas.messageDialogLambda() }
}

@Composable
private fun MessageDialogBody(
    @DrawableRes imageRes: Int? = null,
    @StringRes titleRes: Int,
    message: AnnotatedString?
) {
    imageRes?.let {
        // Size is applied before padding, so the bottom spacing is taken from inside the 128 dp
        // box and the picture itself is drawn shorter than 128 dp. A null content description
        // marks the illustration as decorative for accessibility services.
        Image(
            painter = painterResource(id = it),
            contentDescription = null,
            modifier = Modifier
                .size(128.dp)
                .padding(bottom = MaterialTheme.spacing.u3)
        )
    }

    // The title is always emitted, after the optional illustration and before the optional
    // message, with the same side and bottom padding as the message.
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(
            start = MaterialTheme.spacing.u2,
            end = MaterialTheme.spacing.u2,
            bottom = MaterialTheme.spacing.u2
        ),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = rssTypography.headlineLarge,
    )

    // A null message emits nothing, so no empty padded block is left under the title.
    message?.let {
        Text(
            text = it,
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.u2,
                end = MaterialTheme.spacing.u2,
                bottom = MaterialTheme.spacing.u2
            ),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = rssTypography.bodyLarge
        )
    }
}
