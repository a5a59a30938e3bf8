/*
 * Sets bodyView's text and shows the view only for non-blank text, hiding it otherwise; when
 * bodyView is null, setBody does nothing.
 */
package fr.galrotec.app.android.homelegacy.card.ui.viewholder

import android.view.View
import android.widget.TextView

interface HasBody {

    val bodyView: TextView?

    fun setBody(body: CharSequence?) {
        val bodyView = bodyView
        if (bodyView != null) {
            bodyView.text = body
            bodyView.visibility = if (!body.isNullOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
