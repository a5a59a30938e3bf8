/*
 * Routes each HomeViewModel UI event to the screen. Menu events write the caller-owned menuItems
 * state, setting a list of bottom-sheet options or clearing it to null. Navigation events pass
 * their payload unchanged to the matching callback. Only menuItems is written; every other event
 * goes to a callback.
 */
package fr.galrotec.feature.home.ui.home

import android.net.Uri

import androidx.compose.runtime.MutableState

import fr.galrotec.designcompose.components.OptionsBottomSheetItemData
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.home.viewmodel.HomeViewModel
import fr.galrotec.library.navigation.extras.EditBookmarkExtras

internal class HomeUiEventCollector(
    private val menuItems: MutableState<List<OptionsBottomSheetItemData>?>,
    private val onAccountMenu: () -> Unit,
    private val onDeeplink: (Uri) -> Unit,
    private val onBrowser: (String) -> Unit,
    private val onWebview: (String) -> Unit,
    private val onEditBookmark: (EditBookmarkExtras) -> Unit,
    private val onRouteSearch: (RouteSearchPoint?) -> Unit,
    private val onAroundMe: (keyword: String?) -> Unit,
) {
    fun collect(event: HomeViewModel.UiEvent) {
        when (event) {
            is HomeViewModel.UiEvent.ShowMenuActionCard ->
            {
                // A card menu replaces whatever list is currently held with the card's actions.
                menuItems.value = event.actions
            }
            HomeViewModel.UiEvent.HideMenuActionCard ->
            {
                // Both hide events clear the same state, so hiding a bookmark menu also clears an
                // open card menu, and the reverse.
                menuItems.value = null
            }
            is HomeViewModel.UiEvent.ShowMenuActionBookmark ->
            {
                // A bookmark menu carries one action, wrapped in a one-item list so both menu
                // kinds share one state.
                menuItems.value = listOf(event.action)
            }
            HomeViewModel.UiEvent.HideMenuActionBookmark ->
            {
                menuItems.value = null
            }
            is HomeViewModel.UiEvent.NavigateToAccountMenu -> onAccountMenu()
            is HomeViewModel.UiEvent.NavigateToDeeplink -> onDeeplink(event.uri)
            is HomeViewModel.UiEvent.NavigateToBrowser   -> onBrowser(event.url)
            is HomeViewModel.UiEvent.NavigateToWebview   -> onWebview(event.url)
            is HomeViewModel.UiEvent.NavigateToEditBookmark -> onEditBookmark(event.extras)
            is HomeViewModel.UiEvent.NavigateToRouteSearch -> onRouteSearch(event.searchPoint)
            is HomeViewModel.UiEvent.NavigateToAroundMe -> onAroundMe(event.query)
            // This error event changes no state and runs no callback.
            HomeViewModel.UiEvent.ErrorBookmarkToSearch -> Unit
        }
    }
}
