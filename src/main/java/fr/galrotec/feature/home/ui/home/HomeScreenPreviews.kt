/*
 * Sample home screen setup: mapPaddingProvider supplies LocalMapPadding and then renders
 * screenPreview, which passes the banners, bookmarks and cards sample states, a false flag and
 * sixteen callback lambdas to HomeScreenContent. Every lambda forwards to a file-private function
 * returning Unit, so the screen reacts to no input. screenPreview can also be called on its own,
 * in which case LocalMapPadding is not provided by this file.
 */
package fr.galrotec.feature.home.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import fr.galrotec.designcompose.view.container.LocalMapPadding
import fr.galrotec.feature.home.banner.ui.HomeBannerItemUiModel
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.feature.home.models.HomeCardActionUiModel
import fr.galrotec.feature.home.models.HomeCardUiModel
import kotlinx.coroutines.flow.MutableStateFlow

// No-op callbacks handed to the sample screen below.
private fun onPageIndexChanged(index: Int) = Unit

private fun onSearchClick() = Unit

private fun onNotificationsClick() = Unit

private fun onProfileClick() = Unit

private fun onRefresh() = Unit

private fun onBookmarkTypeSelected(index: Int?, type: HomeBookmarkType) = Unit

private fun onCardIndexSelected(index: Int) = Unit

private fun onAddCardClick() = Unit

private fun onCardClick(card: HomeCardUiModel.CommunicationCardUiModel) = Unit

private fun onCardLongClick(card: HomeCardUiModel.CommunicationCardUiModel) = Unit

private fun onCardsChanged(actions: List<HomeCardActionUiModel>) = Unit

private fun onBannerClick(banner: HomeBannerItemUiModel) = Unit

private fun onBannerLongClick(banner: HomeBannerItemUiModel) = Unit

private fun onBannerVisible(banner: HomeBannerItemUiModel) = Unit

private fun onBannerItemClick(banner: HomeBannerItemUiModel) = Unit

private fun onBannerDismiss() = Unit

@Composable
fun mapPaddingProvider() {
    // remember keeps one flow across recompositions; without it each recomposition would build a
    // new flow starting at 0 and hand readers a different object.
    val padding = remember { MutableStateFlow(0) }
    // The local carries the flow itself rather than an Int, so composables below can collect later
    // padding changes.
    CompositionLocalProvider(LocalMapPadding provides padding) {
        screenPreview()
    }
}

@Composable
fun screenPreview() {
    // Arguments are positional, so their order must match HomeScreenContent's parameter list;
    // swapping two lambdas of the same type would still compile but wire the wrong event.
    HomeScreenContent(
        bannersUiState,
        bookmarksUiState,
        cardsUiState,
        false,
        { onPageIndexChanged(it) },
        { onSearchClick() },
        { onNotificationsClick() },
        { onProfileClick() },
        { onRefresh() },
        { i, item -> onBookmarkTypeSelected(i, item) },
        { onCardIndexSelected(it) },
        { onAddCardClick() },
        { onCardClick(it) },
        { onCardLongClick(it) },
        { onCardsChanged(it) },
        { onBannerClick(it) },
        { onBannerLongClick(it) },
        { onBannerVisible(it) },
        { onBannerItemClick(it) },
        { onBannerDismiss() },
    )
}
