/*
 * NestedScrollView whose scrolling can be switched off through scrollingEnabled. When scrolling is
 * disabled, both touch hooks return false: the view neither takes touches away from its children
 * nor consumes drags itself, so the events go to other handlers.
 */
package fr.galrotec.library.design.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView : NestedScrollView {

    var scrollingEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        when (scrollingEnabled) {
            true -> super.onInterceptTouchEvent(event)
            // Because the view does not intercept, its children keep every touch sequence.
            false -> false
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        when (scrollingEnabled) {
            true -> super.onTouchEvent(event)
            false -> false
        }
}
