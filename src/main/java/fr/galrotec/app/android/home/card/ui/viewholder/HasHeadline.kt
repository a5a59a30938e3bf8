/*
 * Lets a card holder fill an optional headline view, hiding it when the headline is null, empty or
 * whitespace only; a missing view is skipped.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import android.widget.TextView

interface HasHeadline {
    val headlineView: TextView?

    fun setHeadline(text: String?) {
        headlineView?.let {
            it.text = text
            it.visibility = when {
                text.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
