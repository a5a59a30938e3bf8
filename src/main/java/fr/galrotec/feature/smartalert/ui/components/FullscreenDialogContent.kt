/*
 * Builds a full-screen dialog shell for smart alerts, plus two body states that can fill it.
 * FullscreenDialogContent opens a Compose Dialog and stacks a white top bar above the caller's
 * content slot. The bar has an optional title and an optional tinted icon whose tap calls
 * onDismissRequest. LoadingContent and ErrorContent are white, full-size columns that can be
 * passed as that slot. The first shows a spinner with an optional message and fixed loading text;
 * the second shows an error image, a title, an optional message and retry and cancel buttons that
 * forward to the given callbacks. Two previews render these states inside RatpTheme.
 */
package fr.galrotec.feature.smartalert.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.loaders.CircularLoader
import fr.galrotec.feature.smartalert.R
import fr.galrotec.library.core.model.TextContent

/**
 * Boîte de dialogue plein écran géré avec le [Dialog] de compose;
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullscreenDialogContent(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    @DrawableRes iconRes: Int? = null,
    contentDialog: @Composable () -> Unit,
) {
    // With back press and outside taps switched off, the Dialog does not raise onDismissRequest
    // for them, so closing depends on the icon tap or the content's own callbacks. Turning
    // usePlatformDefaultWidth off lets the column span the full screen width instead of the
    // platform's narrower dialog width.
    val properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false,
    )

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and the icon are each drawn only when non-null. With both null, the bar
            // still takes its height but shows nothing.
            TopAppBar(
                title = {
                    title?.let { titleText ->
                        Text(
                            text = titleText,
                            style = rssTypography.headlineSmall,
                        )
                    }
                },
                navigationIcon = {
                    iconRes?.let { resId ->
                        Image(
                            imageVector = ImageVector.vectorResource(resId),
                            contentDescription = title,
                            modifier = Modifier
                                .padding(MaterialTheme.spacing.u2)
                                .clickable {
                                    // This tap is the only built-in way out of the dialog. When
                                    // iconRes is null, the content must offer its own exit. The
                                    // icon's contentDescription reuses title, so a null title
                                    // leaves the icon without a label.
                                    onDismissRequest()
                                },
                            colorFilter = ColorFilter.tint(SmartAlertColor.urbanBlue),
                        )
                    }
                },
                colors = TopAppBarColors(
                    containerColor = SmartAlertColor.white,
                    scrolledContainerColor = SmartAlertColor.white,
                    navigationIconContentColor = SmartAlertColor.urbanBlue,
                    titleContentColor = SmartAlertColor.urbanBlue,
                    actionIconContentColor = SmartAlertColor.urbanBlue,
                ),
            )

            // The content goes under the bar in the same column without a weight. A child that
            // uses fillMaxSize, such as LoadingContent, therefore gets the height left after the
            // bar.
            contentDialog()
        }
    }
}

@Composable
fun LoadingContent(
    modifier: Modifier = Modifier,
    message: String? = null,
) {
    // The caller's modifier comes first and fill and background are added after it. The loader and
    // texts are centred both ways on a white surface.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .background(SmartAlertColor.white),
    ) {
        CircularLoader(
            modifier = Modifier,
            diameter = MaterialTheme.spacing.u5,
            strokeWidth = MaterialTheme.spacing.u0_75,
        )

        // When given, the message sits between the spinner and the fixed loading string. A null
        // message leaves only those two.
        message?.let {
            Text(
                text = it,
                modifier = Modifier.padding(MaterialTheme.spacing.u2),
                textAlign = TextAlign.Center,
                style = rssTypography.headlineLarge
            )
        }

        Text(
            text = stringResource(R.string.smartalert_loading_text),
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
            textAlign = TextAlign.Center,
            style = rssTypography.bodyLarge
        )
    }
}

@Composable
fun ErrorContent(
    message: String? = null,
    onTryAgain: () -> Unit,
    onCancel: () -> Unit,
) {
    // ErrorContent takes no modifier, so it always fills the space it is given and cannot be
    // resized by the caller.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartAlertColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_error),
            contentDescription = null,
            modifier = Modifier.padding(MaterialTheme.spacing.u4),
        )

        Text(
            text = stringResource(R.string.smartalert_error_title_text),
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u3),
            textAlign = TextAlign.Center,
            style = rssTypography.headlineLarge
        )

        // When given, the message sits below the fixed error title in a smaller headline style. A
        // null message skips it with no gap left behind.
        message?.let {
            Text(
                text = it,
                modifier = Modifier.padding(MaterialTheme.spacing.u2),
                textAlign = TextAlign.Center,
                style = rssTypography.headlineMedium
            )
        }

        // The weighted spacer takes all free height, which pushes both buttons to the bottom while
        // the image and texts stay at the top.
        Spacer(modifier = Modifier.weight(1f))

        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.smartalert_btn_try_again)
                ),
                onClick = onTryAgain
            )
        )

        // The cancel button uses the tertiary theme and vertical padding, so it sits below retry
        // with a gap above the bottom edge.
        RssButton(
            uiModel = RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(
                    text = TextContent.TextResource(R.string.common_cancel)
                ),
                theme = RssButtonThemeUiModel.TERTIARY,
                onClick = onCancel
            ),
            modifier = Modifier
                .padding(vertical = MaterialTheme.spacing.u3)
                .align(Alignment.CenterHorizontally)
        )
    }
}

@Preview(
    name = "DialogLoading",
    showBackground = true
)
@Composable
fun PreviewDialogLoading() {
    // Uses the default null message, so only the spinner and the fixed loading text appear.
    RatpTheme {
        LoadingContent()
    }
}

@Preview(
    name = "DialogError",
    showBackground = true
)
@Composable
fun PreviewDialogError() {
    // Empty callbacks and the default null message show the layout with only the fixed title and
    // both buttons.
    RatpTheme {
        ErrorContent(
            onTryAgain = {},
            onCancel = {},
        )
    }
}
