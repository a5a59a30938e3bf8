/*
 * Draws the error state of a route result as one centred column: an optional image, a title that
 * is always shown, an optional subtitle and an optional button. Each optional part is left out
 * when its argument is null. The preview function renders the component once for each data set
 * from RouteErrorPreviewParams.
 */
package fr.galrotec.feature.itineraries.ui.result.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.ui.result.helper.RouteErrorPreviewParams
import fr.galrotec.library.core.model.TextContent

/**
 * The button depends only on onButtonClick, so a non-null buttonText with no handler draws no
 * button.
 */
@Composable
internal fun RouteErrorContent(
    @DrawableRes
    imageRes: Int?,
    title: String,
    subtitle: String?,
    buttonText: String?,
    modifier: Modifier = Modifier,
    onButtonClick: (() -> Unit)? = null
) {
    // Padding is applied after the caller's modifier, so it sits inside any size the caller sets;
    // centring only shows when that size gives the column more height than its content.
    Column(
        modifier = modifier.padding(MaterialTheme.spacing.u3),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        imageRes?.let {
            // Padding after size(100.dp) shrinks the drawn image inside the fixed 100 dp box
            // instead of enlarging it; a null contentDescription marks it as decorative.
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .padding(vertical = MaterialTheme.spacing.u1)
            )
        }

        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )

        // The bottom padding keeps a gap above the button, and it disappears when there is no
        // subtitle.
        subtitle?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(bottom = MaterialTheme.spacing.u3),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The button is only shown when a click handler is given; without a label it falls back to "retry"
        onButtonClick?.let {
            // For example, buttonText "OK" shows "OK", while null shows the common_retry string.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(
                        text = TextContent.TextString(buttonText ?: stringResource(R.string.common_retry))
                    ),
                    onClick = it
                )
            )
        }
    }
}

/**
 * Renders once per data set supplied by RouteErrorPreviewParams.
 */
@Preview(showBackground = true)
@Composable
private fun RouteErrorContentPreview(
    @PreviewParameter(RouteErrorPreviewParams::class) data: RouteErrorPreviewParams.Data
) {
    RatpTheme {
        // A no-op handler is passed only when data.button is set, so previews never show the retry
        // fallback label.
        RouteErrorContent(
            imageRes = data.image,
            title = data.title,
            subtitle = data.subtitle,
            buttonText = data.button,
            modifier = Modifier,
            onButtonClick = data.button?.let { {} }
        )
    }
}
