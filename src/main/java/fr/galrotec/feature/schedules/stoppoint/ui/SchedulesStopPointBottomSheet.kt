/*
 * Shows a stop point's schedules in a bottom sheet. The view inflates its layout, looks up its
 * child views once, and offers setters that callers use to fill the title, subtitle, favorite
 * toggle, schedule-options label, disruption banner and schedule list. It gives the enclosing
 * CoordinatorLayout its own BottomSheetBehavior, which starts half expanded and refreshes the
 * action bar's back action on each state change. The peek height depends on measured child
 * heights, so it is set only just before the first draw.
 */
package fr.galrotec.feature.schedules.stoppoint.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.traffic.info.model.PerturbationItemUiModel
import fr.galrotec.feature.traffic.info.ui.PerturbationView
import fr.galrotec.library.design.bottomsheet.updateBackActionVisibility
import fr.galrotec.library.design.extension.getString
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.schedules.home.ui.SchedulesItemAdapter

internal class SchedulesStopPointBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoordinatorLayout.AttachedBehavior {
    /**
     * Created in init and handed to the CoordinatorLayout through getBehavior, so the parent
     * drives dragging and snapping with this instance.
     */
    private val behavior: BottomSheetBehavior<ConstraintLayout>

    private val actionBar: ActionBarWidget
    private val subtitle: TextView
    private val scheduleTimeOptions: TextView
    private val underline: View
    private val favorite: CheckBox
    private val recyclerView: RecyclerView
    private val perturbationView: PerturbationView
    private val perturbationGroup: Group

    init {
        // Must run before the findViewById calls, because every child id below comes from this
        // inflated layout.
        inflate(context, R.layout.schedules_stop_point_bottom_sheet, this)
        actionBar = findViewById(R.id.sched_stop_point_app_bar)
        subtitle = findViewById(R.id.sched_stop_point_app_bar_subtitle)
        scheduleTimeOptions = findViewById(R.id.sched_stop_point_app_bar_schedule_time_options)
        underline = findViewById(R.id.sched_stop_point_app_bar_underline)
        favorite = findViewById(R.id.sched_stop_point_app_bar_favorite)
        recyclerView = findViewById(R.id.sched_stop_point_recycler_view)
        perturbationView = findViewById(R.id.perturbation_view)
        perturbationGroup = findViewById(R.id.perturbation_view_group)

        favorite.contentDescription = getString(R.string.schedules_accessibility_bookmark)

        // Built from this view's own attrs, so bottom-sheet attributes written on this view in XML
        // are applied.
        behavior = BottomSheetBehavior<ConstraintLayout>(context, attrs).apply {
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                    // Each state change refreshes the back action through the same helper that
                    // callers can invoke directly.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        updateBackActionVisibility()
                    }
                }
            )
        }

        // Child heights are zero until layout, so peekHeight is set once, just before the first
        // draw, when the heights are known.
        doOnPreDraw { behavior.peekHeight = getPeekHeight() }
    }

    override fun getBehavior(): BottomSheetBehavior<ConstraintLayout> = behavior

    // The collapsed sheet shows the action bar without its underline.
    fun getPeekHeight(): Int = actionBar.height - underline.height

    /**
     * Collapsed gives the peek height. Any other state scales the outer height by
     * halfExpandedRatio, e.g. height 1000 with margins 20 and 0 at ratio 0.5 gives 510.
     */
    fun getStateHeight(): Int {
        return if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            getPeekHeight()
        } else {
            val height = (
                height +
                    ((layoutParams as? MarginLayoutParams)?.topMargin ?: 0) +
                    ((layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                )
            (height * behavior.halfExpandedRatio).toInt()
        }
    }

    fun setActionBarSubtitle(value: CharSequence, contentDescription: CharSequence) {
        subtitle.text = value
        subtitle.contentDescription = contentDescription
    }

    fun setActionBarTitle(value: CharSequence, contentDescription: CharSequence) {
        actionBar.title = value
        actionBar.contentDescription = contentDescription
    }

    fun setFavoriteToggleChecked(isChecked: Boolean) {
        favorite.isChecked = isChecked
    }

    fun setOnActionBarBackAction(actionHandler: (() -> Unit)?) {
        actionBar.setBackAction(actionHandler)
    }

    fun setOnActionBarCloseAction(actionHandler: (() -> Unit)?) {
        actionBar.setCloseAction(actionHandler)
    }

    fun setOnFavoriteCheckedChangeListener(actionHandler: ((CompoundButton, Boolean) -> Unit)?) {
        // The lambda is wrapped with the listener's SAM constructor, and a null handler clears the
        // listener.
        favorite.setOnCheckedChangeListener(actionHandler?.let(CompoundButton::OnCheckedChangeListener))
    }

    fun setOnScheduleOptionsClickListener(actionHandler: (View) -> Unit) {
        scheduleTimeOptions.setDebouncedOnClickListener(actionHandler)
    }

    /**
     * A null model hides the whole group. Only a non-null model is bound before the group is
     * shown.
     */
    fun setPerturbationView(viewData: PerturbationItemUiModel?) {
        if (viewData != null) {
            perturbationView.bindData(viewData)
            perturbationGroup.visibility = VISIBLE
        } else {
            perturbationGroup.visibility = GONE
        }
    }

    /**
     * Each call adds two more decorations, so calling it again stacks separators and spacing.
     * Clearing the item animator makes list updates redraw without change animations.
     */
    fun setRecyclerViewAdapter(adapter: SchedulesItemAdapter) {
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SchedulesNextStopSeparatorItemDecoration(context))
        recyclerView.addItemDecoration(SchedulesNextStopSpaceItemDecoration(context))
        recyclerView.itemAnimator = null
    }

    fun setScheduleTimeOptionsText(value: CharSequence) {
        scheduleTimeOptions.text = value
    }

    /**
     * Also runs from the behavior's state callback, so the back action tracks the sheet's current
     * state.
     */
    fun updateBackActionVisibility() {
        behavior.updateBackActionVisibility(actionBar)
    }
}
