/*
 * Renders a marker label to a Bitmap by inflating one layout once at construction and reusing it
 * for every call. buildViewBitmap picks one of four looks depending on whether number and name are
 * blank, changes the two shared TextViews to match, then measures, lays out and draws the root
 * into a new ARGB_8888 bitmap. The views are shared state, so calls should not overlap.
 * anchorRatioX uses the width from the most recent render, so read it after buildViewBitmap.
 */
package fr.galrotec.library.design

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.design.extension.getDrawableCompat

import javax.inject.Inject

/**
 * Custom Access Marker Overlay View to Bitmap Builder
 */
class AccessMarkerViewBitmapBuilder @Inject constructor(
    private val context: Context
) {
    companion object {
        private const val ANCHOR_SIZE_DP = 12
    }

    /**
     * Inflated without a parent because the view is never attached to a window; it exists only to
     * be drawn off-screen.
     */
    @SuppressLint("InflateParams")
    private val root = LayoutInflater.from(context).inflate(R.layout.access_marker, null) as ViewGroup
    private val numberText: TextView = root.findViewById(R.id.access_marker_number_text)
    private val nameText: TextView = root.findViewById(R.id.access_marker_name_text)

    private fun hideName() {
        nameText.visibility = View.GONE
        nameText.text = null
    }

    private fun showName(name: CharSequence?) {
        nameText.visibility = View.VISIBLE
        nameText.text = name
    }

    private fun showNumber(number: CharSequence?) {
        // Clears the arrow icon and start padding that showArrow may have set, so a builder reused
        // after an arrow render shows only the boxed number.
        numberText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        numberText.setPadding(0, 0, 0, 0)
        numberText.text = number
        numberText.background = context.getDrawableCompat(R.drawable.bg_exit_number_border)
    }

    private fun showArrow() {
        numberText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_arrow_forward, 0, 0, 0
        )
        // The 4 dp left padding spaces the arrow icon, and the bordered background is removed
        // because there is no number to frame.
        numberText.setPadding((4).dpToPx, 0, 0, 0)
        numberText.text = null
        numberText.background = null
    }

    /**
     * Render root view to Bitmap
     */
    private fun renderBitmap(): Bitmap {
        // UNSPECIFIED specs let the layout take its own wrap size, so the bitmap is exactly as
        // large as the content. Layout must follow measure so that draw uses those sizes.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )

        val viewWidth: Int = root.measuredWidth
        val viewHeight: Int = root.measuredHeight

        root.layout(0, 0, viewWidth, viewHeight)

        val returnedBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)

        root.draw(canvas)

        return returnedBitmap
    }

    val anchorRatioX: Float
        get() {
            // Fraction of the width where the anchor sits. For example, 12 dp at 3x density is 36
            // px, and on a 180 px wide view that gives 0.2. root.width stays 0 until the first
            // render, so call buildViewBitmap first.
            return (ANCHOR_SIZE_DP).dpToPxF / root.width
        }

    val anchorRatioY: Float
        get() = 1f

    fun buildViewBitmap(number: CharSequence?, name: CharSequence?): Bitmap {
        // The four branches cover every blank/non-blank combination, so exactly one runs. The
        // default label is used only when both number and name are blank.
        when {
            number.isNullOrBlank() && name.isNullOrBlank() -> {
                showArrow()
                showName(context.getString(R.string.access_marker_default_label))
            }
            number.isNullOrBlank() && !name.isNullOrBlank() -> {
                showArrow()
                showName(name)
            }
            !number.isNullOrBlank() && name.isNullOrBlank() -> {
                showNumber(number)
                hideName()
            }
            !number.isNullOrBlank() && !name.isNullOrBlank() -> {
                showNumber(number)
                showName(name)
            }
        }

        return renderBitmap()
    }
}
