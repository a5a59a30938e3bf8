/*
 * Provides a transit details bottom sheet that inflates its own layout: an action bar with
 * subtitle, favorite check box and time options entry, a traffic situation card and a recycler
 * view. It hands its own BottomSheetBehavior to the enclosing CoordinatorLayout through
 * AttachedBehavior. The sheet starts half expanded, and its peek height is set just before the
 * first draw from the measured action bar, so the collapsed sheet shows only the action bar minus
 * its underline. Every state change recomputes the back action visibility, and callers fill in
 * content and handlers through the public setters.
 */
package fr.galrotec.feature.transit.details.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.designcompose.components.TrafficSituationCardUiModel
import fr.galrotec.designcompose.components.TrafficSituationDetailsCard
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.transit.R
import fr.galrotec.feature.transit.widgets.TransitItemAdapter
import fr.galrotec.feature.transit.widgets.TransitNextStopSeparatorItemDecoration
import fr.galrotec.feature.transit.widgets.TransitSpaceItemDecoration
import fr.galrotec.library.design.bottomsheet.updateBackActionVisibility
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

class TransitDetailsBottomSheet : ConstraintLayout, CoordinatorLayout.AttachedBehavior {

    /**
     * Any state other than collapsed, expanded included, uses the half-expanded formula, for
     * example height 1000 with margins 20 and 0 at ratio 0.5 gives (1000 + 20) * 0.5 = 510.
     */
    val stateHeight: Int
        get() = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            peekHeight
        } else {
            ((this.height + ((layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let { it.topMargin + it.bottomMargin } ?: 0)) * bottomSheetBehavior
                .halfExpandedRatio).toInt()
        }

    /**
     * Reads measured heights, so it is 0 before layout, for example 160 - 2 = 158 once laid out.
     */
    private val peekHeight: Int
        get() = actionBar.height - actionBarUnderline.height

    private val actionBar: ActionBarWidget
    private val actionBarSubtitle: TextView
    private val transitTimeOptionsText: TextView
    private val transitTimeOptionsLayout: FrameLayout
    private val actionBarUnderline: View
    private val favoriteCheckBox: CheckBox
    private val recyclerView: RecyclerView
    private val trafficSituationView: ComposeView
    private val trafficSituationGroup: Group

    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * CoordinatorLayout asks for this when the view is added as a child, so the sheet gets its
     * behavior without declaring one in XML.
     */
    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = bottomSheetBehavior

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Inflating into this view makes the layout's children its own, which the findViewById
        // calls below rely on.
        inflate(context, R.layout.transit_details_bottom_sheet, this)
        actionBar = findViewById(R.id.transit_app_bar)
        actionBarSubtitle = findViewById(R.id.transit_app_bar_subtitle)
        transitTimeOptionsText = findViewById(R.id.transit_app_bar_time_options)
        transitTimeOptionsLayout = findViewById(R.id.transit_app_bar_time_options_layout)
        actionBarUnderline = findViewById(R.id.transit_app_bar_underline)
        favoriteCheckBox = findViewById(R.id.transit_app_bar_favorite)
        recyclerView = findViewById(R.id.transit_recycler_view)
        trafficSituationView = findViewById(R.id.traffic_situation_view)
        trafficSituationGroup = findViewById(R.id.traffic_situation_group)

        favoriteCheckBox.contentDescription = getString(R.string.transit_accessibility_bookmark)

        // Building from the same attrs lets bottom sheet attributes written on this view in the
        // layout configure the behavior.
        bottomSheetBehavior = BottomSheetBehavior(context, attrs)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Runs the same extension as updateBackActionVisibility, so the back action
                // follows every settled state.
                bottomSheetBehavior.updateBackActionVisibility(actionBar)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        // Deferred until after layout, because the heights that peekHeight reads are still 0
        // inside the constructor.
        doOnPreDraw { bottomSheetBehavior.peekHeight = peekHeight }
    }

    fun setActionBarSubtitle(value: CharSequence, contentDescription: CharSequence) {
        actionBarSubtitle.text = value
        actionBarSubtitle.setContentDescription(contentDescription)
    }

    fun setActionBarTitle(value: CharSequence, contentDescription: CharSequence) {
        actionBar.title = value
        actionBar.setContentDescription(contentDescription)
    }

    /**
     * CompoundButton calls any listener set through setOnFavoriteCheckedChangeListener when this
     * changes the checked state.
     */
    fun setFavoriteToggleChecked(checked: Boolean) {
        favoriteCheckBox.isChecked = checked
    }

    fun setOnActionBarBackAction(actionHandler: (() -> Unit)?){
        actionBar.setBackAction(actionHandler)
    }

    fun setOnActionBarCloseAction(actionHandler: (() -> Unit)?){
        actionBar.setCloseAction(actionHandler)
    }

    /**
     * Wraps the Kotlin lambda in the platform interface, and a null listener passes null, which
     * removes the current listener.
     */
    fun setOnFavoriteCheckedChangeListener(listener: ((CompoundButton, Boolean) -> Unit)?) {
        favoriteCheckBox.setOnCheckedChangeListener(listener?.let { invoke ->
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> invoke(buttonView, isChecked) }
        })
    }

    fun setOnTransitTimeOptionsClickListener(actionHandler: (View) -> Unit) {
        transitTimeOptionsText.setDebouncedOnClickListener(actionHandler)
    }

    /**
     * Each call adds both item decorations again, and a null item animator makes item updates
     * apply without change animations.
     */
    fun setRecyclerViewAdapter(adapter: TransitItemAdapter) {
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(TransitNextStopSeparatorItemDecoration(context))
        recyclerView.addItemDecoration(TransitSpaceItemDecoration(context))
        recyclerView.itemAnimator = null
    }

    /**
     * A null model hides the whole group, otherwise the card is bound before the group is made
     * visible.
     */
    fun setTrafficSituationView(uiModel: TrafficSituationCardUiModel?, onClick: () -> Unit) {
        if (uiModel == null) {
            trafficSituationGroup.visibility = View.GONE
        } else {
            bindTrafficSituationView(uiModel, onClick)
            trafficSituationGroup.visibility = View.VISIBLE
        }
    }

    private fun bindTrafficSituationView(uiModel: TrafficSituationCardUiModel, onClick: () -> Unit) {
        // Keeps the composition until the view tree lifecycle is destroyed rather than disposing
        // it on detach, and each setContent call replaces the previous card.
        trafficSituationView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        trafficSituationView.setContent {
            RatpTheme {
                TrafficSituationDetailsCard(uiModel, onClick)
            }
        }
    }

    fun setTransitTimeOptionsText(value: CharSequence) {
        transitTimeOptionsText.text = value
    }

    /**
     * GONE also removes the layout from measuring, so the space it took is freed.
     */
    fun setTransitTimeOptionsVisibility(show: Boolean) {
        transitTimeOptionsLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Performs the same update as the state callback, for callers that need it when no state
     * change has happened.
     */
    fun updateBackActionVisibility() {
        bottomSheetBehavior.updateBackActionVisibility(actionBar)
    }
}
