/*
 * Shows or hides an optional overflow button: a null callback removes the click listener and hides
 * the button, and any other callback is attached with debouncing and the button shown.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

interface HasOverflowMenu {
    val menuView: View?

    fun setOnMenuClickListener(function: (() -> Unit)?) {
        if (function == null) {
            menuView?.setOnClickListener(null)
            menuView?.visibility = View.GONE
        } else {
            menuView?.setDebouncedOnClickListener { function.invoke() }
            menuView?.visibility = View.VISIBLE
        }
    }
}
