/*
 * Lets a card holder show an optional action label and make the whole card a tap target that runs
 * the given callback.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import android.widget.TextView
import fr.galrotec.app.android.R
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

interface HasSingleAction {

    val actionView: TextView?
    val cardView: View

    fun setOnActionClickListener(text: String?, onClick: () -> Unit) {
        actionView?.text = text
        actionView?.visibility = when (text) {
            null -> View.GONE
            else -> View.VISIBLE
        }
        // A null text removes the card's foreground ripple; any text, even empty, applies the
        // rounded bottom ripple.
        cardView.foreground = when (text) {
            null -> null
            else -> cardView.context.getDrawableCompat(R.drawable.ripple_rounded_bottom)
        }
        // The listener goes on the whole card in both cases, so the card stays tappable even when
        // the label is hidden.
        cardView.setDebouncedOnClickListener {
            onClick()
        }
    }
}
