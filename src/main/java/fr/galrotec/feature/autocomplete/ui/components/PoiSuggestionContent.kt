/*
 * Renders one point-of-interest suggestion row in an autocomplete list: a leading icon, a title
 * with an optional subtitle, extras that depend on the variant, and an overflow button. The row
 * branches on the PoiSuggestionUiModel subtype. The events variant loads its icon from a URL with
 * a resource fallback and shows activity images, the Tc variant shows business-mode and line
 * icons, and every other variant loads its icon from an SVG name or a drawable id. A tap on the
 * row calls onSuggestionClicked and a tap on the overflow icon calls onOptionClicked. A preview
 * renders each model supplied by PoiSuggestionUiModelProvider inside RatpTheme.
 */
package fr.galrotec.feature.autocomplete.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import fr.galrotec.designcompose.components.BusinessModeIcon
import fr.galrotec.designcompose.components.LineIcon
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.utils.toImageRequest
import androidx.compose.ui.res.stringResource
import fr.galrotec.feature.autocomplete.R
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.autocomplete.ui.providers.PoiSuggestionUiModelProvider
import fr.galrotec.library.core.model.IconContent

/**
 * Stateless: the caller owns both click lambdas. The overflow icon has its own clickable nested
 * inside the row's, so a tap on it triggers onOptionClicked rather than the row handler.
 */
@Composable
fun PoiSuggestionContent(
    poiSuggestion: PoiSuggestionUiModel,
    modifier: Modifier = Modifier,
    onSuggestionClicked: () -> Unit,
    onOptionClicked: () -> Unit,
) {
    val spacing = MaterialTheme.spacing
    // The context is read once here so that the toImageRequest calls inside the nested lambdas
    // below can reuse it.
    val context = LocalContext.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onSuggestionClicked)
            .padding(
                horizontal = spacing.u2,
                vertical = spacing.u1_5,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (poiSuggestion is PoiSuggestionUiModel.PoiEventsSuggestion) {
            // Only a drawable-id icon can act as a fallback painter; a named icon gives null, so a
            // failed load then leaves the icon slot empty.
            val eventFallback = when (val icon = poiSuggestion.icon) {
                is IconContent.IconId -> painterResource(id = icon.iconId)
                is IconContent.IconName -> null
            }

            // When iconUrl is null the model is null, and Coil then shows the error painter as its
            // fallback, so eventFallback covers both a missing URL and a failed load. The remote
            // image is always tinted.
            AsyncImage(
                model = poiSuggestion.events.iconUrl?.toImageRequest(context),
                contentDescription = null,
                modifier = Modifier
                    .size(spacing.u3)
                    .align(Alignment.Top),
                error = eventFallback,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSecondary),
            )
        } else {
            // Named icons are SVG files; resource icons are always tinted
            val (iconRequest, isTinted) = when (val icon = poiSuggestion.icon) {
                is IconContent.IconName -> ImageRequest.Builder(LocalContext.current)
                    .data(icon.name)
                    .decoderFactory(SvgDecoder.Factory())
                    .build() to icon.withColorFilter
                is IconContent.IconId -> icon.iconId to true
            }
            // The model is either a built ImageRequest or a raw drawable Int id, and Coil accepts
            // both. Tinting is skipped only for a named icon whose withColorFilter is false.
            AsyncImage(
                model = iconRequest,
                contentDescription = null,
                modifier = Modifier
                    .size(spacing.u3)
                    .align(Alignment.Top),
                colorFilter = if (isTinted) ColorFilter.tint(MaterialTheme.colorScheme.onSecondary) else null,
            )
        }

        // weight(1f) gives the text column the width left between the icon and the overflow
        // button, so long titles wrap instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = spacing.u1),
        ) {
            Text(
                text = poiSuggestion.title.getTextContent(),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.headlineSmall,
            )

            // A null subtitle adds neither the text nor its top padding.
            poiSuggestion.subTitle?.let { subTitle ->
                Text(
                    text = subTitle.getTextContent(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.u0_5),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            if (poiSuggestion is PoiSuggestionUiModel.PoiTcSuggestion) {
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacing.u0_5),
                    horizontalArrangement = Arrangement.spacedBy(spacing.u0_5),
                    verticalArrangement = Arrangement.spacedBy(spacing.u0_75),
                    itemVerticalAlignment = Alignment.CenterVertically,
                ) {
                    // lastIndex lets the loop skip the spacer after the final group. With two
                    // business modes, index 0 gets a spacer and index 1 does not. An empty map
                    // gives -1, and the loop never runs.
                    val lastIndex = poiSuggestion.linesIcons.size - 1
                    poiSuggestion.linesIcons.entries.forEachIndexed { index, (businessMode, linesIcon) ->
                        BusinessModeIcon(businessMode = businessMode)
                        // Each line icon is its own FlowRow child, so a wrap can fall between
                        // lines of the same business mode.
                        linesIcon.forEach { LineIcon(lineIconUiModel = it) }
                        if (index != lastIndex) {
                            // spacedBy also applies on both sides of this spacer, so a gap between
                            // groups is three times u0_5, while icons within a group are only u0_5
                            // apart.
                            Spacer(Modifier.width(MaterialTheme.spacing.u0_5))
                        }
                    }
                }
            }

            if (poiSuggestion is PoiSuggestionUiModel.PoiEventsSuggestion) {
                // An empty list emits no FlowRow at all, which avoids leaving behind its top
                // padding.
                poiSuggestion.events.activitiesAssetsUrl.takeIf { it.isNotEmpty() }?.let { activitiesUrls ->
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacing.u0_5),
                        horizontalArrangement = Arrangement.spacedBy(spacing.u0_5),
                        verticalArrangement = Arrangement.spacedBy(spacing.u0_75),
                    ) {
                        activitiesUrls.forEach { activitiesUrl ->
                            AsyncImage(
                                model = activitiesUrl.toImageRequest(context),
                                contentDescription = null,
                                modifier = Modifier.height(MaterialTheme.spacing.u2),
                            )
                        }
                    }
                }
            }
        }

        // Without actions the icon is not composed, so onOptionClicked cannot fire.
        if (poiSuggestion.suggestionActions.isNotEmpty()) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_dots_horizontal),
                contentDescription = stringResource(R.string.common_accessibility_btn_overflow),
                modifier = Modifier
                    .padding(start = spacing.u1)
                    .align(Alignment.CenterVertically)
                    .clickable(onClick = onOptionClicked),
                tint = SmartAlertColor.black50,
            )
        }
    }
}

/**
 * The preview tool runs this function once for each value that PoiSuggestionUiModelProvider
 * yields.
 */
@Preview(showBackground = true)
@Composable
fun PoiSuggestionContentPreview(
    @PreviewParameter(PoiSuggestionUiModelProvider::class) poiSuggestion: PoiSuggestionUiModel,
) {
    RatpTheme {
        PoiSuggestionContent(
            poiSuggestion = poiSuggestion,
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.u1_5),
            onSuggestionClicked = {},
            onOptionClicked = {},
        )
    }
}
