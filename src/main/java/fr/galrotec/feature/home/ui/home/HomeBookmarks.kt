/*
 * Draws a horizontal row of home-screen bookmark tiles from a UiModelState. A success state gives
 * one tile per model, loading shows three shimmering placeholder tiles, and an error draws
 * nothing. Both rows use the same LazyRow spacing, centring and caller-supplied content padding,
 * and placeholders match the tile size and corner shape, so the row keeps its layout when loading
 * ends. Each tile reports a tap with its id and type, but reports a long press only when it has an
 * id. Preview functions wrap these composables in the app theme with no-op callbacks.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.sizing
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.getTextContent
import fr.galrotec.designcompose.view.loaders.CircularLoader
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.feature.home.models.HomeBookmarkUiModel
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.library.core.model.TextContent

/**
 * Chooses the row from the state. The caller's modifier reaches only the success row; the loading
 * row is given just the padding.
 */
@Composable
fun HomeBookmarks(
    uiState: UiModelState<List<HomeBookmarkUiModel>>,
    onBookmarkClicked: (Int?, HomeBookmarkType) -> Unit,
    onBookmarkLongClicked: (Int?) -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp)
) = when (uiState) {
    is UiModelState.Success -> HomeBookmarksSuccess(uiState.data, onBookmarkClicked, onBookmarkLongClicked, values, modifier)
    // The loading row uses a default Modifier, so modifiers from the caller do not change the
    // placeholders.
    UiModelState.Loading -> HomeBookmarkLoading(values)
    // An error emits no composable at all, so the row takes no space instead of showing an empty
    // strip.
    UiModelState.Error -> Unit
}

/**
 * Renders once for each state supplied by HomeBookmarkUiStateProvider.
 */
@Preview
@Composable
private fun HomeBookmarksPreview(
    @PreviewParameter(HomeBookmarkUiStateProvider::class)
    state: UiModelState<List<HomeBookmarkUiModel>>
) {
    RatpTheme {
        HomeBookmarksPreviewContent(state)
    }
}

@Composable
private fun HomeBookmarksPreviewContent(
    state: UiModelState<List<HomeBookmarkUiModel>>
) {
    HomeBookmarks(
        uiState = state,
        onBookmarkClicked = ::ignorePreviewBookmarkClick,
        onBookmarkLongClicked = ::ignorePreviewBookmarkLongClick
    )
}

/**
 * Stands in for the tap callback so the preview needs no view model.
 */
private fun ignorePreviewBookmarkClick(id: Int?, type: HomeBookmarkType) = Unit

private fun ignorePreviewBookmarkLongClick(id: Int?) = Unit

/**
 * The modifier given here is applied to the LazyRow and is also passed down to every shimmer
 * inside it.
 */
@Composable
private fun HomeBookmarkLoading(values: PaddingValues, modifier: Modifier = Modifier) =
    LazyRow(
        modifier = modifier,
        contentPadding = values,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        addLoadingItems(modifier)
    }

/**
 * Adds three separate unkeyed items, so Compose tells the placeholders apart by position.
 */
private fun LazyListScope.addLoadingItems(modifier: Modifier) =
    repeat(3) {
        item {
            HomeBookmarkLoadingItem(modifier)
        }
    }

/**
 * Uses a fresh Modifier for the u13 by u12 size, so the size matches HomeBookmarkItem whatever
 * modifier is passed; the passed modifier goes only to the shimmer.
 */
@Composable
private fun HomeBookmarkLoadingItem(modifier: Modifier) =
    Surface(
        modifier = Modifier
            .size(
                MaterialTheme.sizing.u13,
                MaterialTheme.sizing.u12
            ),
        shape = RoundedCornerShape(2.dp),
        color = SmartAlertColor.urbanBlue
    ) {
        HomeBookmarkLoadingShimmer(modifier)
    }

/**
 * Fills the whole placeholder surface, so the brightBlue shimmer runs over the urbanBlue
 * background.
 */
@Composable
private fun HomeBookmarkLoadingShimmer(modifier: Modifier) =
    ShimmerBox(
        modifier = modifier
            .fillMaxSize(),
        color = SmartAlertColor.brightBlue
    )

@Composable
private fun HomeBookmarksSuccess(
    list: List<HomeBookmarkUiModel>,
    onBookmarkClicked: (Int?, HomeBookmarkType) -> Unit,
    onBookmarkLongClicked: (Int?) -> Unit,
    values: PaddingValues,
    modifier: Modifier
) = LazyRow(
    modifier = modifier,
    contentPadding = values,
    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
    verticalAlignment = Alignment.CenterVertically
) {
    addBookmarkItems(list, onBookmarkClicked, onBookmarkLongClicked)
}

/**
 * Keys every item with bookmarkKey, so a tile's state follows its bookmark when the list changes
 * order. LazyRow needs keys to be unique: an id of 42 gives the key 42, while an id-less bookmark
 * is keyed by its type name, so a list can hold at most one id-less bookmark of each type.
 */
