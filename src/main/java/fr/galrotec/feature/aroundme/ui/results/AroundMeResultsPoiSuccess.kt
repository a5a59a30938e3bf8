/*
 * Shows a scrolling list of point-of-interest results, with one entry for each PoiStaticUiModel.
 * The public composable hands the list to addPoiItems. That function lays out each entry through
 * AroundMeResultPoi and puts dividers between entries. Each entry can show a picture carousel
 * (addPictureItems), then its name, then a wrapping row of info and schedule labels
 * (addInfoLabels), then two action buttons. Every click is passed back to the caller together with
 * the POI it came from, through the three callbacks.
 */
package fr.galrotec.feature.aroundme.ui.results

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.feature.aroundme.ui.components.AroundMeHeaderActionButton
import fr.galrotec.feature.aroundme.ui.components.AroundMeHeaderInfoLabelContent
import fr.galrotec.feature.aroundme.ui.components.AroundMeHeaderScheduleContent
import fr.galrotec.feature.aroundme.ui.model.PoiStaticUiModel
import fr.galrotec.feature.aroundme.ui.preview.AroundMeResultsPoiStaticUiModelProvider
import fr.galrotec.library.design.extension.dpToPx

/**
 * Callers can pass in their own LazyListState to keep or control the scroll position. When none is
 * given, the list keeps its own state through recompositions.
 */
@Composable
fun AroundMeResultsPoiSuccess(
    pois: List<PoiStaticUiModel>,
    onItineraryClicked: (PoiStaticUiModel) -> Unit,
    onInfosClicked: (PoiStaticUiModel) -> Unit,
    onCtaClicked: (PoiStaticUiModel) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // An empty list gives an empty LazyColumn with no dividers.
        addPoiItems(pois, onItineraryClicked, onInfosClicked, onCtaClicked)
    }
}

/**
 * The preview provider supplies the POI lists, and the three callbacks are left as no-ops.
 */
@Preview(
    name = "Result Poi",
    showBackground = true,
    group = "Around Me",
)
@Composable
fun AroundMeResultsPoiSuccessPreview(
    @PreviewParameter(AroundMeResultsPoiStaticUiModelProvider::class) uiState: List<PoiStaticUiModel>,
) {
    RatpTheme {
        AroundMeResultsPoiSuccess(uiState, {}, {}, {})
    }
}

/**
 * A click anywhere on the entry calls onInfosClick. The itinerary button calls onItineraryClick.
 * The second button calls onCtaClick, not onInfosClick.
 */
@Composable
private fun AroundMeResultPoi(
    model: PoiStaticUiModel,
    context: Context,
    onItineraryClick: () -> Unit,
    onInfosClick: () -> Unit,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable is applied before padding, so the vertical padding is part of the tap area.
    Column(
        modifier = modifier
            .clickable(onClick = onInfosClick)
            .padding(vertical = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Picture LazyRow
        if (model.pictures != null) {
            // contentPadding gives the first and last pictures the same inset as the text below.
            // Scrolled pictures can still reach the row's edges.
            LazyRow(
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
                contentPadding = PaddingValues(horizontal = MaterialTheme.spacing.u2),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This branch runs only when pictures is non-null, and addPictureItems relies on
                // that for its `!!`.
                addPictureItems(model, context)
            }
        }

        // Name
        Text(
            text = model.name,
            modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u2),
            color = MaterialTheme.colorScheme.onSecondary,
            style = MaterialTheme.typography.headlineSmall,
        )

        // Info label FlowRow
        if (model.information != null) {
            // When labels do not fit on one line, they wrap onto further lines. The spacing is the
            // same horizontally and vertically.
            FlowRow(
                modifier = Modifier.padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u0_5,
                    end = MaterialTheme.spacing.u2,
                ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_75),
                verticalArrangement = Arrangement.spacedBy(
                    MaterialTheme.spacing.u0_75,
                    Alignment.CenterVertically,
                ),
            ) {
                // The null check above is what keeps the `!!` inside addInfoLabels from throwing.
                addInfoLabels(model)
            }
        }

        // CTAs Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u1,
                    end = MaterialTheme.spacing.u2,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The itinerary action calls onItineraryClick, which is separate from the entry's own
            // click.
            AroundMeHeaderActionButton(
                stringResource(R.string.around_me_itineraries),
                R.drawable.ic_go_to,
                onItineraryClick
            )

            // This button calls onCtaClick, while a tap on the rest of the entry calls
            // onInfosClick.
            AroundMeHeaderActionButton(
                stringResource(R.string.around_me_infos),
                R.drawable.ic_dots_horizontal,
                onCtaClick
            )
        }
    }
}

