/*
 * Shows route search results as one scrolling list, drawing each RouteUiModel variant (summaries,
 * loaders, errors, ads, editorial banners, section headers, disruptions) with its own composable.
 * The list jumps back to its first item whenever the stop or the result count changes, until the
 * user scrolls by hand. Native and adaptive ad views are built and bound once outside the list,
 * then handed to AndroidView factories so scrolling never recreates them. Clicks go straight to
 * the caller's callbacks, and a preview renders sample lists with no-op callbacks.
 */
package fr.galrotec.feature.itineraries.ui.result

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.viewinterop.AndroidView
import fr.galrotec.designcompose.components.EditorialBanner
import fr.galrotec.designcompose.components.InfoMessage
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteSearchErrorType
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.itineraries.ui.components.RecommendedRouteSection
import fr.galrotec.feature.itineraries.ui.components.RouteDisruptions
import fr.galrotec.feature.itineraries.ui.components.SectionHeader
import fr.galrotec.feature.itineraries.ui.result.components.ResultLoaderContent
import fr.galrotec.feature.itineraries.ui.result.components.RouteErrorContent
import fr.galrotec.feature.itineraries.ui.result.components.RouteSearchFiltersQuickAccess
import fr.galrotec.feature.itineraries.ui.result.components.RouteSummaryContent
import fr.galrotec.feature.itineraries.ui.result.helper.RouteResultsProvider
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView
import fr.galrotec.library.advertising.ui.NativeAdView

