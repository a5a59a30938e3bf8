/*
 * Shows an optional action label on a card and makes the whole card, not the label, the click
 * target for the given callback.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import fr.galrotec.app.android.R
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

interface HasSingleAction {
    val cardView: View

    val actionView: TextView?

    fun setOnActionClickListener(text: String?, onClick: () -> Unit) {
        actionView?.text = text
        // A null text hides the label, but the card still gets the click listener below.
        actionView?.isVisible = text != null

        // The ripple foreground is set on the card container, not on the action button.
        cardView.foreground = if (text == null) null else cardView.context.getDrawableCompat(R.drawable.ripple_rounded_bottom)

        // Installed in every case, so a card with no visible action still reports clicks through
        // onClick.
        cardView.setDebouncedOnClickListener {
            onClick()
        }
    }
}
