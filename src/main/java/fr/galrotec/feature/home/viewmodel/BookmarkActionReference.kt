/*
 * Adapts the view model's bookmark handler into an (Int) -> Unit function value, forwarding each
 * id unchanged.
 */
package fr.galrotec.feature.home.viewmodel

internal class BookmarkActionReference(
    private val viewModel: HomeViewModel
) : (Int) -> Unit {
    fun dispatchBookmarkAction(id: Int) {
        viewModel.handleBookmarkAction(id)
    }

    override fun invoke(id: Int) {
        dispatchBookmarkAction(id)
    }
}
