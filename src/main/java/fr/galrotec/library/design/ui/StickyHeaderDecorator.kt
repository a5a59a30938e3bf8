/*
 * Draws a copy of the section header that owns the first visible item over the top of a
 * RecyclerView, and pushes it upward once the next header reaches its bottom edge. Each frame,
 * onDrawOver finds the top child and walks back with isHeader to its header position.
 * getHeaderView then creates, binds, measures and caches a detached ViewHolder for that header.
 * The cache is keyed by header position and view type, and is cleared by adapter data changes and
 * by layout changes. drawnHeaderBottom records where the drawn header ends, so the touch listener
 * can claim presses that land on it.
 */
package fr.galrotec.library.design.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.dpToPx

/**
 * Decorator for a RecyclerView that adds a sticky header at the top of the list.
 *
 * @param parent The RecyclerView that this decorator will be added to.
 * @param fadeHeader If true, the sticky header will fade out as the next header approaches. Default is false.
 * @param bottomSeparatorStyle The style of the separator line drawn at the bottom of the sticky header. Default is a grey line.
 * @param isHeader A lambda that takes the position of an item in the list and returns true if it should be treated like a header.
 */
class StickyHeaderDecorator(
    parent: RecyclerView,
    private val fadeHeader: Boolean = false,
    private val bottomSeparatorStyle: BottomSeparatorStyle = BottomSeparatorStyle.Line(),
    private val isHeader: (position: Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * Chooses whether a line is drawn under the sticky header; Line takes a color resource and a
     * thickness in pixels, 1dp by default.
     */
    sealed class BottomSeparatorStyle {
        object None : BottomSeparatorStyle()
        data class Line(
            @ColorRes val colorRes: Int = R.color.light_grey,
            @Px val sizeInPx: Int = 1.dpToPx
        ) : BottomSeparatorStyle()
    }

    /**
     * Built once from the style; it is null for None, and drawHeader checks that to skip the line.
     */
    private val separatorPaint: Paint? = when (val style = bottomSeparatorStyle) {
        is BottomSeparatorStyle.None -> null
        is BottomSeparatorStyle.Line -> Paint().apply {
            color = ContextCompat.getColor(parent.context, style.colorRes)
            strokeWidth = style.sizeInPx.toFloat()
        }
    }

    /**
     * Used to lift a pushed header so that its bottom plus the separator meets the incoming
     * header; it is 0 when no separator is used.
     */
    private val separatorHeight = when (bottomSeparatorStyle) {
        is BottomSeparatorStyle.None -> 0
        is BottomSeparatorStyle.Line -> bottomSeparatorStyle.sizeInPx
    }

    /**
     * Holds the header's adapter position with the ViewHolder bound for it, so the header isn't
     * created and bound again every frame.
     */
    private var cachedHeader: Pair<Int, RecyclerView.ViewHolder>? = null
    /**
     * Last top child found; onDrawOver falls back to it when it can locate no child in the current
     * frame.
     */
    private var currentHeaderView: View? = null
    /**
     * Bottom y of the header drawn in the current frame, or 0 when none was drawn.
     */
    private var drawnHeaderBottom = 0
    /**
     * The adapter that dataObserver is currently registered on.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    // Any data change clears the cache. getHeaderView registers this on the adapter it reads,
    // before it caches anything, and moves it to any adapter set later.
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            cachedHeader = null
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            cachedHeader = null
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            cachedHeader = null
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            cachedHeader = null
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            cachedHeader = null
        }
    }

    init {
        // Any size or position change of the list drops the cached header, because its measured
        // width comes from parent.width.
        parent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            cachedHeader = null
        }

        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Claims ACTION_DOWN events above the drawn header's bottom, so items hidden under
                // the header don't receive them.
                return if (e.action == MotionEvent.ACTION_DOWN && e.y < drawnHeaderBottom) {
                    true
                } else {
                    false
                }
            }
        })
    }

    private fun View.doOnEachNextLayout(function: (View) -> Unit) {
        addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            function(view)
        }
    }

    /**
     * save and restore keep the translation from affecting later drawing; the separator spans the
     * full canvas width.
     */
    private fun drawHeader(c: Canvas, view: View, topOffset: Int) {
        c.save()
        c.translate(0f, topOffset.toFloat())

        // The header was laid out at 0, so its bottom equals its measured height.
        val separatorTop = view.bottom.toFloat()
        view.draw(c)

        if (separatorPaint != null) {
            c.drawLine(0f, separatorTop, c.width.toFloat(), separatorTop, separatorPaint)
        }

        c.restore()
    }

    /**
     * Measures the detached header the way a RecyclerView child is measured: exact parent width,
     * unbounded height, parent padding removed, and its own layout params honored. It is then laid
     * out at the origin.
     */
    private fun measureAndLayoutView(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )

        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }


    /**
     * Top is inclusive and bottom exclusive, so a y on a shared edge picks the lower child;
     * returns null when y falls past every child.
     */
    private fun findChildAtY(rv: RecyclerView, y: Int): View? {
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val rec = Rect()
            rv.getDecoratedBoundsWithMargins(child, rec)
            if (rec.bottom > y && rec.top <= y) {
                return child
            }
        }
        return null
    }

    /**
     * A header position returns itself; positions above the first header give NO_POSITION, so
     * nothing is drawn for them.
     */
    private fun findHeaderPositionAtOrBefore(position: Int): Int {
        var i = position
        while (i >= 0) {
            if (isHeader(i)) return i
            i--
        }
        return RecyclerView.NO_POSITION
    }

    private fun getHeaderView(position: Int, parent: RecyclerView): View? {
        if (parent.adapter == null) return null

        val headerPosition = findHeaderPositionAtOrBefore(position)
        if (headerPosition == RecyclerView.NO_POSITION) return null

        val adapter = parent.adapter ?: return null
        // When the adapter changes, the observer moves to the new adapter before anything is
        // cached from it.
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            cachedHeader = null
        }
        val viewType = adapter.getItemViewType(headerPosition)

        // A cache hit needs the same header position and the same view type; otherwise a new
        // holder is created, bound and measured below.
        if (cachedHeader != null && cachedHeader!!.first == headerPosition && cachedHeader!!.second.itemViewType == viewType) {
            return cachedHeader!!.second.itemView
        }

        val holder = adapter.createViewHolder(parent, viewType)
        holder?.let {
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(it, headerPosition)
            val itemView = it.itemView
            measureAndLayoutView(parent, itemView)
            cachedHeader = headerPosition to it
        }

        return holder?.itemView
    }

    /**
     * With fade off, drawing is clipped to the header's own slot at topOffset. With fade on, alpha
     * is the fraction of the slot still open; for example, nextHeader.top 60, topOffset 0 and
     * height 120 give 127. The translation then lifts the header; for example, top 60, header
     * height 80 and separator 2 give -22.
     */
    private fun drawPushedHeader(c: Canvas, currentHeader: View, nextHeader: View, topOffset: Int) {
        c.save()
        if (!fadeHeader) {
            c.clipRect(0, topOffset, c.width, topOffset + currentHeader.height)
        } else {
            c.saveLayerAlpha(
                RectF(0f, 0f, c.width.toFloat(), c.height.toFloat()),
                ((nextHeader.top - topOffset).toFloat() / nextHeader.height * 255f).toInt(),
            )
        }
        c.translate(0f, (nextHeader.top - currentHeader.height - separatorHeight).toFloat())
        currentHeader.draw(c)
        // The first restore matches saveLayerAlpha and the second matches the outer save.
        if (fadeHeader) c.restore()
        c.restore()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Reset each frame so that a frame drawing no header doesn't keep taking touches.
        drawnHeaderBottom = 0

        val layoutManager = parent.layoutManager

        // Tries the LinearLayoutManager's first visible item, then the child under the top-left
        // padding corner, then last frame's view; if none is found, nothing is drawn.
        val topView = if (layoutManager is LinearLayoutManager) {
            layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
        } else {
            null
        } ?: parent.findChildViewUnder(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat())
            ?: currentHeaderView ?: return

        currentHeaderView = topView

        val currentHeaderPosition = parent.getChildAdapterPosition(topView)
        if (currentHeaderPosition == RecyclerView.NO_POSITION) return

        val currentHeader = getHeaderView(currentHeaderPosition, parent) ?: return

        val topOfCurrentHeader = parent.paddingTop
        val bottomOfCurrentHeader = currentHeader.bottom + topOfCurrentHeader
        // The child at the header's bottom edge decides between a pushed draw and a plain draw.
        val nextHeaderView = findChildAtY(parent, bottomOfCurrentHeader) ?: return

        val nextPosition = parent.getChildAdapterPosition(nextHeaderView)
        if (nextPosition == RecyclerView.NO_POSITION) return

        if (isHeader(nextPosition)) {
            // In the pushed case, the touch area ends where the pushed header's separator begins.
            drawnHeaderBottom = nextHeaderView.top - separatorHeight
            drawPushedHeader(c, currentHeader, nextHeaderView, topOfCurrentHeader)
        } else {
            drawnHeaderBottom = bottomOfCurrentHeader
            drawHeader(c, currentHeader, topOfCurrentHeader)
        }
    }
}
