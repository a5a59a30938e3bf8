/*
 * Starts five sibling coroutines in the given scope that fill the view model's UI state: merged
 * bookmarks with loading ids, time-travel refresh, cards, banners and the touch-exploration flag.
 * Each runs in its own launch, so one waiting on its source does not hold up the others.
 */
package fr.galrotec.feature.home.viewmodel

import androidx.lifecycle.asFlow
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.home.models.UiModelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectHomeState(
    bookmarksFlow: SharedFlow<List<AddressBookmark>>,
    viewModel: HomeViewModel
) {
    launch {
        // Emits again whenever either the bookmark list or the loading ids change, but only after
        // both have emitted once.
        combine(
            bookmarksFlow,
            viewModel.loadingBookmarkIds
        ) { bookmarks, loadingIds ->
            BookmarksMergeLambda(viewModel)(bookmarks, loadingIds)
        }.collect { viewModel._bookmarksUiState.value = it }
    }
    launch {
        // collectLatest cancels an unfinished refresh when a newer bookmark list arrives.
        bookmarksFlow.collectLatest { bookmarks ->
            viewModel.refreshHomeBookmarksTimeTravel(bookmarks)
        }
    }
    launch { HomeCardsLoader(viewModel)() }
    launch {
        viewModel.getHomeBannerUseCase().collect { result ->
            result.onSuccess { banners ->
                val uiBanners = banners.mapNotNull { viewModel.remoteBannerToUiModelConverter.convertOrNull(it) }
                viewModel._bannersUiState.value = UiModelState.Success(uiBanners)
            }
        }
    }
    launch {
        viewModel.accessibilityEventManager.isTouchExplorationEnabledLiveData().asFlow().collect {
            viewModel._isTalkbackEnabled.value = it
        }
    }
}
