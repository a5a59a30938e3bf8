/*
 * A bottom sheet view that carries its own BottomSheetBehavior, which CoordinatorLayout picks up
 * through getBehavior. Construction inflates an app bar with a title, subtitle and underline,
 * hides the favourite button and starts the sheet half expanded. Once the view is laid out, the
 * peek height is taken from the app bar. Every state change refreshes the back action's
 * visibility, and getStateHeight gives callers the height the sheet occupies in its current state.
 */
package fr.galrotec.feature.transit.zone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.zone.ui.model.TransitZoneHeaderUiModel
import fr.galrotec.library.design.bottomsheet.updateBackActionVisibility
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

internal class TransitZoneBottomSheet
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {
  private val actionBar: ActionBarWidget
  private val subtitleView: TextView
  private val underline: View

  private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

  init {
    inflate(context, R.layout.transit_zone_bottom_sheet, this)
    actionBar = findViewById(R.id.transit_zone_app_bar)
    actionBar.setTitleGoneMarginStart(24.dpToPx)
    subtitleView = findViewById(R.id.transit_zone_app_bar_subtitle)
    underline = findViewById(R.id.transit_zone_app_bar_underline)
    findViewById<View>(R.id.transit_app_bar_favorite).isGone = true

    // Built from the same attrs, so bottom sheet behaviour attributes declared on this view in XML
    // apply.
    bottomSheetBehavior = BottomSheetBehavior(context, attrs)
    bottomSheetBehavior.state = STATE_HALF_EXPANDED
    bottomSheetBehavior.addBottomSheetCallback(
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(
          bottomSheet: View,
          slideOffset: Float,
        ) = Unit

        override fun onStateChanged(
          bottomSheet: View,
          newState: Int,
        ) = updateBackActionVisibility()
      },
    )

    // Heights are zero before layout, so the peek height waits for the first pre-draw. doOnPreDraw
    // fires only once, so later changes in the app bar's size do not update it.
    doOnPreDraw { bottomSheetBehavior.peekHeight = peekHeight }
  }

  // A collapsed sheet shows the app bar without its underline. For example, a 64px bar with a 2px
  // underline peeks 62px.
  private val peekHeight: Int get() = actionBar.height - underline.height

  // Every state except collapsed, expanded and dragging included, reports the half-expanded
  // height. It is computed as (height + top margin + bottom margin) * halfExpandedRatio, so (1000
  // + 16 + 0) * 0.5 gives 508, truncated toward zero.
  fun getStateHeight(): Int =
    when (bottomSheetBehavior.state) {
      STATE_COLLAPSED -> peekHeight
      else ->
        (
          (
            height +
              ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
              ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
          ) * bottomSheetBehavior.halfExpandedRatio
        ).toInt()
    }

  val isDragging: Boolean get() = bottomSheetBehavior.state == STATE_DRAGGING

  val isSettling: Boolean get() = bottomSheetBehavior.state == STATE_SETTLING

  fun setActionBarSubtitle(value: CharSequence) {
    subtitleView.text = value
  }

  fun setActionBarTitle(value: TransitZoneHeaderUiModel) {
    actionBar.title = value.title
    actionBar.contentDescription = value.contentDescription
  }

  fun setOnActionBarBackAction(action: (() -> Unit)?) {
    actionBar.setBackAction(action)
  }

  // Run by the callback registered in init on every state change, and public so callers can
  // refresh it after setting a new back action.
  fun updateBackActionVisibility() {
    bottomSheetBehavior.updateBackActionVisibility(actionBar)
  }

  override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = bottomSheetBehavior
}
