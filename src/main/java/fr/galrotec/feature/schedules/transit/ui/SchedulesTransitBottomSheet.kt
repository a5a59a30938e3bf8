/*
 * A ConstraintLayout used as a bottom sheet that inflates its own content and returns its own
 * BottomSheetBehavior to the enclosing CoordinatorLayout through AttachedBehavior. It starts
 * half-expanded. The peek height is set just before the first draw to the action-bar height minus
 * the underline height, and each state change refreshes the action bar's back action. Callers fill
 * the title, subtitle, time-options row, favourite toggle, list and perturbation banner through
 * the setters. getStateHeight reports how much of the sheet shows in its current state.
 */
package fr.galrotec.feature.schedules.transit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.feature.traffic.info.ui.PerturbationView
import fr.galrotec.library.design.bottomsheet.updateBackActionVisibility
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter

class SchedulesTransitBottomSheet constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    /**
     * Kotlin runs init blocks and property initialisers in the order they are declared, so the
     * layout must be inflated here, before the findViewById lookups below.
     */
    init {
        inflate(context, R.layout.schedules_transit_bottom_sheet, this)
    }

    private val actionBar: ActionBarWidget = findViewById(R.id.sched_transit_app_bar)
    private val subtitleView: TextView = findViewById(R.id.sched_transit_app_bar_subtitle)
    private val timeOptionsView: TextView = findViewById(R.id.sched_transit_app_bar_schedule_time_options)
    private val scheduleOptionsLayout: FrameLayout = findViewById(R.id.sched_transit_app_bar_schedule_options_layout)
    private val underlineView: View = findViewById(R.id.sched_transit_app_bar_underline)
    private val favoriteCheckBox: CheckBox = findViewById(R.id.sched_transit_app_bar_favorite)
    private val recyclerView: RecyclerView = findViewById(R.id.sched_transit_recycler_view)
    private val perturbationView: PerturbationView = findViewById(R.id.perturbation_view)
    private val perturbationGroup: Group = findViewById(R.id.perturbation_view_group)

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> {
        return sheetBehavior
    }

    /**
     * Lets the view be created from XML, with a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads measured heights, so it is 0 before layout; for example, a 64px action bar and a 1px
     * underline give 63.
     */
    private val peekHeight: Int
        get() = actionBar.height - underlineView.height

    /**
     * Built from the same XML attributes as the view. It must be declared before the init block
     * below, which sets its state and adds a callback.
     */
    private val sheetBehavior: BottomSheetBehavior<ConstraintLayout> = BottomSheetBehavior<ConstraintLayout>(context, attrs)

    init {
        favoriteCheckBox.contentDescription = getString(R.string.schedules_accessibility_bookmark)

        sheetBehavior.state = STATE_HALF_EXPANDED
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateBackActionVisibility(sheetBehavior, actionBar)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Nothing to do while sliding.
            }
        })

        // Waits until the views have been measured, so that peekHeight reads real heights.
        doOnPreDraw {
            sheetBehavior.peekHeight = peekHeight
        }
    }

    /**
     * A collapsed sheet reports its peek height. Any other state, including expanded, is scaled by
     * halfExpandedRatio: a height of 1000 with no margins and a ratio of 0.5 gives 500.
     */
    fun getStateHeight(): Int {
        return if (sheetBehavior.state == STATE_COLLAPSED) {
            peekHeight
        } else {
            // Margins count as 0 when the layout params are missing or have no margins.
            val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            ((height + topMargin + bottomMargin) * sheetBehavior.halfExpandedRatio).toInt()
        }
    }

    fun setActionBarTitle(value: CharSequence, contentDescription: CharSequence) {
        actionBar.title = value
        actionBar.contentDescription = contentDescription
    }

    fun setActionBarSubtitle(value: CharSequence, contentDescription: CharSequence) {
        subtitleView.text = value
        subtitleView.contentDescription = contentDescription
    }

    fun setOnActionBarCloseAction(actionHandler: (() -> Unit)?) = actionBar.setCloseAction(actionHandler)

    fun setOnActionBarBackAction(actionHandler: (() -> Unit)?) = actionBar.setBackAction(actionHandler)

    fun setScheduleTimeOptionsText(value: CharSequence) {
        timeOptionsView.text = value
    }

    fun setScheduleTimeOptionsVisibility(isVisible: Boolean) {
        scheduleOptionsLayout.isVisible = isVisible
    }

    fun setOnScheduleOptionsClickListener(actionHandler: (View) -> Unit) {
        timeOptionsView.setDebouncedOnClickListener(actionHandler)
    }

    fun setFavoriteToggleChecked(isChecked: Boolean) {
        favoriteCheckBox.isChecked = isChecked
    }

    fun setOnFavoriteCheckedChangeListener(actionHandler: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)?) {
        // A null handler makes let yield null, which removes the listener. CheckBox also calls the
        // listener when setFavoriteToggleChecked changes the checked state.
        favoriteCheckBox.setOnCheckedChangeListener(
            actionHandler?.let { CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                it(buttonView, isChecked)
            } }
        )
    }

    fun setRecyclerViewAdapter(adapter: SchedulesItemAdapter) {
        recyclerView.adapter = adapter
        // Each call adds both decorations again, on top of any that were already added.
        recyclerView.addItemDecoration(
            SchedulesNextStopSeparatorItemDecoration(context)
        )
        recyclerView.addItemDecoration(
            SchedulesNextStopSpaceItemDecoration(context)
        )
        // Setting the animator to null turns off the RecyclerView's item change animations.
        recyclerView.itemAnimator = null
    }

    // Updates the action bar back action according to the current sheet state.
    fun updateBackActionVisibility() = updateBackActionVisibility(sheetBehavior, actionBar)

    /**
     * A null value only hides the group, so the last data bound to the view stays in place until
     * the next non-null value.
     */
    fun setPerturbationView(viewData: PerturbationItemUiModel?) {
        if(viewData != null) {
            perturbationView.bindData(viewData)
            perturbationGroup.isVisible = true
        } else {
            perturbationGroup.isVisible = false
        }
    }
}
