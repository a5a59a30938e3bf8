/*
 * Routes each home screen UI action to one of three places: an event on `_uiEvent`, a handler on
 * the view model, or a tracker call. The menu actions pass `handleBookmarkAction` or
 * `handleCardAction` as callbacks into the built menu items, so a later selection comes back into
 * the view model. Display tracking is deduplicated through state held on the model. That state is
 * the `trackedCards` collection and the `onLastCardReachedTracked` flag, which only
 * `OnBottomSheetCollapse` resets.
 */
package fr.galrotec.feature.home.viewmodel

import fr.galrotec.feature.home.mappers.getBookmarkAction
import fr.galrotec.feature.home.mappers.toOptionsBottomSheetItem

internal suspend fun handleUiActionLambda(
    model: HomeViewModel,
    action: HomeViewModel.UiAction,
) {
    when (action) {
        is HomeViewModel.UiAction.OnBookmarkClicked -> model.handleBookmarkClicked(action.id, action.type)
        is HomeViewModel.UiAction.OnBookmarkLongClicked -> model._uiEvent.emit(
            HomeViewModel.UiEvent.ShowMenuActionBookmark(
                action.id.getBookmarkAction(model::handleBookmarkAction),
            ),
        )
        is HomeViewModel.UiAction.OnCardActionClicked -> model.handleCardClicked(action.card)
        is HomeViewModel.UiAction.OnMenuClicked -> model._uiEvent.emit(
            HomeViewModel.UiEvent.ShowMenuActionCard(
                action.actions.toOptionsBottomSheetItem(model::handleCardAction),
            ),
        )
        is HomeViewModel.UiAction.OnBannerClicked -> model.handleBannerClicked(action.banner)
        is HomeViewModel.UiAction.OnBannerSwiped -> model.homeBannerTracker.trackBannerSwipe(
            action.banner.campaignId,
            action.banner.order,
        )
        is HomeViewModel.UiAction.OnBannerDisplayed -> model.homeBannerTracker.trackBannerDisplayed(
            action.banner.campaignId,
            action.banner.order,
        )
        is HomeViewModel.UiAction.OnCardDisplayed -> {
            // Each campaign is tracked only once
            if (!model.trackedCards.contains(action.card.campaignId)) {
                // Dedup is keyed on the campaignId, not the card. For cards A (campaign 7, order
                // 1) and B (campaign 7, order 3), if A shows first only order 1 is ever reported.
                model.trackedCards.add(action.card.campaignId)
                model.homeCardTracker.trackHomeCardDisplayed(
                    action.card.campaignId,
                    action.card.order,
                )
            }
        }
        is HomeViewModel.UiAction.OnBannerClosed -> model.handleBannerClosed(action.banner)
        HomeViewModel.UiAction.OnLastCardReached -> {
            // Tracked once until the bottom sheet is collapsed again
            if (!model.onLastCardReachedTracked) {
                // The flag is set before the tracker call, so a repeat `OnLastCardReached` is
                // ignored until the sheet collapses.
                model.onLastCardReachedTracked = true
                model.homeCardTracker.trackLastHomeCardReached()
            }
        }
        // Passes null as the destination argument, unlike the bookmark and card flows.
        HomeViewModel.UiAction.OnOpenAroundMe -> model._uiEvent.emit(HomeViewModel.UiEvent.NavigateToAroundMe(null))
        // This is the only place the flag is cleared. So collapse, expand, then reaching the last
        // card again is tracked a second time.
        HomeViewModel.UiAction.OnBottomSheetCollapse -> model.onLastCardReachedTracked = false
        HomeViewModel.UiAction.OnBottomSheetExpanded -> model.homeCardTracker.trackHomeCardExpanded()
        HomeViewModel.UiAction.OnSearchBoxClicked -> model._uiEvent.emit(HomeViewModel.UiEvent.NavigateToRouteSearch(null))
        HomeViewModel.UiAction.OnAccountMenuClicked -> model._uiEvent.emit(HomeViewModel.UiEvent.NavigateToAccountMenu)
    }
}
