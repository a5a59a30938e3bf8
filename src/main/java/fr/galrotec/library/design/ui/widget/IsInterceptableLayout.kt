/*
 * Shares touch-blocking logic between layouts. An implementer keeps the intercept flag and
 * excluded views, forwards its onInterceptTouchEvent and onTouchEvent to the companion functions,
 * and exposes its ViewGroup super calls through the two invokeSuper methods. While intercepting,
 * touches are swallowed unless they land on an excluded view, in which case normal ViewGroup
 * handling runs.
 */
package fr.galrotec.library.design.ui.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import fr.galrotec.library.design.extension.isViewInBounds

interface IsInterceptableLayout {

    var intercept: Boolean
    var excludedViews: Collection<View>?

    companion object {
        // The cast holds because both public callers bound L to ViewGroup and this interface.
        private fun <L : ViewGroup> L.superOnInterceptTouch(event: MotionEvent): Boolean {
            val isInterceptableLayout = this as IsInterceptableLayout
            return isInterceptableLayout.invokeSuperOnInterceptTouchEvent(event)
        }

        private fun <L : ViewGroup> L.superOnTouch(event: MotionEvent): Boolean {
            val isInterceptableLayout = this as IsInterceptableLayout
            return isInterceptableLayout.invokeSuperOnTouchEvent(event)
        }

        fun <L> onInterceptTouchEvent(layout: L, event: MotionEvent): Boolean
                where L : ViewGroup, L : IsInterceptableLayout {
            return layout.interceptTouch(event) { layout.superOnInterceptTouch(event) }
        }

        fun <L> onTouchEvent(layout: L, event: MotionEvent): Boolean
                where L : ViewGroup, L : IsInterceptableLayout {
            return layout.interceptTouch(event) { layout.superOnTouch(event) }
        }

        private fun <L> L.interceptTouch(event: MotionEvent, function: () -> Boolean): Boolean
                where L : ViewGroup, L : IsInterceptableLayout {

            // Returning true keeps events away from the children, so with no exclusions every
            // touch is swallowed.
            if (!intercept) return function.invoke()
            // Copied to a local because the property is a var and could not be smart cast after
            // the null check.
            val excludedViews = excludedViews
            if (excludedViews.isNullOrEmpty()) return true

            // Uses the event's x and y truncated to Int; a hit on an excluded view falls back to
            // the ViewGroup's own handling.
            val viewTouched = excludedViews
                .find { it.isViewInBounds(event.x.toInt(), event.y.toInt()) }

            return if (viewTouched == null) true
            else function.invoke()
        }
    }

    /**
     * Implementers route these to their ViewGroup super methods, which the companion cannot call.
     */
    fun invokeSuperOnInterceptTouchEvent(event: MotionEvent): Boolean
    fun invokeSuperOnTouchEvent(event: MotionEvent): Boolean

    fun disableTouchInterception() {
        intercept = false
        excludedViews = null
    }

    /**
     * @param excludedViews The view list to exclude after interception. This views will stay availables when the layout intercept action.
     * If null is provided, all view in the layout will not be available for click or touch when the layout decides to intercept
     */
    fun enableTouchInterception(excludedViews: Collection<View>? = null) {
        intercept = true
        this.excludedViews = excludedViews
    }
}
