/*
 * Provides a bar that lifts itself while a linked scrolling view is away from its top. At the top
 * it drops back to zero. The lift height, scrollTranslationZ, is read from the scrollTranslationZ
 * XML attribute in pixels. If that attribute is missing it defaults to 0, which means no lift
 * until code sets it. Each setupWithScrollView overload registers a listener that compares the
 * scroll position with the top on every scroll event and writes translationZ.
 */
package fr.galrotec.library.design.ui.widget.actionbar

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.ui.widget.ObservableWebView

open class WaterfallBarLayout : ConstraintLayout {

    companion object {
        /**
         * This zero is used twice: as the attribute default, and as the translationZ the bar
         * returns to when the content is at its top.
         */
        private const val DEFAULT_SCROLL_TRANSLATION_Z = 0f
    }

    /**
     * Listeners read this value on every scroll event, so a change made at runtime takes effect on
     * the next scroll.
     */
    @Dimension
    var scrollTranslationZ = DEFAULT_SCROLL_TRANSLATION_Z

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initialize(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        initialize(attributeSet)
    }

    /**
     * The one-argument constructor passes no attribute set, so styled attributes are skipped and
     * scrollTranslationZ keeps its default.
     */
    private fun initialize(attributeSet: AttributeSet? = null) {
        // A background already set through XML or style by super is kept. The theme's primary
        // color fills in only when no background was set.
        if (background == null) {
            setBackgroundColor(context.getThemeColorCompat(R.attr.colorPrimary))
        }
        attributeSet?.run {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.WaterfallBarLayout)
            try {
                scrollTranslationZ = typedArray.getDimension(
                    R.styleable.WaterfallBarLayout_scrollTranslationZ, DEFAULT_SCROLL_TRANSLATION_Z
                )
            } finally {
                // The finally block recycles the TypedArray even if reading the dimension throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * addOnScrollListener adds a new listener rather than replacing one, so calling this twice on
     * the same list registers two listeners.
     */
    fun setupWithScrollView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                // For other layout managers the method returns early, so translationZ keeps
                // whatever value it had before.
                if (layoutManager !is LinearLayoutManager) {
                    return
                }
                // When no item is fully visible, for example in an empty list or when the first
                // item is taller than the list, the position is NO_POSITION (-1). Since that is
                // not 0, the bar lifts. For example, if item 0 is half scrolled off, the position
                // is 1 and the bar lifts; once item 0 is fully shown again, the position is 0 and
                // the bar drops.
                val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                translationZ = if (firstItemPosition != 0) {
                    scrollTranslationZ
                } else {
                    DEFAULT_SCROLL_TRANSLATION_Z
                }
            }
        })
    }

    fun setupWithScrollView(nestedScrollView: NestedScrollView) {
        // setOnScrollChangeListener replaces any listener set earlier on this scroll view. The bar
        // lifts as soon as scrollY is above 0, meaning at least 1 pixel below the top.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            translationZ = if (scrollY > 0) {
                scrollTranslationZ
            } else {
                DEFAULT_SCROLL_TRANSLATION_Z
            }
        })
    }

    /**
     * This follows the same rule as the NestedScrollView overload, using scrollY as passed by
     * ObservableWebView's own listener interface.
     */
    fun setupWithScrollView(observableWebView: ObservableWebView) {
        observableWebView.setOnScrollChangeListener(object : ObservableWebView.OnScrollChangeListener {
            override fun onScrollChange(
                v: WebView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
            ) {
                translationZ = if (scrollY > 0) {
                    scrollTranslationZ
                } else {
                    DEFAULT_SCROLL_TRANSLATION_Z
                }
            }
        })
    }
}
