/*
 * Runs the autocompletion handler with the search field's current text when a view gains focus,
 * provided both referenced objects are still alive and the handler is enabled.
 */
package fr.galrotec.feature.autocomplete.ui

import android.view.View
import android.widget.TextView
import fr.galrotec.library.autocomplete.AutocompletionHandler
import java.lang.ref.WeakReference
import timber.log.Timber

class AutocompletionFocusListener(
    searchField: TextView,
    autocompletionHandler: AutocompletionHandler,
) : View.OnFocusChangeListener {

    /**
     * Held weakly so the listener never keeps the field or handler alive; once either is
     * collected, focus changes are silently ignored.
     */
    private val searchFieldRef: WeakReference<TextView> = WeakReference(searchField)
    private val handlerRef: WeakReference<AutocompletionHandler> = WeakReference(autocompletionHandler)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val field = searchFieldRef.get() ?: return
        val handler = handlerRef.get() ?: return
        if (!handler.isEnabled) {
            Timber.d("Déclenchement de l'autocomplétion désactivé dans ce listener")
            return
        }

        // Losing focus does nothing.
        if (hasFocus) {
            handler.handleAutocompletion(field.text.toString())
        }
    }
}
