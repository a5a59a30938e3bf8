/*
 * Forwards each call, as a no-argument function, to the fragment's back-press callback handler.
 */
package fr.galrotec.feature.route.search.ui

private class BackPressCallback(
    private val fragment: RouteSearchFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.onBackPressedCallback.handleOnBackPressed()
    }

}
