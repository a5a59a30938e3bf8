/*
 * Draws route search results as one lazily built, scrollable column, picking a row composable from
 * each item's runtime subtype. Data comes in as a ready-made list of RouteUiModel, and user
 * actions leave through the callback parameters, each called with that row's own data. Label,
 * loader, summary and native ad rows are each followed by the shared Divider, so separators come
 * from the list content rather than from item spacing. The caller can own the scroll position by
 * passing its own LazyListState.
 */
package fr.galrotec.feature.route.result.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.from
import fr.galrotec.feature.route.R
import fr.galrotec.feature.route.common.ui.component.SectionHeader
import fr.galrotec.feature.route.result.ui.model.RouteSearchErrorType
import fr.galrotec.feature.route.result.ui.model.RouteSearchLabelUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultAdUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultEditorialUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultErrorUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultLoadingUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultNativeAdUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSearchResultSpaceUiModel
import fr.galrotec.feature.route.result.ui.model.RouteSummaryUiModel
import fr.galrotec.feature.route.result.ui.model.RouteUiModel
import fr.galrotec.library.advertising.ui.component.AdaptiveAd
import fr.galrotec.library.advertising.ui.component.NativeAd
import fr.galrotec.library.advertising.ui.model.NativeAdUIModel

/**
 * Callbacks are routed by row type. A summary tap sends the whole RouteSummaryUiModel. An
 * editorial tap sends its redirectUrl, and closing it sends its version number. For error rows,
 * Filter and Accessibility call onErrorFilterOptionsClick; NoResult, Offline and StreamError call
 * onErrorReloadSearchClick; MissingPosition passes a null onClick. That error when has no else
 * branch, so a new RouteSearchErrorType subtype will not compile until it is mapped there.
 */
@Composable
fun RouteResults(
    items: List<RouteUiModel>,
    onItemClick: (RouteSummaryUiModel) -> Unit,
    onEditorialClick: (String) -> Unit,
    onEditorialCloseClick: (Int) -> Unit,
    onErrorFilterOptionsClick: () -> Unit,
    onErrorReloadSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // The default rememberLazyListState keeps the scroll position only while this call stays in
    // composition. Hoisting the state lets a parent restore or drive scrolling.
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // Lazy list keys must be unique, or Compose throws. The item type fills the high 32 bits
        // of the key and the item id the low 32 bits. Example: itemType 1, itemId 0
        // gives 1 shl 32 = 4294967296. contentType lets rows of the same
        // itemType reuse each other's compositions. Subtypes not matched below render nothing but
        // still take a key.
        items(
            items = items,
            // Key derived from the item type and id
            key = { (it.itemType.toLong() shl 32) or (it.itemId.toLong() and 0xFFFFFFFFL) },
            contentType = { it.itemType }
        ) { item ->
            when (item) {
                is RouteSearchLabelUiModel -> {
                    // The header and its divider are emitted inside one lazy item, so they share
                    // one key and scroll as a unit.
                    SectionHeader(item.label)
                    // Separates the section label from the first row below it.
                    Divider()
                }

                is RouteSearchResultEditorialUiModel -> EditorialBanner(
                    label = item.body,
                    wording = item.redirectUrl,
                    onClick = { onEditorialClick(item.redirectUrl) },
                    fontColor = Color.from(item.fontColor),
                    backgroundColor = Color.from(item.backgroundColor),
                    onVersionClick = { onEditorialCloseClick(item.version) }
                )

                is RouteSearchResultLoadingUiModel -> {
                    // The min height comes from the summary dimension resource so a loading
                    // placeholder reserves vertical space like a result row. The even flag is
                    // passed through untouched for ResultLoader to use.
                    ResultLoader(
                        isEven = item.even,
                        modifier = Modifier.heightIn(min = dimensionResource(R.dimen.roadmap_summary_min_height))
                    )
                    // Loader rows get the same divider as summaries, so swapping placeholders for
                    // results keeps the separators.
                    Divider()
                }

                is RouteSearchResultErrorUiModel -> RouteError(
                    image = item.routeSearchErrorType.image,
                    title = stringResource(item.routeSearchErrorType.title),
                    message = item.routeSearchErrorType.message?.let { stringResource(it) },
                    cta = item.routeSearchErrorType.buttonText?.let { stringResource(it) },
                    onClick = when (item.routeSearchErrorType) {
                        is RouteSearchErrorType.Filter,
                        is RouteSearchErrorType.Accessibility,
                        -> onErrorFilterOptionsClick

                        is RouteSearchErrorType.NoResult,
                        is RouteSearchErrorType.Offline,
                        is RouteSearchErrorType.StreamError,
                        -> onErrorReloadSearchClick

                        is RouteSearchErrorType.MissingPosition -> null
                    }
                )

                is RouteSummaryUiModel -> {
                    // Modifier order matters here. The background is drawn first, under the
                    // summary, so the clickable ripple shows on top of it. The semantics
                    // description gives screen readers one label for the row. The click hands the
                    // full model back instead of an id.
                    RouteSummary(
                        items = item.items,
                        duration = item.duration,
                        schedule = item.schedule,
                        details = item.details,
                        comment = item.realTime,
                        tags = item.tags,
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.surface)
                            .semantics { contentDescription = item.contentDescription }
                            .clickable { onItemClick(item) }
                    )
                    // Divider after each summary; the last summary in the list also gets one.
                    Divider()
                }

                is RouteSearchResultAdUiModel -> AdaptiveAd(
                    model = item.adaptiveBannerUiModel,
                    modifier = Modifier.padding(MaterialTheme.spacing.m)
                )

                is RouteSearchResultNativeAdUiModel -> {
                    // A new NativeAdUIModel is built on each composition of this row. It pairs the
                    // item's ad unit id with the route-search self-promoting title, description,
                    // icon, URL and action resources.
                    NativeAd(
                        model = NativeAdUIModel(
                            nativeAdUnitId = item.nativeAdUnitId,
                            selfPromotingTitle = R.string.native_ad_self_promoting_title_route_search,
                            selfPromotingDescription = R.string.native_ad_self_promoting_description_route_search,
                            selfPromotingImage = R.drawable.native_ad_self_promoting_icon_route_search,
                            selfPromotingUrl = R.string.native_ad_self_promoting_url_route_search,
                            selfPromotingAction = R.string.native_ad_self_promoting_action_route_search,
                        ),
                        modifier = Modifier.background(MaterialTheme.colorScheme.surface)
                    )
                    // Keeps native ads visually separated like ordinary result rows.
                    Divider()
                }

                is RouteSearchResultSpaceUiModel -> Spacer(modifier = Modifier.height(item.heightInDp.dp))

                else -> {}
            }
        }
    }
}

/**
 * Every row divider in this list goes through this helper, so changing its color changes them all
 * at once.
 */
@Composable
private fun Divider() {
    HorizontalDivider(color = SmartAlertColor.black09)
}

/**
 * The preview shows only the theme wrapper against a light background in the IDE.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFAFAFA)
@Composable
private fun RouteResultsPreview() {
    RatpTheme {
    }
}