// Extension
private fun LazyListScope.addPictureItems(
    model: PoiStaticUiModel,
    context: Context
) {
    // Each picture value is its own item key, so a POI's pictures must be distinct. If the same
    // value appears twice in one list, Compose throws on the duplicate key.
    items(
        items = model.pictures!!,
        key = { picture -> picture },
    ) { picture ->
        val request = remember(picture) {
            // The request is remembered per picture, so it is built only when that picture changes
            // and not on every recomposition. It asks Coil to decode the image at 128×84 dp
            // converted to pixels, and to use the memory, disk and network caches.
            ImageRequest.Builder(context)
                .data(picture)
                .crossfade(true).memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED).size(128.dpToPx, 84.dpToPx)
                .scale(Scale.FILL).allowHardware(true)
                .networkCachePolicy(CachePolicy.ENABLED).build()
        }

        // Both the placeholder and the error state paint the surfaceVariant colour. A picture that
        // fails to load therefore looks the same as one that is still loading.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = CONTENT_PHOTO_WIDTH,
                    height = CONTENT_PHOTO_HEIGHT,
                )
                .clip(MaterialTheme.shapes.small)
                .semantics {
                    // The pictures are treated as decorative: they have no content description and
                    // are hidden from accessibility services.
                    hideFromAccessibility()
                },
            placeholder = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
            error = ColorPainter(MaterialTheme.colorScheme.surfaceVariant),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * This is an extension on FlowRowScope so that each label can use the row's align modifier to
 * centre itself vertically.
 */
@Composable
private fun FlowRowScope.addInfoLabels(model: PoiStaticUiModel) {
    model.information!!.forEachIndexed { index, item ->
        when (item) {
            is AroundMeCommercialInfo.InfoLabel -> {
                // This flag is true only when an InfoLabel sits at index 0 of the whole
                // information list, not for the first InfoLabel wherever it appears. For example,
                // with [SchedulesLabel, InfoLabel], the InfoLabel has index 1 and gets false.
                val isFirstInfoLabel = (index == 0)

                AroundMeHeaderInfoLabelContent(
                    item,
                    Modifier.align(Alignment.CenterVertically),
                    isFirstInfoLabel,
                )
            }

            is AroundMeCommercialInfo.SchedulesLabel -> {
                // Schedule labels get no first-item flag and only take the vertical alignment.
                AroundMeHeaderScheduleContent(
                    item,
                    Modifier.align(Alignment.CenterVertically),
                )
            }
        }
    }
}

private fun LazyListScope.addPoiItems(
    list: List<PoiStaticUiModel>,
    onItineraryClicked: (PoiStaticUiModel) -> Unit,
    onInfosClicked: (PoiStaticUiModel) -> Unit,
    onCtaClicked: (PoiStaticUiModel) -> Unit,
) {
    // Keys are the POI ids. Compose throws on duplicate keys, so ids must be unique within the
    // list. Each click lambda is remembered per POI and callback, so it stays the same instance
    // while neither changes.
    itemsIndexed(
        list,
        key = { _, item -> item.id },
    ) { index, item ->
        AroundMeResultPoi(
            item,
            LocalContext.current,
            onItineraryClick = remember(item, onItineraryClicked) {
                { onItineraryClicked(item) }
            },
            onInfosClick = remember(item, onInfosClicked) {
                { onInfosClicked(item) }
            },
            onCtaClick = remember(item, onCtaClicked) {
                { onCtaClicked(item) }
            },
        )

        // Dividers go only between entries. With three POIs, dividers follow index 0 and index 1,
        // and none follows the last entry at index 2. A single POI gets no divider.
        if (index != list.lastIndex) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.u2),
            )
        }
    }
}
