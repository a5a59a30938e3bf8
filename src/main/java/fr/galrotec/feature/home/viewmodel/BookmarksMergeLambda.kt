/*
 * Converts the bookmarked addresses to UI models and asks the view model to merge loading state
 * for the given bookmark ids into them.
 */
package fr.galrotec.feature.home.viewmodel

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.home.mappers.toUiModel
import fr.galrotec.feature.home.models.HomeBookmarkUiModel
import fr.galrotec.feature.home.models.UiModelState

internal class BookmarksMergeLambda(private val viewModel: HomeViewModel) {
    /**
     * The result is always a Success state; no loading or error state is built here.
     */
    suspend operator fun invoke(addresses: List<AddressBookmark>, bookmarkIds: Set<Int>): UiModelState.Success<List<HomeBookmarkUiModel>> {
        return UiModelState.Success(viewModel.mergeLoadingState(addresses.toUiModel(), bookmarkIds))
    }
}
