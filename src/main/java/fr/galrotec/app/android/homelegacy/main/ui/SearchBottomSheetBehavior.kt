/*
 * Drag behavior for the search sheet. On each layout pass it sizes the peek heights of this sheet
 * and the cards sheet from positions of views inside the search sheet. It also stores a y-limit,
 * and events at or past that limit are not intercepted. spaceBottom stays 0 until the first
 * onLayoutChild, so before then every event with y of 0 or more is passed on.
 */
package fr.galrotec.app.android.homelegacy.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Space
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fr.galrotec.app.android.R
import fr.galrotec.library.design.ui.behavior.CustomBottomSheetBehavior

@StabilityInferred(parameters = 0)
class SearchBottomSheetBehavior(context: Context, attrs: AttributeSet?) :
    CustomBottomSheetBehavior<SearchBottomSheet>(context, attrs) {

    private var spaceBottom: Int = 0

    val context: Context = context

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: SearchBottomSheet,
        event: MotionEvent,
    ): Boolean {
        // Events at or below the bottom of bookmark_list_space are left for other handlers and do
        // not drag this sheet.
        if (event.y >= spaceBottom) return false
        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: SearchBottomSheet,
        layoutDirection: Int,
    ): Boolean {
        val bookmarkListSpace = child.findViewById<Space>(R.id.bookmark_list_space)
        spaceBottom = bookmarkListSpace.bottom
        val height = child.height
        // Example: a height of 800 and a route_search_btn top of 600 give a peek height of 200.
        child.behavior.peekHeight = height - child.findViewById<View>(R.id.route_search_btn).top
        // The cards sheet peeks by the height left below bookmark_list_space. It is looked up in
        // the parent, so it must be present there.
        parent.findViewById<CardsBottomSheet>(R.id.cards_bottom_sheet).behavior.peekHeight =
            height - bookmarkListSpace.bottom
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
