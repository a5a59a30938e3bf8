@file:JvmName("CenteredImageSpanKt")

package fr.galrotec.library.design.ui.span

import android.text.Spanned
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

private fun Spanned.forEachSpan(action: CenteredImageSpan.() -> Unit) =
    getSpans(0, length, CenteredImageSpan::class.java).forEach(action)

private fun animateSpan(resetAfter: Boolean, span: CenteredImageSpan) = span.startAnim(resetAfter)

/**
 * The attach listener that each text view holds for its current text, so a rebind replaces it.
 */
private val spanAnimListeners = WeakHashMap<TextView, View.OnAttachStateChangeListener>()

fun TextView.startSpanAnim(resetAtEnd: Boolean = false) {
    // The previous text's listener stops its spans and goes, so a rebound view does not pile up
    // listeners that start stale spans on each attach.
    spanAnimListeners.remove(this)?.let { old ->
        old.onViewDetachedFromWindow(this)
        removeOnAttachStateChangeListener(old)
    }
    (text as? Spanned?)?.let {
        // The listener only fires on future attaches, so a view that is already attached is
        // started here.
        if(isAttachedToWindow) {
            it.forEachSpan { animateSpan(resetAtEnd, this) }
        }
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                it.forEachSpan { animateSpan(resetAtEnd, this) }
            }

            // The animations stop on detach and start again on the next attach.
            override fun onViewDetachedFromWindow(v: View) {
                it.forEachSpan { stopAnim() }
            }
        }
        spanAnimListeners[this] = listener
        addOnAttachStateChangeListener(listener)
    }
}
