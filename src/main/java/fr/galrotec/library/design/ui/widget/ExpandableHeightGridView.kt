package fr.galrotec.library.design.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView that measures the full height of all its rows instead of scrolling, so it can sit
 * inside another scrolling view or a wrap_content parent.
 */
class ExpandableHeightGridView : GridView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size an AT_MOST spec can carry, so the grid lays out every row.
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
