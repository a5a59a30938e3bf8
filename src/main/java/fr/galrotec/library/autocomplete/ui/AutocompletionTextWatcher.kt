/*
 * Passes each text edit to the autocompletion handler, but only while the handler is enabled and
 * the watched view has focus. The view and the handler are held weakly, so once either is gone the
 * watcher does nothing.
 */
package fr.galrotec.library.autocomplete.ui

import android.text.Editable
import android.widget.TextView
import fr.galrotec.library.autocomplete.AutocompletionHandler
import fr.galrotec.library.design.listener.TextWatcherAdapter
import java.lang.ref.WeakReference
import timber.log.Timber

open class AutocompletionTextWatcher(autocompletionTextView: TextView, autocompletionHandler: AutocompletionHandler) :
    TextWatcherAdapter() {
    private val textViewRef = WeakReference(autocompletionTextView)
    private val handlerRef = WeakReference(autocompletionHandler)

    override fun afterTextChanged(editable: Editable) {
        val textView = textViewRef.get() ?: return
        val handler =  handlerRef.get() ?: return
        if (!handler.isEnabled) {
            Timber.d("Déclenchement de l'autocomplétion désactivé dans ce watcher")
        } else if (textView.hasFocus()) {
            // Edits made while the view is unfocused, such as text set from code, start no
            // autocompletion.
            handler.handleAutocompletion(editable.toString())
        }
    }
}
