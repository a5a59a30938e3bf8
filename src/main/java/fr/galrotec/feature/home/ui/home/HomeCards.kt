/*
 * Renders the home screen's feed of cards with Jetpack Compose, showing a shimmer skeleton,
 * nothing, or the loaded list depending on a UiModelState. The loaded list is a LazyColumn that
 * sends each card model by type to a simple, info, banner-ad or native-ad composable, all wrapped
 * in the shared HomeCard frame. One list state drives two callbacks: one fires when the list is
 * scrolled to its end, and one reports the communication cards that are visible once scrolling
 * stops. Ad cards host platform views through AndroidView, and the native ad view is remembered
 * and destroyed together with its composable. Previews show the skeleton, single cards and the
 * full list under the app theme.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull

import coil.compose.AsyncImage
import coil.request.ImageRequest

import androidx.compose.material3.Text

import fr.galrotec.designcompose.components.ShimmerBox
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.home.R
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.feature.home.utils.FireCoilLoader
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.presentation.AdNativeCardView

@Composable
fun HomeCardsList(
    uiModels: UiModelState<List<HomeCardUiModel>>,
    onLastCardReached: () -> Unit,
    onCardDisplayed: (HomeCardUiModel.CommunicationCardUiModel) -> Unit,
    onItemClick: (HomeCardUiModel.CommunicationCardUiModel) -> Unit,
    onItemMenuClick: (List<HomeCardActionUiModel>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Error state renders nothing, so the caller's layout gets an empty slot. Loading shows
    // the three-card skeleton, and only Success reads data and forwards the callbacks.
    when (uiModels) {
        is UiModelState.Error -> Unit
        is UiModelState.Loading -> HomeCardsLoading()
        is UiModelState.Success -> HomeCardsListSuccess(
            uiModels.data,
            onLastCardReached,
            onCardDisplayed,
            onItemClick,
            onItemMenuClick,
            modifier,
        )
    }
}

@Composable
private fun HomeCardsListSuccess(
    cards: List<HomeCardUiModel>,
    onLastCardReached: () -> Unit,
    onCardDisplayed: (HomeCardUiModel.CommunicationCardUiModel) -> Unit,
    onItemClick: (HomeCardUiModel.CommunicationCardUiModel) -> Unit,
    onItemMenuClick: (List<HomeCardActionUiModel>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One list state is shared by the end-of-list check, the visibility report and the LazyColumn
    // itself, so all three read the same scroll position.
    val listState = rememberLazyListState()

    // derivedStateOf recomputes on every layout change but notifies readers only when the Boolean
    // flips. This composable therefore recomposes on those transitions rather than on each
    // scrolled pixel.
    val isScrolledToEnd by remember {
        derivedStateOf {
            // An empty list has zero items, so it never counts as scrolled to the end. A list
            // whose cards all fit on screen cannot scroll forward, so it counts as at the end
            // right after its first layout; for example, three short cards give true without any
            // scrolling.
            listState.layoutInfo.totalItemsCount > 0 && !listState.canScrollForward
        }
    }

    // Keyed on the flag, the effect restarts on each change and calls onLastCardReached only when
    // the flag turns true. Reaching the end, scrolling back and reaching it again therefore fires
    // the callback twice.
    LaunchedEffect(isScrolledToEnd) {
        if (isScrolledToEnd) onLastCardReached()
    }

    // Reading the flag here, outside the effect, makes every start and stop of a scroll restart
    // the effect below.
    val isScrolling = listState.isScrollInProgress

    // Once scrolling stops, report every visible communication card as displayed
    LaunchedEffect(isScrolling) {
        // The live value is checked again because the effect body runs after the restart, and a
        // new scroll may already have begun. On first composition nothing is scrolling, so the
        // cards visible at start are reported too.
        if (!listState.isScrollInProgress) {
            val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
            visibleItemsInfo.forEach { itemInfo ->
                val item = cards.getOrNull(itemInfo.index)
                if (item is HomeCardUiModel.CommunicationCardUiModel) onCardDisplayed(item)
            }
        }
    }

    // Cards are sent on by type inside the item lambda. A simple card reports a click only when it
    // is also a communication card, and its menu callback does nothing while overflowActions is
    // null. Info cards get an empty click handler, so HomeCard still makes them clickable but a
    // tap has no effect.
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Keys must be unique across the list, because LazyColumn rejects a key used twice. They
        // keep each item's state, including a remembered native ad view, attached to its card when
        // cards move.
        items(
            items = cards,
            key = { card -> card.id },
        ) { card ->
            when (card) {
                is HomeCardUiModel.AdBannerCardUiModel -> AdBannerCard(card)

                is HomeCardUiModel.AdNativeCardUiModel -> AdNativeCard(card)

                is HomeCardUiModel.SimpleCardUiModel -> SimpleCard(
                    model = card,
                    onClick = {
                        when (card) {
                            is HomeCardUiModel.CommunicationCardUiModel ->
                                onItemClick.invoke(card)
                            else -> Unit
                        }
                    },
                    onMenuClick = { card.overflowActions?.let(onItemMenuClick) },
                )

                is HomeCardUiModel.InfoCardUiModel -> InfoCard(
                    model = card,
                    onClick = { },
                )
            }
        }
    }
}

@Composable
internal fun HomeCardsLoading(modifier: Modifier = Modifier) {
    // The skeleton is a separate list with no state and no callbacks, holding a fixed count of
    // placeholder cards.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // repeat adds three item entries without keys. Each is a HomeCard holding four shimmer
        // bars of 24, 32, 28 and 60 dp height.
        repeat(3) {
            item {
                HomeCard {
                    // Chained padding modifiers add up, so this bar is inset by u4 on each side
                    // with u2 above and below. fillMaxWidth(0.5f) then takes half of the width
                    // left after that inset.
                    ShimmerBox(
                        modifier = Modifier
                            .padding(
                                vertical = MaterialTheme.spacing.u2,
                                horizontal = 0.dp
                            )
                            .padding(horizontal = MaterialTheme.spacing.u4)
                            .fillMaxWidth(0.5f)
                            .height(24.dp)
                    )
                    ShimmerBox(
                        modifier = Modifier
                            .padding(
                                bottom = MaterialTheme.spacing.u2,
                                start = MaterialTheme.spacing.u4,
                                end = MaterialTheme.spacing.u4,
                            )
                            .fillMaxWidth()
                            .height(32.dp)
                    )
                    // This bar uses the smaller u2 side inset, so it is wider than the bars around
                    // it.
                    ShimmerBox(
                        modifier = Modifier
                            .padding(bottom = MaterialTheme.spacing.u2)
                            .padding(horizontal = MaterialTheme.spacing.u2)
                            .fillMaxWidth()
                            .height(28.dp)
                    )
                    ShimmerBox(
                        modifier = Modifier
                            .padding(
                                bottom = MaterialTheme.spacing.u2,
                                start = MaterialTheme.spacing.u4,
                                end = MaterialTheme.spacing.u4,
                            )
                            .fillMaxWidth()
                            .height(60.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shared frame for every card: a Box that is clickable only when onClick is given, around a
 * Material Card with 2 dp corners and 1 dp elevation. The content is laid out in a Column with
 * horizontal padding u3.
 */
