package fr.galrotec.library.design.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout that wants to intercept touch events so children can't be clickable when the layout intercept touch.
 * By default the intercept only occurs if the user wants and if there are no views in the excludedViews list that will not be affected by interception
 * If the excludedViews is null or empty => Intercept if the user wants => See [disableTouchInterception] to disable intercept
 * Else => Intercept if the user wants and if the touched point is not in excludedViews
 */
class InterceptableCoordinatorLayout : CoordinatorLayout, IsInterceptableLayout {

    /**
     * While intercept is false the layout behaves as a plain CoordinatorLayout.
     */
    override var intercept: Boolean = false
    override var excludedViews: Collection<View>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * These expose the CoordinatorLayout implementations so the shared logic in
     * IsInterceptableLayout can fall back to the default dispatch.
     */
    override fun invokeSuperOnInterceptTouchEvent(event: MotionEvent): Boolean = super.onInterceptTouchEvent(event)
    override fun invokeSuperOnTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(event)

    override fun disableTouchInterception() {
        super<IsInterceptableLayout>.disableTouchInterception()
    }

    override fun enableTouchInterception(excludedViews: Collection<View>?) {
        super<IsInterceptableLayout>.enableTouchInterception(excludedViews)
    }

    /**
     * Returning true here takes the gesture away from the children, including the coordinated
     * ones.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return IsInterceptableLayout.onInterceptTouchEvent(this, event)
    }

    /**
     * When intercepting, touches are consumed here without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return IsInterceptableLayout.onTouchEvent(this, event)
    }
}
