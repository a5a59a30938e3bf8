package fr.galrotec.feature.route.search.ui

/** Hands back-press events to the fragment's [RouteSearchBackPressedCallback]. */
internal class BackPressDispatcher(private val fragment: RouteSearchFragment) : () -> Unit {

    /**
     * Calls the handler directly, so it runs even while the callback is disabled.
     */
    override fun invoke() = fragment.onBackPressedCallback.handleOnBackPressed()
}