@Composable
private fun HomeCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() ->
    Unit) {
    Box(
        modifier = modifier.let {
            // Passing null leaves the caller's modifier unchanged. Banner and native ad cards pass
            // no handler, so they get no click ripple or click handling.
            if (onClick != null) {
                it.clickable { onClick() }
            } else {
                it
            }
        },
        contentAlignment = Alignment.TopStart,
    ) {
        Card(
            shape = RoundedCornerShape(2.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp
            ),
        ) {
            // The content receives ColumnScope, which lets callers such as the ad cards use
            // align(Alignment.CenterHorizontally) on their children.
            Column(
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.u3),
                content = content
            )
        }
    }
}

/**
 * Call-to-action text, centred across the full card width in the primary colour, with u2 space
 * below it as the card's last row.
 */
@Composable
private fun HomeCardActionFooter(cta: String, modifier: Modifier = Modifier) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = MaterialTheme.spacing.u2),
        textAlign = TextAlign.Center,
        text = cta,
        style = MaterialTheme.typography.headlineSmall,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Draws the headline row and, only when onClick is non-null, a 40 dp overflow-menu button to the
 * right of the text.
 */
@Composable
private fun HomeCardHeadlineAndMenu(headline: String, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .padding(top = MaterialTheme.spacing.u2)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With a button, weight(1f) gives the text all the width the button does not use, pushing
        // the icon to the end. Without one, the text has no weight and gets top and bottom padding
        // instead.
        val textPadding = if (onClick != null) {
            Modifier.weight(1f)
        } else {
            Modifier.padding(
                top = MaterialTheme.spacing.u1,
                bottom = MaterialTheme.spacing.u2
            )
        }
        Text(
            modifier = textPadding,
            text = headline,
            style = MaterialTheme.typography.bodySmall,
            color = SmartAlertColor.black60
        )
        onClick?.let {
            IconButton(
                modifier = Modifier.size(40.dp),
                onClick = onClick,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_menu_vertical),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}

@Composable
private fun HomeCardInfoBody(
    title: String,
    body: String,
    modifier: Modifier = Modifier
) {
    // Info panel drawn on a light grey background clipped to 2 dp corners. It holds an optional
    // striped band above a row with an icon, a title and a body.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(SmartAlertColor.black04),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val context = LocalContext.current
        // Each step may yield null, when the drawable is missing or cannot be turned into a
        // bitmap. In that case the striped band is left out and the rest of the panel still
        // renders.
        ContextCompat.getDrawable(context, R.drawable.pattern_info_stripe)
            ?.toBitmapOrNull()
            ?.asImageBitmap()
            ?.let { infoStripeBitmap ->
                val infoStripeBrush = remember(infoStripeBitmap) {
                    ShaderBrush(
                        ImageShader(infoStripeBitmap, TileMode.Repeated)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(top = MaterialTheme.spacing.u0_5)
                        .padding(horizontal = MaterialTheme.spacing.u1)
                        .fillMaxWidth()
                        .height(14.dp)
                        .background(infoStripeBrush)
                )
            }
        Row(
            modifier = Modifier
                .padding(
                    top = MaterialTheme.spacing.u1_5,
                    bottom = MaterialTheme.spacing.u2
                )
                .padding(
                    start = MaterialTheme.spacing.u2,
                    end = MaterialTheme.spacing.u2
                ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_perturbation_notice),
                contentDescription = null,
            )
            // Title and body stack u0_5 apart beside the notice icon, the title in the primary
            // colour and the body in onSurface.
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u0_5),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.primary
                )
                Text(
                    text = body,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

/**
 * Builds an info card from optional parts in a fixed order: a headline with no menu button, the
 * info panel, then the action footer. The panel appears only when both title and body are
 * non-null, so a model with just one of them shows neither. Each other part is skipped when its
 * value is null.
 */
@Composable
internal fun InfoCard(
    model: HomeCardUiModel.InfoCardUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    HomeCard(
        modifier = modifier,
        onClick = onClick,
        content = {
            model.headline?.let {
                HomeCardHeadlineAndMenu(
                    headline = it,
                    onClick = null,
                )
            }
            val title = model.title
            val body = model.body
            if (title != null && body != null) {
                HomeCardInfoBody(
                    title = title,
                    body = body,
                    modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2)
                )
            }
            model.action?.text?.let { HomeCardActionFooter(cta = it) }
        },
    )
}

/**
 * Builds a simple card in the order headline, body text, image and action footer, skipping each
 * part whose model value is null. The menu button lives in the headline row, so it appears only
 * when both headline and overflowActions are non-null.
 */
@Composable
internal fun SimpleCard(
    model: HomeCardUiModel.SimpleCardUiModel,
    onClick: () -> Unit,
    onMenuClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    HomeCard(
        modifier = modifier,
        onClick = onClick,
        content = {
            model.headline?.let {
                HomeCardHeadlineAndMenu(
                    headline = it,
                    onClick = if (model.overflowActions != null) {
                        { onMenuClick() }
                    } else {
                        null
                    },
                )
            }
            model.body?.let {
                // The body is rendered through toString, so whatever type it holds is shown in its
                // string form.
                Text(
                    modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
                    text = it.toString(),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
            model.imageReference?.let {
                val context = LocalContext.current
                // Coil loads the image reference asynchronously with a crossfade, using the loader
                // returned by FireCoilLoader.get for this context instead of a default one.
                AsyncImage(
                    modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2),
                    model = ImageRequest.Builder(context)
                        .data(it)
                        .crossfade(true)
                        .build(),
                    imageLoader = FireCoilLoader.get(context),
                    contentDescription = null,
                )
            }
            model.action?.text?.let { HomeCardActionFooter(cta = it) }
        },
    )
}

/**
 * Wraps a platform banner view in a full-width, non-clickable card. The factory creates the view
 * once, and update binds the adaptive banner model after creation and again when recomposition
 * supplies a new one.
 */
@Composable
internal fun AdBannerCard(model: HomeCardUiModel.AdBannerCardUiModel, modifier: Modifier = Modifier) {
    HomeCard(
        modifier = modifier.fillMaxWidth(),
        content = {
            AndroidView(
                factory = { context ->
                    AdAdaptiveBannerView(context)
                },
                update = { adBannerCardView -> adBannerCardView.bind(model.adaptiveBannerUiModel) },
                modifier = Modifier
                    .padding(MaterialTheme.spacing.u2)
                    .align(Alignment.CenterHorizontally)
            )
        }
    )
}

/**
 * Keeps one native ad view per composable instance. remember creates it on first composition, and
 * AndroidView's factory hands back that same instance, so recompositions rebind the view rather
 * than rebuild it.
 */
@Composable
internal fun AdNativeCard(model: HomeCardUiModel.AdNativeCardUiModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val adNativeCardView = remember { AdNativeCardView(context) }
    // Keyed on Unit, the effect starts once, and its onDispose destroys the remembered view when
    // this card leaves the composition, for example when its item is removed from the list.
    DisposableEffect(Unit) {
        onDispose {
            adNativeCardView.destroy()
        }
    }
    // The update lambda binds the current native ad model to the remembered view after creation
    // and on later recompositions.
    HomeCard(
        modifier = modifier.fillMaxWidth(),
        content = {
            AndroidView(
                factory = { adNativeCardView },
                update = { adBannerCardView -> adBannerCardView.bind(model.adNativeUiModel) },
                modifier = Modifier
                    .padding(MaterialTheme.spacing.u2)
                    .align(Alignment.CenterHorizontally)
            )
        }
    )
}

/**
 * Previews the loading skeleton inside the app theme.
 */
@Composable
@Preview
private fun HomeCardsLoadingPreview() {
    RatpTheme {
        HomeCardsLoading()
    }
}

/**
 * Renders one preview for each model supplied by HomeCardUiModelsProvider. Banner and native ad
 * models render nothing here.
 */
@Composable
@Preview
private fun HomeCardsPreview(
    @PreviewParameter(HomeCardUiModelsProvider::class) model: HomeCardUiModel
) {
    RatpTheme {
        when (model) {
            is HomeCardUiModel.AdBannerCardUiModel -> Unit

            is HomeCardUiModel.AdNativeCardUiModel -> Unit

            is HomeCardUiModel.SimpleCardUiModel -> SimpleCard(
                model = model,
                onClick = { },
                onMenuClick = { },
            )

            is HomeCardUiModel.InfoCardUiModel -> InfoCard(
                model = model,
                onClick = { })
        }
    }
}

/**
 * Previews the whole list fed with cardsUiState, with every callback left as a no-op.
 */
@Composable
@Preview
private fun HomeCardsListPreview() {
    RatpTheme {
        HomeCardsList(
            modifier = Modifier,
            uiModels = cardsUiState,
            onLastCardReached = {},
            onCardDisplayed = {},
            onItemClick = {},
            onItemMenuClick = {},
        )
    }
}
