/*
 * Bottom sheet behaviour for the search sheet. It only intercepts drags that start above the
 * bookmark list space. On every layout it also sets the peek heights of this sheet and of the
 * cards sheet from the positions of its children.
 */
package fr.galrotec.app.android.home.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Space

import androidx.coordinatorlayout.widget.CoordinatorLayout

import fr.galrotec.app.android.R
import fr.galrotec.library.design.ui.behavior.CustomBottomSheetBehavior

class SearchBottomSheetBehavior(
    val context: Context,
    attrs: AttributeSet?,
) : CustomBottomSheetBehavior<SearchBottomSheet>(context, attrs) {

    /**
     * Bottom edge of the bookmark list space, refreshed in onLayoutChild. Until the first layout
     * it stays 0, so no touch with a non-negative y is intercepted.
     */
    private var touchThreshold: Int = 0

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: SearchBottomSheet,
        event: MotionEvent
    ): Boolean {
        // Touches at or below the threshold return false and are left to the sheet's content.
        return if (event.y < touchThreshold) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: SearchBottomSheet,
        layoutDirection: Int
    ): Boolean {
        val bookMarkListSpace = child.findViewById<Space>(R.id.bookmark_list_space)
        touchThreshold = bookMarkListSpace.bottom
        val parentHeight = child.height
        val topPosBlanket = child.findViewById<View>(R.id.route_search_btn).top
        val searchBottomSheetLimit = parentHeight - topPosBlanket
        // The search peek is the sheet height minus the button top, e.g. 800 − 600 = 200. The
        // cards sheet instead peeks 800 − 500 = 300 when the space's bottom is 500.
        child.behavior.setPeekHeight(searchBottomSheetLimit)
        (parent.findViewById(R.id.cards_bottom_sheet) as CardsBottomSheet).behavior.setPeekHeight(
            parentHeight - bookMarkListSpace.bottom
        )
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
