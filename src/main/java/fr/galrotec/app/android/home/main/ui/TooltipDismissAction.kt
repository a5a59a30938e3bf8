/*
 * Tooltip click handler. It tells the home view model the tooltip was clicked and then hides the
 * ComposeView that hosts it.
 */
package fr.galrotec.app.android.home.main.ui

import android.view.View

import androidx.compose.ui.platform.ComposeView

import fr.galrotec.app.android.home.main.viewmodel.HomeViewModel

private class TooltipDismissAction(
    private val fragment: HomeFragment,
    private val view: ComposeView,
) : () -> Unit {
    override fun invoke() {
        fragment.getHomeViewModel()
            .sendAction(HomeViewModel.UiAction.OnTooltipClicked)
        // GONE, unlike INVISIBLE, also frees the layout space the view took.
        view.visibility = View.GONE
    }
}