private fun LazyListScope.addBookmarkItems(
    list: List<HomeBookmarkUiModel>,
    onBookmarkClicked: (Int?, HomeBookmarkType) -> Unit,
    onBookmarkLongClicked: (Int?) -> Unit
) = items(
    count = list.size,
    key = { index: Int ->
        list[index].bookmarkKey()
    }
) { index: Int ->
    HomeBookmarkItem(
        model = list[index],
        onBookmarkClicked = onBookmarkClicked,
        onBookmarkLongClicked = onBookmarkLongClicked
    )
}

// Bookmarks without an id are keyed by their type
private fun HomeBookmarkUiModel.bookmarkKey(): Any = id ?: type.name

/**
 * Wraps the content in a tappable tile of fixed size. When model.id is null, onLongClick is null
 * and combinedClickable sets no long-press action. A tap always sends the id, which may be null,
 * together with the type.
 */
@Composable
internal fun HomeBookmarkItem(
    model: HomeBookmarkUiModel,
    onBookmarkClicked: (Int?, HomeBookmarkType) -> Unit,
    onBookmarkLongClicked: (Int?) -> Unit,
    modifier: Modifier = Modifier
) =
    Surface(
        modifier = modifier
            .size(
                MaterialTheme.sizing.u13,
                MaterialTheme.sizing.u12
            )
            .combinedClickable(
                onLongClick = model.id?.let { { onBookmarkLongClicked.invoke(it) } },
                onClick = { onBookmarkClicked.invoke(model.id, model.type) }
            ),
        shape = RoundedCornerShape(2.dp),
        color = SmartAlertColor.brightBlue
    ) {
        HomeBookmarkItemContent(model)
    }

/**
 * Stacks layers in a Box: an optional background image anchored at the bottom-start with the
 * model's alpha, a centred title at the top, a plus icon in the middle for empty tiles, and either
 * a loader or the travel duration in the bottom-end corner.
 */
@Composable
private fun HomeBookmarkItemContent(model: HomeBookmarkUiModel) =
    Box(
        modifier = model.background?.let { res: Int ->
            Modifier.paint(
                painterResource(res),
                alignment = Alignment.BottomStart,
                alpha = model.backgroundAlpha
            )
        } ?: Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Draws the title only when text is set, limited to two centred lines and cut with an
        // ellipsis.
        model.text?.let { text: TextContent ->
            Text(
                text = text.getTextContent(),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = MaterialTheme.spacing.u0_75)
                    .padding(horizontal = MaterialTheme.spacing.u1),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // Marks an empty slot with a plus icon. Its content description is null, so accessibility
        // services treat it as decorative.
        if (model.isEmpty) {
            Image(
                painter = painterResource(R.drawable.ic_plus_white_big),
                modifier = Modifier
                    .size(MaterialTheme.sizing.u4)
                    .align(Alignment.Center),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
                contentDescription = null
            )
        }

        // Uses the same bottom-end corner and padding as the duration block.
        if (model.isLoading) {
            CircularLoader(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(MaterialTheme.spacing.u1),
                trackColor = MaterialTheme.colorScheme.onPrimary,
                color = SmartAlertColor.brightBlue,
                diameter = MaterialTheme.sizing.u3
            )
        }

        // Draws the duration only when it has a number, its unit text is not blank and the tile is
        // not loading, so the duration never overlaps the loader. For example, a duration of 12
        // with a non-blank unit shows 12 above the unit; with a blank unit, or while isLoading is
        // true, the block is skipped.
        if (model.transportDuration != null &&
            !model.transportDurationUnitText.isNullOrBlank() &&
            !model.isLoading
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(MaterialTheme.spacing.u1),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Prints the number in a large headline style.
                Text(
                    text = model.transportDuration.toString(),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.headlineMedium
                )

                // Safe to pass directly, because the condition above has already ruled out a null
                // or blank unit text.
                Text(
                    text = model.transportDurationUnitText,
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }

/**
 * Renders one tile for each model supplied by HomeBookmarkUiModelProvider.
 */
@Preview
@Composable
private fun HomeBookmarkItemPreview(
    @PreviewParameter(HomeBookmarkUiModelProvider::class)
    model: HomeBookmarkUiModel
) =
    RatpTheme {
        HomeBookmarkItemPreviewContent(model)
    }

@Composable
private fun HomeBookmarkItemPreviewContent(model: HomeBookmarkUiModel) =
    HomeBookmarkItem(
        model = model,
        onBookmarkClicked = ::ignoreBookmarkClick,
        onBookmarkLongClicked = ::ignoreBookmarkLongClick
    )

/**
 * Lets the tile preview build without real navigation.
 */
private fun ignoreBookmarkClick(id: Int?, type: HomeBookmarkType) = Unit

private fun ignoreBookmarkLongClick(id: Int?) = Unit
