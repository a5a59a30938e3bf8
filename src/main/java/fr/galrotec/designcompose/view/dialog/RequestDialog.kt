/*
 * Shows a modal dialog with an optional icon, a centred title, an optional description, a primary
 * button and an optional secondary button, all given as resource ids. RequestDialog opens the
 * platform dialog window, RequestDialogSurface sizes a surface inside it, and RequestDialogContent
 * stacks the pieces in a centred column. The theme only chooses the button styles, and nothing
 * here hides the dialog, so the caller decides when it leaves composition.
 */
package fr.galrotec.designcompose.view.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.library.core.model.TextContent

@Preview
@Composable
fun PreviewRequestDialogIdfm() = RatpTheme(theme = Theme.IDFM) {
    // Passes Theme.IDFM explicitly so the preview shows the IDFM button variants.
    RequestDialog(
        theme = Theme.IDFM,
        title = android.R.string.dialog_alert_title,
        buttonText = android.R.string.ok,
        secondaryButtonText = android.R.string.cancel,
        onPositiveButtonClick = {},
        onDismiss = {}
    )
}

@Preview
@Composable
fun PreviewRequestDialogRss() = RatpTheme {
    // Omits theme, so the default Theme.RSS selects the RSS button styles.
    RequestDialog(
        title = android.R.string.dialog_alert_title,
        buttonText = android.R.string.ok,
        secondaryButtonText = android.R.string.cancel,
        onPositiveButtonClick = {},
        onDismiss = {}
    )
}

/**
 * Theme defaults to Theme.RSS, and a null theme behaves like any non-RSS theme. Neither callback
 * removes the dialog, so the caller must stop composing it when they fire.
 */
@Composable
fun RequestDialog(
    theme: Theme? = Theme.RSS,
    @DrawableRes icon: Int? = null,
    @StringRes title: Int,
    @StringRes description: Int? = null,
    @StringRes buttonText: Int,
    @StringRes secondaryButtonText: Int? = null,
    onPositiveButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Back press or a tap outside the window calls onDismiss, the same callback the secondary
    // button uses.
    Dialog(onDismissRequest = onDismiss) {
        // Arguments are positional and several share type Int or Int?, so reordering this call or
        // a parameter list would still compile but swap the title, description or button texts.
        RequestDialogSurface(
            icon,
            title,
            description,
            buttonText,
            theme,
            onPositiveButtonClick,
            secondaryButtonText,
            onDismiss
        )
    }
}

@Composable
private fun RequestDialogSurface(
    icon: Int?,
    title: Int,
    description: Int?,
    buttonText: Int,
    theme: Theme?,
    onPositiveButtonClick: () -> Unit,
    secondaryButtonText: Int?,
    onDismiss: () -> Unit
) {
    // Takes 85 percent of the width the dialog window offers, for example 306 dp out of 360 dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth(fraction = 0.85f),
        shape = MaterialTheme.shapes.extraSmall
    ) {
        RequestDialogContent(
            icon,
            title,
            description,
            buttonText,
            theme,
            onPositiveButtonClick,
            secondaryButtonText,
            onDismiss
        )
    }
}

@Composable
private fun RequestDialogContent(
    icon: Int?,
    title: Int,
    description: Int?,
    buttonText: Int,
    theme: Theme?,
    onPositiveButtonClick: () -> Unit,
    secondaryButtonText: Int?,
    onDismiss: () -> Unit
) = Column(
    modifier = Modifier.padding(
        vertical = MaterialTheme.spacing.u2
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // With no icon the column starts directly at the title, leaving no gap for it.
    icon?.let {
        Image(
            painter = painterResource(id = it),
            contentDescription = null,
            modifier = Modifier.padding(
                vertical = MaterialTheme.spacing.u2
            )
        )
    }

    Text(
        text = stringResource(title),
        modifier = Modifier.padding(
            MaterialTheme.spacing.u2
        ),
        style = rssTypography.headlineLarge,
        textAlign = TextAlign.Center
    )
    // A null description adds no empty text slot, so the primary button follows the title's
    // padding directly.
    description?.let {
        Text(
            text = stringResource(it),
            modifier = Modifier.padding(
                MaterialTheme.spacing.u2
            ),
            style = rssTypography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }

    // Only Theme.RSS picks PRIMARY; Theme.IDFM and a null theme both get PRIMARY_IDFM. The same
    // rule picks TERTIARY or TERTIARY_IDFM for the secondary button.
    RssButton(
        RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(buttonText)),
            theme = if (theme == Theme.RSS) RssButtonThemeUiModel.PRIMARY else RssButtonThemeUiModel.PRIMARY_IDFM,
            onClick = onPositiveButtonClick
        )
    )

    // The secondary button dismisses the dialog
    secondaryButtonText?.let {
        // Without secondary text, the dialog closes only through the primary button or the
        // window's own dismiss gestures.
        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(it)),
                theme = if (theme == Theme.RSS) RssButtonThemeUiModel.TERTIARY else RssButtonThemeUiModel.TERTIARY_IDFM,
                onClick = onDismiss
            )
        )
    }
}
