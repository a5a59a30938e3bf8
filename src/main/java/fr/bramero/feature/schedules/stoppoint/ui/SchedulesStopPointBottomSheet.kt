/*
 * Builds a bottom sheet view for the stop-point schedules. It inflates its layout, binds the child
 * views, and creates its own BottomSheetBehavior from the same XML attributes, which it hands to a
 * parent CoordinatorLayout through AttachedBehavior. The sheet starts half expanded. Its peek
 * height is set before the first draw, and every state change refreshes the action bar's back
 * action. The public setters pass text, data and listeners on to the child views, and
 * setRecyclerViewAdapter attaches the adapter together with the separator and spacing decorations.
 */
package fr.bramero.feature.schedules.stoppoint.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import fr.bramero.feature.schedules.R
import fr.bramero.feature.traffic.info.model.PerturbationItemUiModel
import fr.bramero.feature.traffic.info.ui.PerturbationView
import fr.bramero.library.design.bottomsheet.updateBackActionVisibility
import fr.bramero.library.design.extension.getString
import fr.bramero.library.design.extension.setDebouncedOnClickListener
import fr.bramero.library.design.ui.widget.actionbar.ActionBarWidget
import fr.bramero.library.schedules.home.ui.SchedulesItemAdapter

/**
 * getBehavior only takes effect when this view is a direct child of a CoordinatorLayout.
 */
@Suppress("TooManyFunctions")
class SchedulesStopPointBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {

    private val actionBar: ActionBarWidget
    private val actionBarSubtitle: TextView
    private val scheduleTimeOptions: TextView
    private val actionBarUnderline: View
    private val favoriteToggle: CheckBox
    private val recyclerView: RecyclerView
    private val perturbationView: PerturbationView
    private val perturbationViewGroup: Group

    /**
     * Built from this view's own attrs, so behavior attributes written on the view in XML
     * configure it. It is internal so the module can read and drive its state.
     */
    internal val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    init {
        View.inflate(context, R.layout.schedules_stop_point_bottom_sheet, this)
        findViewById<ActionBarWidget>(R.id.sched_stop_point_app_bar).also { actionBar = it }
        findViewById<TextView>(R.id.sched_stop_point_app_bar_subtitle).also {
            actionBarSubtitle = it
        }
        findViewById<TextView>(
            R.id.sched_stop_point_app_bar_schedule_time_options,
        ).also { scheduleTimeOptions = it }
        findViewById<View>(R.id.sched_stop_point_app_bar_underline).also { actionBarUnderline = it }
        findViewById<CheckBox>(R.id.sched_stop_point_app_bar_favorite).also { favoriteToggle = it }
        findViewById<RecyclerView>(R.id.sched_stop_point_recycler_view).also { recyclerView = it }
        findViewById<PerturbationView>(R.id.perturbation_view).also { perturbationView = it }
        findViewById<Group>(R.id.perturbation_view_group).also { perturbationViewGroup = it }

        favoriteToggle.contentDescription = getString(R.string.schedules_accessibility_bookmark)

        bottomSheetBehavior = BottomSheetBehavior(context, attrs)

        // The state is set before the callback is registered, so this first state does not call
        // updateBackActionVisibility.
        bottomSheetBehavior.state = STATE_HALF_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // onSlide is left empty; only whole state changes affect the back action.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                updateBackActionVisibility(bottomSheetBehavior, actionBar)
            }
        })

        // The heights are 0 until layout, so the peek height is assigned once, just before the
        // first draw.
        doOnPreDraw {
            bottomSheetBehavior.peekHeight = peekHeight
        }
    }

    /**
     * Example: an action bar of 180 px and an underline of 4 px give a peek height of 176 px.
     */
    internal val peekHeight: Int
        get() = actionBar.height - actionBarUnderline.height

    /**
     * Collapsed returns the peek height. Every other state, expanded included, returns the
     * half-expanded share of the view height plus its vertical margins.
     */
    val stateHeight: Int
        get() {
            val height = if (bottomSheetBehavior.state == STATE_COLLAPSED) {
                peekHeight
            } else {
                // Margins count as 0 when layoutParams is null or not MarginLayoutParams.
                val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                val halfExpandedRatio = bottomSheetBehavior.halfExpandedRatio
                val layoutHeight = this.height + topMargin + bottomMargin
                (layoutHeight * halfExpandedRatio).toInt()
            }
            return height
        }

    fun setActionBarSubtitle(value: CharSequence, contentDescription: CharSequence) {
        actionBarSubtitle.text = value
        actionBarSubtitle.contentDescription = contentDescription
    }

    fun setActionBarTitle(value: CharSequence) {
        actionBar.setTitle(value)
    }

    fun setFavoriteToggleChecked(isChecked: Boolean) {
        favoriteToggle.isChecked = isChecked
    }

    fun setOnActionBarBackAction(actionHandler: (() -> Unit)?) =
        actionBar.setBackAction(actionHandler)

    fun setOnActionBarCloseAction(actionHandler: (() -> Unit)?) =
        actionBar.setCloseAction(actionHandler)

    fun setOnFavoriteCheckedChangeListener(
        actionHandler: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)?,
    ) {
        // A null handler clears the listener; otherwise the handler is wrapped.
        // setFavoriteToggleChecked also triggers this listener whenever it changes the checked
        // value.
        favoriteToggle.setOnCheckedChangeListener(
            actionHandler?.let { handler ->
                CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    handler(buttonView, isChecked)
                }
            }
        )
    }

    fun setOnScheduleOptionsClickListener(actionHandler: (View) -> Unit) {
        scheduleTimeOptions.setDebouncedOnClickListener(actionHandler)
    }

    /**
     * Null only hides the group without rebinding, so the view keeps its last data until new data
     * is bound.
     */
    fun setPerturbationView(viewData: PerturbationItemUiModel?) {
        if (viewData != null) {
            perturbationView.bindData(viewData)
            perturbationViewGroup.visibility = View.VISIBLE
        } else {
            perturbationViewGroup.visibility = View.GONE
        }
    }

    fun setRecyclerViewAdapter(adapter: SchedulesItemAdapter) {
        val context = context
        // Decorations are added rather than replaced, so each call attaches another separator and
        // spacing pair.
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SchedulesNextStopSeparatorItemDecoration(context))
        recyclerView.addItemDecoration(SchedulesNextStopSpaceItemDecoration(context))
        // With no item animator, row changes apply in place without animation.
        recyclerView.itemAnimator = null
    }

    fun setScheduleTimeOptionsText(value: CharSequence) {
        scheduleTimeOptions.text = value
    }

    /**
     * Runs the same update as the state callback, for callers that change the back action outside
     * a state change.
     */
    fun updateBackActionVisibility() =
        updateBackActionVisibility(bottomSheetBehavior, actionBar)

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = bottomSheetBehavior
}
