package fr.galrotec.library.design.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.library.core.extension.map
import fr.galrotec.library.design.R
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * A behavior class that fades a target in or out following a bottom sheet. The fade happens while
 * the bottom sheet's top edge is between its expanded offset and the position chosen with
 * [fadeStartFrom]. The target is either the [View] itself or its background.
 */

@Keep
class FadeBehavior : CoordinatorLayout.Behavior<View> {

    /**
     * Id of the bottom sheet this behavior follows. When the anchor moves, the layout with this
     * behavior is affected accordingly to the [fadeType].
     */
    @IdRes
    private var anchor: Int = View.NO_ID

    private var shouldUpdateVisibility = false

    var fadeType = FADE_IN

    var fadeTarget: Int = VIEW

    /**
     * Multiplier applied to the opacity range. Values above 1 make the target reach full opacity
     * before the end of the fade distance.
     */
    var fadeVelocity: Float = DEFAULT_FADE_VELOCITY

    /**
     * State of the bottom sheet from which the fade starts: collapsed or half expanded.
     */
    var fadeStartFrom: Int = DEFAULT_FADE_START_FROM

    constructor() : super()

    //region Fade Type
    /**
     * Maps the current position within the fade distance to an opacity between 0 and 1, according
     * to [fadeType] and [fadeVelocity].
     */
    @VisibleForTesting
    fun computeOpacity(currentPosition: Float, totalFadeDistance: Float): Float {
        // FADE_OUT maps the expanded position (0) to opacity 0 and the fade start to fadeVelocity,
        // and FADE_IN does the reverse. With the default velocity 3, FADE_IN runs from 3 down to
        // 0, so the clamp below keeps the target fully opaque over the first two thirds of the
        // distance.
        val opacityRange = if (fadeType == FADE_OUT) 0f..(fadeVelocity * 1f) else (fadeVelocity * 1f)..0f
        // The clamp is needed because fadeVelocity above 1, or a position outside
        // 0..totalFadeDistance, gives values outside 0..1.
        return currentPosition.map(0F..totalFadeDistance, opacityRange).coerceIn(0F, 1F)
    }

    @Suppress("DEPRECATION")
    @VisibleForTesting
    fun getVerticalRangeEnd(dependency: View, bottomSheetBehavior: BottomSheetBehavior<View>): Float {
        // The y floor of the range where fade transition occurs
        val endFromBottomOfScreen = if (fadeStartFrom == FADE_START_FROM_STATE_HALF_EXPANDED) {
            // The top edge at half-expanded sits at height * (1 - ratio). For example, height 2000
            // and ratio 0.5 give 1000, and with an expandedOffset of 100 the result is 900.
            dependency.height * (1f - bottomSheetBehavior.halfExpandedRatio)
        } else {
            (dependency.height - bottomSheetBehavior.peekHeight).toFloat()
        }
        // Subtracting expandedOffset makes the range start at 0 for a fully expanded sheet, on the
        // same scale as the sheet position measured in onDependentViewChanged.
        return endFromBottomOfScreen - bottomSheetBehavior.expandedOffset
    }
    //endregion

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Grab the attribute values from the xml
        val a = context.obtainStyledAttributes(attrs, R.styleable.FadeBehavior, 0, 0)
        anchor = a.getResourceId(R.styleable.FadeBehavior_layout_bottomSheetAnchor, View.NO_ID)
        fadeType = a.getInt(R.styleable.FadeBehavior_layout_fadeType, FADE_IN)
        fadeTarget = a.getInt(R.styleable.FadeBehavior_layout_fadeTarget, VIEW)
        fadeVelocity = a.getFloat(R.styleable.FadeBehavior_layout_fadeVelocity, DEFAULT_FADE_VELOCITY)
        fadeStartFrom = a.getInt(R.styleable.FadeBehavior_layout_fadeStartFrom, DEFAULT_FADE_START_FROM)
        shouldUpdateVisibility = a.getBoolean(R.styleable.FadeBehavior_shouldUpdateVisibility, false)
        // Every attribute must be read before the TypedArray is recycled.
        a.recycle()
    }

    @Suppress("UNCHECKED_CAST")
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) = dependency.id == anchor

    @Suppress("UNCHECKED_CAST")
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        (dependency as? CoordinatorLayout.AttachedBehavior)?.run {
            if (this.behavior is BottomSheetBehavior<*>) {
                val bottomSheetBehavior = behavior as BottomSheetBehavior<View>

                val yFloorForRange = getVerticalRangeEnd(dependency, bottomSheetBehavior)
                // This is 0 when the sheet is fully expanded and grows as it is dragged down.
                val fromTopOfScreenToPeakBottomSheet = dependency.y - bottomSheetBehavior.expandedOffset
                val opacity = when {
                    // Within threshold, animate fade
                    fromTopOfScreenToPeakBottomSheet <= yFloorForRange -> {
                        computeOpacity(fromTopOfScreenToPeakBottomSheet, yFloorForRange)
                    }
                    // Outside of the range, the alpha is max when fading out and min otherwise
                    else -> if (fadeType == FADE_OUT) 1F else 0F
                }

                // GONE is applied only when the opacity is exactly 0, which the clamp or the
                // out-of-range branch produce.
                if (shouldUpdateVisibility) {
                    updateVisibility(opacity, child)
                }
                updateOpacity(opacity, child)

                // False because only alpha or visibility changed, not the child's size or
                // position.
                return false
            }
        }

        // Reached when the dependency has no BottomSheetBehavior attached. The child is then left
        // unchanged.
        Timber.d("Expected dependency %s to have %s attached", dependency, BottomSheetBehavior::class)
        return false
    }

    private fun updateVisibility(alpha: Float, target: View) {
        target.visibility = when (alpha) {
            0f -> View.GONE
            else -> View.VISIBLE
        }
    }

    @VisibleForTesting
    fun updateOpacity(alpha: Float, target: View) {
        when (fadeTarget) {
            VIEW -> target.alpha = alpha
            // Drawable alpha takes an int from 0 to 255, so 0.5 becomes 128. This branch needs a
            // non-null background.
            BACKGROUND -> target.background.alpha = (alpha * 255).roundToInt()
        }
    }

    companion object {
        const val FADE_START_FROM_STATE_COLLAPSED = 1
        const val FADE_START_FROM_STATE_HALF_EXPANDED = 2

        private const val DEFAULT_FADE_START_FROM = FADE_START_FROM_STATE_COLLAPSED
        private const val DEFAULT_FADE_VELOCITY = 3f

        /**
         * Fade the targeted view in as the bottom sheet is dragged
         */
        const val FADE_IN = 0

        /**
         * Fade the targeted view out as the bottom sheet is dragged
         */
        const val FADE_OUT = 1

        /**
         * Targets the view itself as the element to fade in or fade out
         */
        const val VIEW = 0

        /**
         * Targets the background of the view as the element to fade in or fade out
         */
        const val BACKGROUND = 1
    }
}
