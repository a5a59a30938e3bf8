/*
 * Shows a caller-supplied content view inside a popup window anchored to a view, with an arrow
 * pointing at the anchor's horizontal center. The TooltipViewStub content is added to the tooltip
 * frame and tinted with tooltipColor. Each show call posts to the anchor, measures the root at
 * screen width, sizes the popup from that, places the arrow above or below the content and opens
 * the popup. The container observes the given lifecycle: on destroy it sets a flag that stops
 * pending and later show calls, and it dismisses the popup. A tap on the root notifies the
 * listener, then dismisses.
 */
package fr.galrotec.library.design.ui.widget.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import fr.galrotec.library.design.R
import fr.galrotec.library.design.extension.tintDrawable

class TooltipContainer(
    lifecycleOwner: LifecycleOwner,
    private val anchorView: View,
    tooltipContent: TooltipViewStub,
    @get:ColorRes
    val tooltipColor: Int = R.color.tooltip_background,
    private val listener: InteractionListener? = null
) : LifecycleObserver {

    @SuppressLint("InflateParams")
    private val contentView = tooltipContent.getContentView(anchorContext)

    @SuppressLint("InflateParams")
    private val popupContent = LayoutInflater.from(anchorContext).inflate(R.layout.widget_tooltip, null, false).apply {
        val content = findViewById<LinearLayout>(R.id.tooltip_frame_content)
        // Tints the content background with the same color the arrow gets in positionArrow, so
        // both read as one shape.
        contentView.backgroundTintList = context.getColorStateList(tooltipColor)
        content.addView(contentView)
    }

    private var dismissed = false

    /**
     * The height passed here is replaced in postWhenMeasured before every show.
     */
    private val popupWindow: PopupWindow = PopupWindow(popupContent, LinearLayout.LayoutParams.MATCH_PARENT, popupContent.measuredHeight)

    /**
     * These getters look the view up again on each access, always in the popup's current content
     * view.
     */
    private val arrow: ImageView get() = popupWindow.contentView.findViewById(R.id.tooltip_arrow) as ImageView

    private val arrowWidth: Int get() = anchorContext.resources.getDimensionPixelSize(R.dimen.tooltip_arrow_width)

    private val arrowHeight: Int get() = anchorContext.resources.getDimensionPixelSize(R.dimen.tooltip_arrow_height)

    private val contentWrapper get() = popupWindow.contentView.findViewById(R.id.tooltip_content_wrapper) as RelativeLayout

    private val anchorContext: Context get() = anchorView.context
    private val root: View get() = popupWindow.contentView.findViewById(R.id.tooltip_root)

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        popupWindow.animationStyle = R.style.Tooltip_Animation_Fade
        root.setOnClickListener(this::handleRootClick)
    }

    private fun handleRootClick(@Suppress("UNUSED_PARAMETER") v: View) {
        listener?.onRootLayoutClick()
        popupWindow.dismiss()
    }

    /**
     * Centers the arrow under the anchor in screen coordinates: an anchor at x 100 with width 200
     * and a 20 px arrow gives 100 + 100 - 10 = 190.
     */
    private fun computeArrowX() = anchorView.getScreenLocation().first() + (anchorView.measuredWidth / 2f) - (arrowWidth / 2f)

    private fun View.getScreenLocation(): IntArray {
        val screenPos = intArrayOf(0, 0)
        getLocationOnScreen(screenPos)
        return screenPos
    }

    /**
     * Aligns the arrow's top or bottom edge with the content wrapper using the given
     * RelativeLayout rule. It then rotates the arrow, moves it to the anchor's center and tints it
     * with tooltipColor.
     */
    private fun positionArrow(rotate: Float, alignWithPosition: Int, alignWithMargin: Int = 0) = arrow.apply {
        val params = RelativeLayout.LayoutParams(arrowWidth, arrowHeight)

        params.addRule(alignWithPosition, contentWrapper.id)
        params.leftMargin = alignWithMargin

        layoutParams = params

        rotation = rotate

        x = computeArrowX()

        drawable.tintDrawable(anchorContext.getColor(tooltipColor))
    }

    // Measures the popup content once the anchor is laid out, then runs the block unless already destroyed.
    private fun postWhenMeasured(block: () -> Unit) {
        // Once destroyed, a show request only dismisses the popup.
        if (!dismissed) {
            anchorView.post {
                // Checked again because the lifecycle can reach ON_DESTROY between posting and
                // running.
                if (dismissed) return@post
                // Measuring at the screen width gives the content's wrapped height, which becomes
                // the popup height before block shows it.
                root.measure(
                    View.MeasureSpec.makeMeasureSpec(anchorContext.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.UNSPECIFIED
                )
                popupWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
                popupWindow.height = root.measuredHeight

                block()
            }
        } else dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Set before dismissing so that posted show blocks return without showing.
        dismissed = true
        dismiss()
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Turned 180 degrees along the content's top edge, the arrow points up at the anchor; the
     * popup drops below the anchor, shifted down by yOffset.
     */
    fun showAlignBottom(leftMarginPixelSize: Int = 0, yOffset: Int = 0) = postWhenMeasured {
        positionArrow(180f, RelativeLayout.ALIGN_TOP, leftMarginPixelSize)

        popupWindow.showAsDropDown(anchorView, 0, yOffset)
    }

    fun showAlignTop() = postWhenMeasured {
        positionArrow(0f, RelativeLayout.ALIGN_BOTTOM)

        // Moving up by the popup height plus the anchor height puts the popup's bottom at the
        // anchor's top: a 120 px popup over a 48 px anchor gives an offset of -168.
        popupWindow.showAsDropDown(anchorView, 0, -root.measuredHeight - anchorView.measuredHeight)
    }

    fun showAlignEnd() {
        // Only changes the wrapper's gravity; it does not show the popup.
        contentWrapper.gravity = Gravity.END
    }

    interface InteractionListener {
        fun onRootLayoutClick()
    }

    interface TooltipViewStub {
        fun getContentView(context: Context): View
    }
}
