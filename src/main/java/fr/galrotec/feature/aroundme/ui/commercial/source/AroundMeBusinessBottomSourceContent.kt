/*
 * Renders the source footer of an Around Me commercial card as a centered column. The column shows
 * the formatted source name, then an optional one-line description, then a link button. The button
 * appears only when both a link label and a URL are present. On click it first reports the label
 * through the callback and then opens the URL with the platform URI handler. A preview feeds
 * sample data inside the app theme.
 */
package fr.galrotec.feature.aroundme.ui.commercial.source

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel

/**
 * The caller's modifier is applied first, then full width and padding, with a larger bottom inset
 * than the sides.
 */
@Composable
internal fun AroundMeBusinessBottomSourceContent(
    sourceSection: AroundMeCommercialCardUiModel.SourceSection,
    onProviderClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u3,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The localized string goes through String.format with the source name, so a placeholder
        // in the resource receives it; extra format arguments are ignored if none is present.
        Text(
            text = stringResource(R.string.around_me_source).format(sourceSection.name),
            color = SmartAlertColor.black70,
            style = MaterialTheme.typography.labelMedium,
        )
        // When description is null nothing is emitted; otherwise it is cut to one line with an
        // ellipsis.
        sourceSection.description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = MaterialTheme.spacing.u0_75),
                color = SmartAlertColor.black70,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // Checking both values for null here lets them be used as non-null Strings inside the
        // click lambda.
        if (sourceSection.linkLabel != null && sourceSection.url != null) {
            // The URI handler is read during composition because onClick is not a composable
            // scope.
            val uriHandler = LocalUriHandler.current
            TextButton(
                onClick = {
                    onProviderClicked(sourceSection.linkLabel)
                    uriHandler.openUri(sourceSection.url)
                },
            ) {
                // Full width plus centered alignment keeps a wrapped label, like the preview's
                // two-line text, centered.
                Text(
                    text = sourceSection.linkLabel,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun AroundMeBusinessBottomSourceContentPreview() =
    RatpTheme {
        AroundMeBusinessBottomSourceContent(
            sourceSection =
                AroundMeCommercialCardUiModel.SourceSection(
                    name = "PagesJaunes",
                    description = "Position sur la carte, horaires, adresse, téléphone",
                    linkLabel = "Modifier les infos sur PagesJaunes et Bonjour ; ce texte peut potentiellement être affiché sur deux lignes.",
                    url = "https://www.test.com",
                ),
            onProviderClicked = { /* no-op for preview */ },
        )
    }
