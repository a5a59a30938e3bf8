@file:JvmName("CenteredImageSpanKt")

package fr.galrotec.library.design.ui.span

import android.text.Spanned
import android.view.View
import android.widget.TextView

private fun Spanned.forEachSpan(action: CenteredImageSpan.() -> Unit) =
    getSpans(0, length, CenteredImageSpan::class.java).forEach(action)

private fun animateSpan(resetAfter: Boolean, span: CenteredImageSpan) = span.startAnim(resetAfter)

fun TextView.startSpanAnim(resetAtEnd: Boolean = false) {
    (text as? Spanned?)?.let {
        // The listener only fires on future attaches, so a view that is already attached is
        // started here.
        if(isAttachedToWindow) {
            it.forEachSpan { animateSpan(resetAtEnd, this) }
        }
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                it.forEachSpan { animateSpan(resetAtEnd, this) }
            }

            // The animations stop on detach and start again on the next attach.
            override fun onViewDetachedFromWindow(v: View) {
                it.forEachSpan { stopAnim() }
            }
        })
    }
}
