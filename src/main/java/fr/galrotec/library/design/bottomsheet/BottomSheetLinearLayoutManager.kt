/*
 * Linear layout manager whose vertical scrolling can be switched off from outside. This lets a
 * bottom sheet take a vertical drag instead of the list.
 */
package fr.galrotec.library.design.bottomsheet

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

class BottomSheetLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    var isScrollingEnabled: Boolean = true

    /**
     * The flag can only veto scrolling; it never lets the list scroll where the base layout would
     * not.
     */
    override fun canScrollVertically(): Boolean {
        return isScrollingEnabled && super.canScrollVertically()
    }
}
