/*
 * Draws a centered error panel for the around-me feature: an optional illustration, a title, a
 * message and a retry button, stacked from the top. The panel only takes resource ids and a
 * callback. The preview fills it from the title, message and image of each AroundMeErrorType the
 * provider supplies.
 */
package fr.galrotec.feature.aroundme.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.ui.model.AroundMeErrorType
import fr.galrotec.feature.aroundme.ui.preview.AroundMeResultsPoiErrorProvider
import fr.galrotec.library.core.model.TextContent

/**
 * The caller's modifier comes first in the chain and gets the surface background, so the caller
 * controls size and placement while the background always matches the theme.
 */
@Composable
fun AroundMeError(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    onTryAgain: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int? = null,
) {
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null imageRes no space is kept, and the title becomes the first child at the top
        // of the column.
        imageRes?.let {
            // Padding applied after size(100.dp) shrinks the drawable's height inside the fixed
            // 100dp box instead of enlarging the box.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .padding(vertical = MaterialTheme.spacing.u1)
            )
        }
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u3),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge,
        )

        // The message's padding on all sides also supplies the gap below the title, since the
        // title is padded only horizontally.
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium,
        )

        // The label is always the same try-again string whatever error is shown, and a tap only
        // forwards to onTryAgain.
        val model = RssButtonUiModel(
            content = RssButtonContentUiModel.TextOnly(
                text = TextContent.TextResource(R.string.around_me_btn_try_again),
            ),
            onClick = { onTryAgain() }
        )
        RssButton(model)
    }
}

@Preview(
    name = "Error",
    group = "Around Me",
    showBackground = true
)
/**
 * One preview is rendered for each value the provider yields, with a no-op retry callback.
 */
@Composable
fun AroundMeErrorPreview(
    @PreviewParameter(AroundMeResultsPoiErrorProvider::class)
    error: AroundMeErrorType,
) = RatpTheme {
    AroundMeError(
        titleRes = error.title,
        messageRes = error.message,
        imageRes = error.image,
        onTryAgain = {}
    )
}
