package fr.galrotec.library.design.extension

import android.view.View

private class ChainedFocusChangeListener(
    view: View,
    val listener: (View, Boolean) -> Unit
) : View.OnFocusChangeListener {

    /**
     * Captured once at construction, so a listener set on the view afterwards is not chained.
     */
    private val previousListener: View.OnFocusChangeListener? = view.onFocusChangeListener

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The earlier listener runs first.
        previousListener?.onFocusChange(v, hasFocus)
        listener.invoke(v, hasFocus)
    }
}

/**
 * Adds a focus listener without dropping the one already set: the earlier listener runs first.
 */
fun View.addOnFocusChangeListener(listener: (View, Boolean) -> Unit) {
    onFocusChangeListener = ChainedFocusChangeListener(this, listener)
}
