/*
 * Lets a card holder fill an optional body view, hiding it when the text is null or blank and
 * doing nothing when the layout has none.
 */
package fr.galrotec.app.android.home.card.ui.viewholder

import android.view.View
import android.widget.TextView

interface HasBody {
    val bodyView: TextView?

    fun setBody(text: CharSequence?) {
        bodyView?.let {
            it.text = text
            it.visibility = when {
                text.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