@Composable
fun RouteResults(
  lineStopId: String?,
  results: List<RouteUiModel>,
  onItinerarySelected: (String, RouteTracker.ItinerarySelectionEvent) -> Unit,
  onEditorialCloseClick: (String) -> Unit,
  onEditorialClick: (String) -> Unit,
  onFaqLinkClick: (String) -> Unit,
  onFilterQuickAccessClick: () -> Unit,
  onRetryClick: (RouteSearchErrorType) -> Unit,
  onSuspendedTrafficClick: () -> Unit,
  onRecommendedRouteInformationClick: () -> Unit,
  modifier: Modifier = Modifier,
  state: LazyListState = rememberLazyListState(),
) {
  // rememberSaveable is keyed on lineStopId, so a new stop resets the flag to true, while a
  // configuration change keeps its current value.
  var shouldScrollToTop by rememberSaveable(lineStopId) { mutableStateOf(true) }

  // Restarts when the list state, the stop or the number of results changes. For example, if 3
  // loading rows become 5 summaries, the size goes from 3 to 5, the effect runs again and the list
  // snaps to item 0, unless the flag was cleared.
  LaunchedEffect(state, lineStopId, results.size) {
    if (shouldScrollToTop) state.scrollToItem(0)
  }

  // Stop scrolling back to the top once the user scrolls.
  LaunchedEffect(state) {
    // snapshotFlow emits each time isScrollInProgress changes. The first true value turns off the
    // automatic jump for this stop until lineStopId changes.
    snapshotFlow { state.isScrollInProgress }.collect { isScrolling ->
      if (isScrolling) shouldScrollToTop = false
    }
  }

  // Both ad views and their placeholders need an Android Context to be built.
  val context = LocalContext.current

  // Ad views are created once and reused by the list items; a plain view stands in when there is no ad.
  var firstAdView: View = View(context)
  // Only the first native ad model in the list is used. remember has no keys, so the view keeps
  // the binding from the composition in which it was first built. While no ad model is present, a
  // fresh placeholder View is used.
  results
    .filterIsInstance<RouteUiModel.RouteSearchNativeAdUiModel>()
    .firstOrNull()
    ?.let { nativeAd ->
      firstAdView = remember {
        NativeAdView(context).apply {
          bind(nativeAd.nativeAdUiModel)
          id = R.id.itineraries_first_ad
        }
      }
    }

  // Same pattern for the adaptive banner, bound with an empty listener adapter so no ad events are
  // handled here.
  var adaptiveAdView: View = View(context)
  results
    .filterIsInstance<RouteUiModel.RouteSearchAdaptiveAdUiModel>()
    .firstOrNull()
    ?.let { adaptiveAd ->
      adaptiveAdView = remember {
        AdAdaptiveBannerView(context).apply {
          bind(adaptiveAd.adaptiveBannerUiModel, AdAdaptiveBannerView.EmptyListenerAdapter())
          id = R.id.itineraries_bottom_ad
        }
      }
    }

  LazyColumn(
    modifier = modifier,
    state = state,
  ) {
    // itemId is the lazy-list key. Keys must be unique within results, or LazyColumn throws. They
    // also keep each row's remembered state attached to its model when items are inserted or
    // reordered.
    items(results, key = { it.itemId }) {
      when (it) {
        // The quick-access row is a singleton object, so it is matched by equality rather than by
        // type.
        RouteUiModel.RouteSearchFiltersQuickAccessUiModel -> {
          RouteSearchFiltersQuickAccess(onFilterQuickAccessClick)
        }
        is RouteUiModel.RouteSearchAdaptiveAdUiModel ->
          AndroidView(
            factory = { adaptiveAdView },
            modifier = Modifier
              .fillMaxWidth()
              .padding(MaterialTheme.spacing.u3),
          )
        is RouteUiModel.RouteSearchFaqUiModel ->
          InfoMessage(
            text = stringResource(it.textRes),
            modifier = Modifier
              .fillMaxWidth()
              .clickable(onClick = remember(onFaqLinkClick, it) { { onFaqLinkClick(it.url) } })
              .padding(MaterialTheme.spacing.u2),
          )
        is RouteUiModel.RouteSearchNativeAdUiModel -> {
          // The factory returns the view built above rather than a new one. The factory runs only
          // when this row enters composition, so the same bound ad view is reused.
          AndroidView(
            factory = { firstAdView },
            modifier = Modifier
              .fillMaxWidth()
              .background(MaterialTheme.colorScheme.surface),
          )
          HorizontalDivider(color = SmartAlertColor.black09)
        }
        is RouteUiModel.RouteSearchResultErrorUiModel -> {
          // The error type supplies the image, the title, an optional message and optional button
          // text. The nullable ones are resolved only when present, so a missing resource id just
          // leaves that part empty.
          val error = it.routeSearchErrorType
          // The retry lambda is remembered per callback and error, so its identity stays stable
          // across recompositions and the error is passed back to the caller unchanged.
          RouteErrorContent(
            imageRes = error.image,
            title = stringResource(error.title),
            subtitle = error.message?.let { message -> stringResource(message) },
            buttonText = error.buttonText?.let { buttonTitle -> stringResource(buttonTitle) },
            modifier = Modifier.fillMaxWidth(),
            onButtonClick = remember(onRetryClick, error) { { onRetryClick(error) } },
          )
        }
        is RouteUiModel.RouteSearchResultLoadingUiModel -> {
          // The even flag is passed through as given. The minimum height comes from a dimension
          // resource, so a placeholder row is never shorter than that value.
          ResultLoaderContent(
            it.even,
            Modifier.heightIn(min = dimensionResource(R.dimen.roadmap_summary_min_height)),
          )
          HorizontalDivider(color = SmartAlertColor.black09)
        }
        is RouteUiModel.RouteSearchResultEditorialUiModel ->
          EditorialBanner(
            uiModel = it.editorialConfigurationUiModel,
            onClick = onEditorialClick,
            onClose = onEditorialCloseClick,
            modifier = Modifier,
          )
        is RouteUiModel.RouteSummaryUiModel -> {
          // The content description replaces per-element reading for accessibility. A tap reports
          // the itinerary id together with its tracking event, and that lambda is remembered per
          // callback and model.
          RouteSummaryContent(
            route = it,
            modifier = Modifier
              .fillMaxWidth()
              .background(MaterialTheme.colorScheme.surface)
              .semantics { contentDescription = it.contentDescription }
              .clickable(onClick = remember(onItinerarySelected, it) {
                { onItinerarySelected(it.itineraryId, it.selectionEvent) }
              }),
          )
          HorizontalDivider(color = SmartAlertColor.black09)
        }
        is RouteUiModel.RouteSectionHeaderUiModel -> {
          SectionHeader(title = it.title)
          HorizontalDivider(color = SmartAlertColor.black09)
        }
        is RouteUiModel.RecommendedRouteSectionUiModel -> {
          // The section gets the same onItinerarySelected callback, so selections inside it reach
          // the caller the same way as plain summary rows.
          RecommendedRouteSection(
            uiModel = it,
            onItinerarySelected = onItinerarySelected,
            onRecommendedRouteInformationClick = onRecommendedRouteInformationClick,
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = MaterialTheme.spacing.u1_5)
              .padding(horizontal = MaterialTheme.spacing.u2),
          )
          // The divider is optional per model and uses the same top padding as the section,
          // keeping the spacing even whether it is shown or not.
          if (it.showDivider) {
            HorizontalDivider(
              modifier = Modifier.padding(top = MaterialTheme.spacing.u1_5),
              color = SmartAlertColor.black09,
            )
          }
        }
        is RouteUiModel.RouteSuspendedTrafficUiModel -> {
          // The disruption card is drawn with a thin outline border inside the horizontal padding.
          // A tap on it only triggers onSuspendedTrafficClick, with no data passed.
          RouteDisruptions(
            uiModel = it.routeDisruptions,
            onClick = { onSuspendedTrafficClick() },
            style = MaterialTheme.typography.bodySmall,
            color = SmartAlertColor.black70,
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = MaterialTheme.spacing.u1_5)
              .padding(horizontal = MaterialTheme.spacing.u2)
              .border(
                width = MaterialTheme.spacing.u0_125,
                color = MaterialTheme.colorScheme.outlineVariant,
                shape = MaterialTheme.shapes.small,
              ),
          )
          if (it.showDivider) {
            HorizontalDivider(
              modifier = Modifier.padding(top = MaterialTheme.spacing.u1_5),
              color = SmartAlertColor.black09,
            )
          }
        }
      }
    }
  }
}

/**
 * The preview parameter provider supplies the sample result lists, and one preview is rendered for
 * each list inside the app theme.
 */
@Composable
@Preview(group = "RI", name = "Route search result list", showBackground = true)
fun RouteResultsPreview(
  @PreviewParameter(
    RouteResultsProvider::class,
  ) results: List<RouteUiModel>,
) =
  RatpTheme {
    // lineStopId is null and every callback does nothing, so only the layout of each item type is
    // shown.
    RouteResults(
      results = results,
      onItinerarySelected = { _, _ -> },
      onEditorialCloseClick = {},
      onEditorialClick = {},
      onRetryClick = {},
      onFaqLinkClick = {},
      onFilterQuickAccessClick = {},
      onSuspendedTrafficClick = {},
      lineStopId = null,
      onRecommendedRouteInformationClick = {},
    )
  }
