/*
 * Shows home banners as a horizontal swipeable carousel once the state holds data, and shows
 * nothing while loading or on error. HomeBanners owns the pager state. It reports each settled
 * banner through onDisplayed, and also through onSwiped when a scroll came before it.
 * HomeBannerItem draws each page and passes on taps on the banner and on its optional close icon.
 * Two previews draw sample states and models supplied by preview parameter providers.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.feature.home.utils.FireCoilLoader

/**
 * Callbacks receive the banner model, not its page index. The values padding becomes the pager's
 * content padding, so a horizontal inset leaves part of the neighbouring banners visible.
 */
@Composable
fun HomeBanners(
    uiState: UiModelState<List<HomeBannerItemUiModel>>,
    onDisplayed: (HomeBannerItemUiModel) -> Unit,
    onSwiped: (HomeBannerItemUiModel) -> Unit,
    onClicked: (HomeBannerItemUiModel) -> Unit,
    onCloseClicked: (HomeBannerItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
) {
    when (uiState) {
        // Loading and error both render nothing, so the carousel takes no space until data
        // arrives.
        UiModelState.Error, UiModelState.Loading -> Unit
        is UiModelState.Success -> {
            // The page count is read through a lambda, so a new data list changes the count
            // without creating a new pager state.
            val pagerState = rememberPagerState(pageCount = { uiState.data.size })
            // Set while the user scrolls, so the next settled banner is reported as swiped to
            val hasSwiped = remember { mutableStateOf(false) }
                // getOrNull covers an empty list: with zero banners settledPage is 0, there is no
                // item, and nothing is reported.
                val currentItem = uiState.data.getOrNull(pagerState.settledPage)

            // The effect is keyed on the item, so it reruns only when a different banner settles.
            // If a scroll ends back on the same banner, onDisplayed does not fire again, and the
            // swipe flag stays set until another banner settles.
            LaunchedEffect(currentItem) {
                currentItem?.let {
                    onDisplayed(it)

                    // The flag is cleared before onSwiped, so one scroll gives at most one swipe
                    // report. The banner shown first on entry is reported as displayed only.
                    if (hasSwiped.value) {
                        hasSwiped.value = false
                        onSwiped(it)
                    }
                }
            }
            // The effect restarts when scrolling starts and when it stops, and only the start sets
            // the flag. Any scroll counts, whether from a drag or from code.
            LaunchedEffect(pagerState.isScrollInProgress) {
                if (pagerState.isScrollInProgress) {
                    hasSwiped.value = true
                }
            }

            HorizontalPager(
                state = pagerState,
                modifier = modifier,
                contentPadding = values,
                pageSpacing = MaterialTheme.spacing.u1,
            ) { page ->
                val item = uiState.data[page]
                HomeBannerItem(
                    model = item,
                    onClicked = onClicked,
                    onCloseClicked = onCloseClicked,
                )
            }
        }
    }
}

@Composable
private fun HomeBannerItem(
    model: HomeBannerItemUiModel,
    onClicked: (HomeBannerItemUiModel) -> Unit,
    onCloseClicked: (HomeBannerItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the image's
    // fillMaxHeight matches the text block. That height is then clamped between the min and max
    // dimension resources. A tap anywhere on the row reports the whole banner.
    Row(
        modifier = modifier
            .background(Color(model.backgroundColor))
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .heightIn(
                min = dimensionResource(R.dimen.carousel_banner_min_height),
                max = dimensionResource(R.dimen.carousel_banner_max_height),
            )
            .clickable { onClicked(model) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an image reference there is no image, and the text starts at the row's leading
        // edge.
        if (model.imageReference != null) {
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(model.imageReference)
                .crossfade(true)
                .build()
            // The image loads through FireCoilLoader.get(context) instead of Coil's default
            // loader. A null contentDescription marks it as decorative, and Crop fills the
            // fixed-width box.
            AsyncImage(
                model = request,
                contentDescription = null,
                imageLoader = FireCoilLoader.get(context),
                modifier = Modifier
                    .fillMaxHeight()
                    .width(width = dimensionResource(R.dimen.carousel_banner_img_width)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }
        // weight(1f) gives the text whatever width the image and close icon leave. Text beyond
        // three lines ends in an ellipsis.
        Text(
            text = model.content,
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = MaterialTheme.spacing.u1_5,
                    vertical = MaterialTheme.spacing.u1,
                ),
            color = Color(model.textColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.headlineSmall,
        )

        // The icon has its own clickable, so tapping it calls onCloseClicked and not the row's
        // onClicked. The padding comes after clickable, so it is part of the touch area, and
        // align(Top) pins the icon to the top corner.
        if (model.isCloseButtonEnabled) {
            val desc = stringResource(R.string.common_close)
            val icon = painterResource(R.drawable.design_ic_clear)
            Icon(
                painter = icon,
                contentDescription = desc,
                modifier = Modifier
                    .clickable(
                        onClickLabel = desc,
                        role = Role.Button,
                    ) { onCloseClicked(model) }
                    .align(Alignment.Top)
                    .padding(
                        top = MaterialTheme.spacing.u1,
                        end = MaterialTheme.spacing.u1,
                    ),
                tint = Color(model.textColor),
            )
        }
    }
}

/**
 * Draws one preview for each state from HomeBannerUiStateProvider, with horizontal content padding
 * so neighbouring pages show.
 */
@Preview
@Composable
private fun HomeBannersPreview(@PreviewParameter(HomeBannerUiStateProvider::class) state: UiModelState<List<HomeBannerItemUiModel>>) {
    RatpTheme {
        HomeBanners(
            uiState = state,
            onDisplayed = {},
            onSwiped = {},
            onClicked = {},
            onCloseClicked = {},
            values = PaddingValues(horizontal = MaterialTheme.spacing.u2),
        )
    }
}

/**
 * Draws one preview for each model from HomeBannerUiModelProvider, outside the pager.
 */
@Preview
@Composable
private fun HomeBannerItemPreview(@PreviewParameter(HomeBannerUiModelProvider::class) model: HomeBannerItemUiModel) {
    RatpTheme {
        HomeBannerItem(
            model = model,
            onClicked = {},
            onCloseClicked = {},
        )
    }
}
