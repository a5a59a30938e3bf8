/*
 * Drives one station page through loading, error and content states by toggling the visibility of
 * views found in onFinishInflate. bindDepartures fills the first and last rows, and bindNextStops
 * fills up to three next-stop rows. The two calls can arrive in either order. The
 * hasFirstDeparture and hasNextStops flags keep the section that has not been bound yet hidden.
 * After each bind, refreshRowColors restyles the rows from the visibility they now have. Until
 * onFinishInflate has run, every view field is null, so each bind or show call changes nothing.
 */
package fr.galrotec.feature.nextstops.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import fr.galrotec.feature.nextstops.R
import fr.galrotec.feature.nextstops.apix.model.NextTimeUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.design.extension.getDrawableCompat
import fr.galrotec.library.design.extension.nbsp
import fr.galrotec.library.design.extension.statusIcon
import fr.galrotec.library.design.extension.transportIcon

import java.util.Date

/**
 * Base view for station pages showing next stops, first and last departures.
 */
abstract class AbstractNextStopsStationPageView protected constructor(context: Context, attrs: AttributeSet)
    : AbstractStationPageView(context, attrs) {

    // loader
    private var loaderBackground: View? = null
    private var loader: View? = null

    // error
    private var errorView: TextView? = null

    // first-last rows + additional first/last departures
    private var firstRow: AbstractNextStopView? = null
    private var lastRow: AbstractNextStopView? = null

    // first-last rows dividers
    private var firstDivider: View? = null
    private var lastDivider: View? = null

    // rows
    private var row1: AbstractNextStopView? = null
    private var row2: AbstractNextStopView? = null
    private var row3: AbstractNextStopView? = null

    // line icon
    private var lineIconView: TextView? = null

    /**
     * Even-positioned visible next-stop rows get this grey background.
     */
    @ColorInt
    private val lighterGreyColor: Int = ContextCompat.getColor(context, R.color.lighter_grey)

    @ColorInt
    private val ratpBlueColor: Int = ContextCompat.getColor(context, R.color.ratp_blue)

    /**
     * Nothing in this class assigns it, so it stays TRANSPARENT and odd-positioned rows show
     * whatever is behind them.
     */
    @ColorInt
    private var alternateRowColor: Int = Color.TRANSPARENT

    /**
     * Set by bindDepartures and read only by refreshRowColors, so a highlight takes effect only
     * once the colors are refreshed.
     */
    private var isFirstHighlighted = false
    private var isLastHighlighted = false

    /**
     * Set to true on the first successful bind and never reset, so later showLoading or showError
     * calls do not clear them.
     */
    private var hasFirstDeparture = false
    private var hasNextStops = false

    /**
     * Stripes are counted over visible rows only. For example, if row2 is GONE, row1 (index 0) is
     * grey and row3 (index 1) gets alternateRowColor. The stripes therefore stay alternating
     * whatever rows are hidden.
     */
    private fun refreshRowColors() {
        // sets color of rows for the striped effect
        arrayOf(row1, row2, row3)
            .filterNotNull()
            .filter { it.visibility == View.VISIBLE }
            .forEachIndexed { index, view ->
                view.setBackgroundColor(when (index % 2 == 0) {
                    true -> lighterGreyColor
                    false -> alternateRowColor
                })
            }

        // A highlighted first or last row gets full-opacity white text on the blue background.
        // Otherwise it gets half-opacity black text.
        if (isFirstHighlighted) {
            firstRow?.setTextAlpha(1f)
            firstRow?.setTextColor(Color.WHITE)
            firstRow?.setBackgroundColor(ratpBlueColor)
        } else {
            firstRow?.setTextAlpha(.5f)
            firstRow?.setTextColor(Color.BLACK)
        }

        if (isLastHighlighted) {
            lastRow?.setTextAlpha(1f)
            lastRow?.setTextColor(Color.WHITE)
            lastRow?.setBackgroundColor(ratpBlueColor)
        } else {
            lastRow?.setTextAlpha(.5f)
            lastRow?.setTextColor(Color.BLACK)
        }
    }

    /**
     * Hides the loader and the error view, then shows or hides each departure row with its
     * divider, depending on whether its date is null.
     */
    fun bindDepartures(firstDepartureDate: Date?, isFirstHighlighted: Boolean,
                       lastDepartureDate: Date?, isLastHighlighted: Boolean) {

        hasFirstDeparture = true

        loaderBackground?.visibility = View.GONE
        loader?.visibility = View.GONE
        errorView?.visibility = View.GONE

        // first-last rows + additional first/last departures
        this.isFirstHighlighted = isFirstHighlighted
        if (firstDepartureDate == null) {
            firstRow?.visibility = View.GONE
            firstDivider?.visibility = View.GONE
        } else {
            firstRow?.bindDeparture(context.getString(R.string.aroundme_details_nextstops_first),
                firstDepartureDate.formatToTime())
            // Resets the text to half opacity. The call to refreshRowColors at the end then
            // applies the highlight passed in.
            firstRow?.setTextAlpha(.5f)
            firstRow?.visibility = View.VISIBLE
            firstDivider?.visibility = View.VISIBLE
        }
        this.isLastHighlighted = isLastHighlighted
        if (lastDepartureDate == null) {
            lastRow?.visibility = View.GONE
            lastDivider?.visibility = View.GONE
        } else {
            lastRow?.bindDeparture(context.getString(R.string.aroundme_details_nextstops_last),
                lastDepartureDate.formatToTime())
            lastRow?.setTextAlpha(.5f)
            lastRow?.visibility = View.VISIBLE
            lastDivider?.visibility = View.VISIBLE
        }

        // Hide the next stop rows while no next stops have been bound
        if (!hasNextStops) {
            row1?.visibility = View.GONE
            row2?.visibility = View.GONE
            row3?.visibility = View.GONE
        }

        refreshRowColors()
    }

    /**
     * Sets line icon
     */
    fun bindIcons(@DrawableRes groupOfLinesIconId: Int? = null,
                  lineIcon: Drawable?,
                  @DrawableRes lineSituationIcon: Int? = null) {

        // Builds one spannable holding an optional group-of-lines icon followed by a non-breaking
        // space, then the line icon with its situation badge.
        val drawable = SpannableStringBuilder()
        if (groupOfLinesIconId != null) {
            // If the drawable cannot be resolved, the group icon and its spacing are silently left
            // out.
            context.getDrawableCompat(groupOfLinesIconId)?.let {
                drawable.transportIcon(it, context).nbsp()
            }
        }
        if (lineIcon != null) {
            drawable.transportIcon(lineIcon, context).statusIcon(context, lineSituationIcon)
        }

        lineIconView?.text = drawable
        lineIconView?.visibility = View.VISIBLE
    }

    /**
     * Shows at most three entries. An empty or null list counts as a failure and shows the
     * no-network error instead.
     */
    fun bindNextStops(nextTimes: List<NextTimeUiModel>?, playAnimation: Boolean = false) {

        if (nextTimes.isNullOrEmpty()) {
            showError(context.getString(R.string.route_result_roadmap_next_stops_no_network))
            // The hook runs on both the error path and the success path, so subclasses can refresh
            // dependent views either way.
            onNextStopsBound()
        } else {
            // Once set, it stops a later bindDepartures from hiding these rows again.
            hasNextStops = true

            loaderBackground?.visibility = View.GONE
            loader?.visibility = View.GONE
            errorView?.visibility = View.GONE

            // Rows map to list entries by index. For example, with two next times, row1 and row2
            // are bound and row3 is hidden. When a row is null it is dropped, so the remaining
            // rows shift down one index.
            listOf(row1, row2, row3).filterNotNull().forEachIndexed { index, row ->
                if (index < nextTimes.size) {
                    row.bindNextStop(nextTimes[index])
                    when (playAnimation) {
                        // With animation on, visibility is left to the row's fade animation.
                        // Otherwise the row is made visible at once.
                        true -> row.playFadeAnimation(index)
                        false -> row.visibility = View.VISIBLE
                    }
                } else {
                    row.visibility = View.GONE
                }
            }

            // Hide the first and last rows while no departures have been bound
            if (!hasFirstDeparture) {
                firstRow?.visibility = View.GONE
                lastRow?.visibility = View.GONE
            }

            refreshRowColors()

            onNextStopsBound()
        }
    }

    /**
     * Called after every bindNextStops. Subclasses override it to react once the rows or the error
     * are in place.
     */
    protected open fun onNextStopsBound() {
        // no-op
    }

    /**
     * Subclasses must call super so that these view fields are set before any bind call.
     */
    @CallSuper
    override fun onFinishInflate() {
        super.onFinishInflate()

        lineIconView = findViewById(R.id.line_icon)

        loaderBackground = findViewById(R.id.loader_bg)
        loader = findViewById(R.id.loader)
        errorView = findViewById(R.id.error)

        firstRow = findViewById(R.id.row_first)
        row1 = findViewById(R.id.row_1)
        row2 = findViewById(R.id.row_2)
        row3 = findViewById(R.id.row_3)
        lastRow = findViewById(R.id.row_last)

        firstDivider = findViewById(R.id.divider_row_first)
        lastDivider = findViewById(R.id.divider_row_last)
    }

    /**
     * Shows the message and hides the loader, every row and both dividers. An icon is set only
     * when iconId is non-null, so an earlier icon stays if none is passed.
     */
    fun showError(errorText: String, @DrawableRes iconId: Int? = null) {

        errorView?.apply {
            visibility = View.VISIBLE
            text = errorText
            if (iconId != null) {
                setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
            }
        }

        loaderBackground?.visibility = View.GONE
        loader?.visibility = View.GONE

        firstRow?.visibility = View.GONE
        row1?.visibility = View.GONE
        row2?.visibility = View.GONE
        row3?.visibility = View.GONE
        lastRow?.visibility = View.GONE

        firstDivider?.visibility = View.GONE
        lastDivider?.visibility = View.GONE
    }

    /**
     * Shows the loader over its background and hides the error, every row and both dividers.
     */
    fun showLoading() {
        loaderBackground?.visibility = View.VISIBLE
        loader?.visibility = View.VISIBLE

        errorView?.visibility = View.GONE

        firstRow?.visibility = View.GONE
        row1?.visibility = View.GONE
        row2?.visibility = View.GONE
        row3?.visibility = View.GONE
        lastRow?.visibility = View.GONE

        firstDivider?.visibility = View.GONE
        lastDivider?.visibility = View.GONE
    }
}
