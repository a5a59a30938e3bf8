/*
 * Sets headlineView's text and shows the view only for a non-blank headline, hiding it otherwise;
 * when headlineView is null, setHeadline does nothing.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import android.widget.TextView

interface HasHeadline {

    val headlineView: TextView?

    fun setHeadline(headline: String?) {
        val headlineView = headlineView
        if (headlineView != null) {
            headlineView.text = headline
            headlineView.visibility = if (!headline.isNullOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
