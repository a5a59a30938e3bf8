/*
 * Lays out traffic line tiles in a grid of rows under section headers using a ConstraintSet built
 * in code. The bind methods clear the views, add a header and its TrafficLineView tiles per group
 * into rowsByHeader, then call applyConstraints. After each measure pass the column count is
 * recomputed from the width, and the constraints are rebuilt only if that count changes.
 */
package fr.galrotec.feature.traffic.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import fr.galrotec.feature.traffic.R
import fr.galrotec.feature.traffic.model.TrafficAlertsUiModel
import fr.galrotec.feature.traffic.model.TrafficLineSituationUiModel
import fr.galrotec.feature.traffic.model.TrafficLinesUiResult
import fr.galrotec.feature.traffic.model.getNameRes
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setTransportIconDrawable
import fr.galrotec.library.traffic.domain.model.TrafficMode

class TrafficSituationLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private var itemClickListener: ((String) -> Unit)? = null

    var onItemClickListener: ((String) -> Unit)?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    /**
     * Used for chunking until the first measure pass replaces it.
     */
    private var columnCount = 5

    @Px
    private val itemSpacing = 8.dpToPx

    @Px
    private val rowStartTopMargin = 8.dpToPx

    @Px
    private val headerBottomMargin = 24.dpToPx

    @Px
    private val firstRowTopMargin = 16.dpToPx

    @Px
    private val startMargin = 24.dpToPx

    @Px
    private val endMargin = startMargin

    /**
     * Taken from the columnWidth attribute, or 0 if it is absent. Sets both the width and the
     * height of each tile.
     */
    @Px
    private var itemSize = 0

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.columnWidth))
        itemSize = a.getDimensionPixelSize(0, 0)
        a.recycle()
    }

    /**
     * Insertion order is the top-to-bottom order in which applyConstraints stacks headers and
     * their rows.
     */
    private val rowsByHeader = LinkedHashMap<View, List<TrafficLineView>>()
    /**
     * Keyed by line code. A later line with the same code replaces the earlier entry.
     */
    private val viewsByCode = LinkedHashMap<String, TrafficLineView>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Posting runs the recalculation after the measure pass completes, not inside it.
        post { recalculateColumns(this) }
    }

    // Fits as many columns as the measured width allows and rebuilds the constraints when that count changes.
    private fun recalculateColumns(layout: TrafficSituationLayout) {
        val previous = layout.columnCount
        // Example with itemSize 96px, itemSpacing 16px and endMargin 48px: a width of 1000 gives
        // (1000-48)/112 = 8 columns. A zero width gives 1 column.
        layout.columnCount = maxOf(
            1,
            (layout.measuredWidth - layout.endMargin) / (itemSize + itemSpacing),
        )
        if (layout.columnCount != previous) applyConstraints()
    }

    fun bindAlertLines(alertsUiModel: TrafficAlertsUiModel.AlertLines) {
        rowsByHeader.clear()
        removeAllViews()

        // A blank View stands in as the header so the single list of lines can reuse the same
        // header-and-rows layout path.
        val empty = View(context).apply {
            id = View.generateViewId()
        }
        addView(empty)

        rowsByHeader[empty] = alertsUiModel.lines.map { line ->
            addLineView(line).also { viewsByCode[line.trafficLine.code] = it }
        }

        applyConstraints()
    }

    fun bindTrafficLines(
        trafficLines: TrafficLinesUiResult.TrafficLinesUiModel,
    ) {
        rowsByHeader.clear()
        removeAllViews()
        trafficLines.byGroupOfLines().values.forEach { lines ->
            val groupType = lines.first().trafficLine.trafficMode
            val header = addSectionHeader(groupType, trafficLines.groupOfLinesIconMap[groupType])
            rowsByHeader[header] = lines.map { line ->
                addLineView(line).also { viewsByCode[line.trafficLine.code] = it }
            }
        }

        applyConstraints()
    }

    private fun addSectionHeader(
        groupOfLines: TrafficMode,
        groupOfLinesIcon: Drawable?,
    ): View {
        // Inflated without a parent so the view can be given an id before it is added.
        val header =
            View.inflate(context, R.layout.traffic_situation_section_header, null).apply {
                id = View.generateViewId()
                groupOfLinesIcon?.let {
                    val iconView = findViewById<ImageView>(R.id.traffic_situation_header_icon)
                    iconView.setTransportIconDrawable(it)
                }
                val content = this@TrafficSituationLayout.getString(groupOfLines.getNameRes())
                findViewById<TextView>(R.id.traffic_situation_header_text).text =
                    content
                // The header is announced with the same localized mode name that its text shows.
                contentDescription = content
            }
        addView(header)
        return header
    }

    private fun addLineView(line: TrafficLineSituationUiModel): TrafficLineView {
        val view = TrafficLineView(context).apply {
            id = View.generateViewId()
            line.lineIcon?.let { setIcon(it) }
            // Reports the line id, not the code used as the viewsByCode key.
            setOnClickListener { onItemClickListener?.invoke(line.trafficLine.id) }
            line.situation?.let { bindStatus(it) }
            contentDescription = line.situation?.contentDescription
        }
        addView(view)
        return view
    }

    private fun applyConstraints() {
        // Returns early when nothing is bound, so the existing constraints are left as they are.
        if (rowsByHeader.isEmpty()) return
        val constraints = ConstraintSet()
        var previousAnchor = ConstraintSet.PARENT_ID

        // previousAnchor runs through the whole tree. The first header attaches to the parent top,
        // and each later header attaches below the first tile of the last row before it.
        rowsByHeader.forEach { (header, items) ->
            applyRowConstraints(constraints, header.id, previousAnchor)
            previousAnchor = header.id
            // Example with 7 lines and 5 columns: the rows are [5 ids] and [2 ids]. The first id
            // of each row becomes the anchor for the next row.
            items.map { it.id }.chunked(columnCount).forEachIndexed { rowIndex, rowViews ->
                chainRowItems(constraints, rowViews, rowIndex, header.id, previousAnchor)
                previousAnchor = rowViews.first()
            }
        }

        constraints.applyTo(this)
    }

    private fun applyRowConstraints(
        constraints: ConstraintSet,
        @IdRes viewId: Int,
        anchor: Int,
    ) {
        constraints.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, startMargin)

        // Only the very first header is flush with the parent top. Later headers are pushed down
        // by headerBottomMargin.
        if (anchor == ConstraintSet.PARENT_ID) {
            constraints.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        } else {
            constraints.connect(
                viewId,
                ConstraintSet.TOP,
                anchor,
                ConstraintSet.BOTTOM,
                headerBottomMargin,
            )
        }

        constraints.constrainWidth(viewId, ConstraintSet.WRAP_CONTENT)
        constraints.constrainHeight(viewId, ConstraintSet.WRAP_CONTENT)
    }

    private fun chainRowItems(
        constraints: ConstraintSet,
        rowViews: List<Int>,
        rowIndex: Int,
        @IdRes headerId: Int,
        rowAnchor: Int,
    ) {
        val first = rowViews.first()

        // A lone tile cannot form a chain, so it is pinned to the parent start instead.
        if (rowViews.size == 1) {
            constraints.connect(
                first,
                ConstraintSet.TOP,
                headerId,
                ConstraintSet.BOTTOM,
                0,
            )
            constraints.connect(first, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        } else {
            // The chain is RTL-aware and packed with bias 0, so a partial row is aligned to the
            // start edge and does not spread out.
            constraints.createHorizontalChainRtl(
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                rowViews.toIntArray(),
                null,
                ConstraintSet.CHAIN_PACKED,
            )
            constraints.setHorizontalBias(first, 0f)
        }
        // The start margin uses endMargin, which equals startMargin, so the tiles line up with the
        // headers.
        constraints.setMargin(first, ConstraintSet.START, endMargin)

        rowViews.forEachIndexed { index, viewId ->
            when {
                // Every tile in a group's first row hangs directly from the header, with
                // firstRowTopMargin.
                rowIndex == 0 -> constraints.connect(
                    viewId,
                    ConstraintSet.TOP,
                    rowAnchor,
                    ConstraintSet.BOTTOM,
                    firstRowTopMargin,
                )

                // In later rows, the first tile hangs below the first tile of the previous row.
                // The other tiles align their tops with it.
                index == 0 -> constraints.connect(
                    viewId,
                    ConstraintSet.TOP,
                    rowAnchor,
                    ConstraintSet.BOTTOM,
                    rowStartTopMargin,
                )

                else -> constraints.connect(
                    viewId,
                    ConstraintSet.TOP,
                    first,
                    ConstraintSet.TOP,
                    0,
                )
            }

            // The end margin on every tile gives the spacing between tiles. This matches the
            // itemSpacing term in the column count.
            constraints.setMargin(viewId, ConstraintSet.END, itemSpacing)
            constraints.constrainWidth(viewId, itemSize)
            constraints.constrainHeight(viewId, itemSize)
        }
    }

}
