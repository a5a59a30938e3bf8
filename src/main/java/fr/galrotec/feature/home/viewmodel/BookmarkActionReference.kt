package fr.galrotec.feature.home.viewmodel

/**
 * Passed where an (Int) -> Unit callback is expected; each call forwards to viewModel.
 */
internal class BookmarkActionReference(
    private val viewModel: HomeViewModel
) : (Int) -> Unit {
    fun dispatchBookmarkAction(action: Int) {
        viewModel.handleBookmarkAction(action)
    }

    override fun invoke(p1: Int) {
        dispatchBookmarkAction(p1)
    }
}
