/*
 * Lets a card holder show an overflow menu button that runs a callback when tapped, or hide it and
 * drop its listener when the callback is null.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

interface HasOverflowMenu {
    val menuView: View?

    fun setOnMenuClickListener(onClick: (() -> Unit)?) {
        when (onClick) {
            null -> {
                menuView?.setOnClickListener(null)
                menuView?.visibility = View.GONE
            }
            else -> {
                menuView?.setDebouncedOnClickListener { onClick() }
                menuView?.visibility = View.VISIBLE
            }
        }
    }
}
