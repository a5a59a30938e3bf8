/*
 * Lets the user edit one line alert: an always-notified switch and a list of notification periods,
 * each shown as an AlertPeriodWidget. The activity-scoped AlertEditViewModel supplies the alert
 * being edited and the save trigger. The fragment-scoped LineAlertEditViewModel holds the editable
 * periods and reports load, save-enabled and save states back through LiveData. Period widgets are
 * direct children of the binding root, and their order among those children is the index passed to
 * every period call on the view model. Adding and removing widgets must therefore keep views and
 * view-model entries in the same order.
 */
package fr.galrotec.feature.user.alerts.ui.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.databinding.FragmentLineAlertEditionBinding
import fr.galrotec.feature.user.alerts.tracker.AlertTracker
import fr.galrotec.feature.user.alerts.viewmodel.AlertEditViewModel
import fr.galrotec.feature.user.alerts.viewmodel.LineAlertEditViewModel
import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.design.extension.setTransportIconDrawable
import javax.inject.Inject

@AndroidEntryPoint
class LineAlertEditionFragment : Hilt_LineAlertEditionFragment() {

    /**
     * Records user actions; here only the add-period click is tracked.
     */
    @Inject
    lateinit var alertTracker: AlertTracker

    private val binding by FragmentViewBindingDelegate(this) { FragmentLineAlertEditionBinding.inflate(layoutInflater) }

    /**
     * Shared with the host activity, so the alert, the save trigger and quit() are seen by the
     * activity and sibling screens.
     */
    private val alertEditViewModel by activityViewModels<AlertEditViewModel>()
    /**
     * Scoped to this fragment; holds the period list being edited.
     */
    private val lineAlertEditViewModel by viewModels<LineAlertEditViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container arguments are unused; the view comes from the binding's own
        // inflate lambda.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSaveBtnVisible(true)

        // Save is triggered from outside this fragment; it is forwarded so the period view model
        // can persist the edits.
        alertEditViewModel.saveAction.observe(viewLifecycleOwner, Observer {
            lineAlertEditViewModel.onSaveAction()
        })

        with(lineAlertEditViewModel) {
            lineAlertResource.observe(viewLifecycleOwner, ::onLineAlertChange)
            saveEnabled.observe(viewLifecycleOwner, ::onSaveEnabledStateChange)
            saveActionResource.observe(viewLifecycleOwner, ::onSaveActionResourceChange)
        }

        // If the shared view model has no alert yet, the header icons stay hidden and no periods
        // are prepared.
        alertEditViewModel.lineAlert.value?.let { lineAlert ->
            lineAlertEditViewModel.prepareLineAlertPeriods(lineAlert)

            binding.lineAlertDetailHeaderGroupOfLinesIcon.apply {
                isVisible = true
                setTransportIconDrawable(lineAlert.groupOfLinesIcon)
            }
            binding.lineAlertDetailHeaderLineIcon.apply {
                isVisible = true
                setTransportIconDrawable(lineAlert.lineIcon)
            }
            // Joins the group name and the line name with a space so accessibility services read
            // both for the header.
            binding.lineAlertDetailHeaderBg.contentDescription =
                lineAlert.groupOfLinesName + " " + lineAlert.lineName
        }

        binding.lineAlertDetailConfigurationAlwaysSwitch.setOnCheckedChangeListener(::onAlwaysNotifiedChanged)

        binding.lineAlertDetailBtnAddPeriod.setOnClickListener(::onAddPeriodClicked)
    }

    private fun onLineAlertChange(resourceData: LoadStateData<LineAlert>?) {
        if (resourceData != null) {
            if (resourceData.loading) {
                binding.lineAlertDetailHeaderLoader.isVisible = true
            } else if (resourceData.success && resourceData.data != null) {
                // The cast is needed because data is nullable in LoadStateData, even though it was
                // null-checked just above.
                val lineAlert = resourceData.data as LineAlert
                binding.lineAlertDetailHeaderLoader.isVisible = false

                // The transition starts before the switch and the period widgets change, so those
                // changes animate together.
                TransitionManager.beginDelayedTransition(binding.root, AutoTransition().setDuration(TRANSITION_DURATION))
                // Setting isChecked fires the listener registered in onViewCreated only when the
                // state actually changes, which also forwards the value to the view model.
                binding.lineAlertDetailConfigurationAlwaysSwitch.isChecked = lineAlert.alwaysNotified
                // The first period goes into the layout's built-in widget. Each later period
                // creates a new widget without animation.
                lineAlert.periods.forEachIndexed { index, alertPeriod ->
                    if (index == 0) {
                        addPeriodWidget(alertPeriod, false, true)
                    } else {
                        addPeriodWidget(alertPeriod, false, false)
                    }
                }
                if (lineAlert.alwaysNotified.not()) {
                    // Periods are shown here without animation because the whole screen is already
                    // transitioning.
                    setPeriodsVisible(true, false)
                }
            } else if (resourceData.error || resourceData.data == null) {
                binding.lineAlertDetailHeaderLoader.isVisible = false
            }
        }
    }

    private fun onSaveActionResourceChange(resourceData: LoadStateData<Unit>?) {
        if (resourceData != null) {
            if (resourceData.loading) {
                setLoaderVisible(true)
            } else if (resourceData.error) {
                setLoaderVisible(false)
                // The error branch is checked before success, so a state flagged as both quits
                // with the error code.
                alertEditViewModel.quit(101)
            } else if (resourceData.success) {
                setLoaderVisible(false)
                alertEditViewModel.quit(100)
            }
        }
    }

    private fun onSaveEnabledStateChange(saveEnabled: Boolean?) {
        // A null value counts as disabled.
        setSaveBtnEnabled(saveEnabled == true)
    }

    private fun onAlwaysNotifiedChanged(button: CompoundButton, value: Boolean) {
        // Periods are hidden while always-notified is on, and the change is animated.
        setPeriodsVisible(!value, true)
        lineAlertEditViewModel.onAlwaysNotifiedChange(value)
    }

    private fun onAddPeriodClicked(view: View) {
        alertTracker.trackAddPeriod()
        // A new period always starts from the view model's default period.
        addPeriodWidget(LineAlertEditViewModel.DEFAULT_PERIOD, true, false)
    }

    private fun setPeriodsVisible(isVisible: Boolean, isAnimated: Boolean) {
        if (isAnimated) TransitionManager.beginDelayedTransition(
            binding.root,
            AutoTransition().setDuration(TRANSITION_DURATION)
        )
        arrayOf(binding.lineAlertDetailSeparatorAddPeriod, binding.lineAlertDetailBtnAddPeriod).forEach {
            // The separator and the add button appear only when periods are visible and the view
            // model still allows another period.
            it.isVisible = isVisible && lineAlertEditViewModel.canAddPeriods()
        }
        binding.root.children
            .filterIsInstance<AlertPeriodWidget>()
            .forEach {
                it.isVisible = isVisible
            }
    }

    private fun addPeriodWidget(period: AlertPeriodUiModel, animated: Boolean, isFirstPeriod: Boolean = false) {
        // The first period reuses the widget already in the layout, which is already constrained.
        // Only later widgets are created and chained, and only they get a delete callback.
        val periodWidget = if (isFirstPeriod) {
            binding.lineAlertDetailDefaultPeriod
        } else {
            AlertPeriodWidget(requireContext()).apply {
                id = View.generateViewId()
                elevation = resources.getDimension(R.dimen.card_elevation)
                showDeleteButton { removePeriodWidget(this) }
                layoutPeriodWidgets(this, animated)
            }
        }
        // For a new widget, its index is valid here because layoutPeriodWidgets has already added
        // it to the root.
        periodWidget.bind(period)

        // Register period
        lineAlertEditViewModel.addPeriod(indexOfPeriodWidget(periodWidget), period)

        // Check if we can add more periods
        if (lineAlertEditViewModel.canAddPeriods().not()) {
            binding.lineAlertDetailSeparatorAddPeriod.isVisible = false
            binding.lineAlertDetailBtnAddPeriod.isVisible = false
        }

        // Listener
        periodWidget.getOnChangeDays().observe(viewLifecycleOwner) {
            // The index is looked up on every event rather than captured, because removing an
            // earlier widget shifts the positions of later ones.
            lineAlertEditViewModel.updatePeriodDays(indexOfPeriodWidget(periodWidget), it!!)
        }
        periodWidget.getOnChangeStartTime().observe(viewLifecycleOwner) {
            // The view model returns whether the start time is valid and an end time, which is
            // pushed back into the widget.
            val (timeValid, endTime) = lineAlertEditViewModel.updatePeriodStartTime(indexOfPeriodWidget(periodWidget), it!!)
            if (timeValid) periodWidget.resetStartTimeTextColor()
            else periodWidget.setStartTimeTextColor(highlightColor)
            periodWidget.setEndTime(endTime)
        }
        periodWidget.getOnChangeEndTime().observe(viewLifecycleOwner) {
            val timeValid = lineAlertEditViewModel.updatePeriodEndTime(indexOfPeriodWidget(periodWidget), it!!)
            if (timeValid) periodWidget.resetStartTimeTextColor()
            else periodWidget.setStartTimeTextColor(highlightColor)
        }
    }

    private fun indexOfPeriodWidget(periodWidget: AlertPeriodWidget): Int {
        // Returns the position among period widgets only, so other children of the root do not
        // shift the index. Returns -1 if the widget is not attached.
        return binding.root.children.filterIsInstance<AlertPeriodWidget>().indexOf(periodWidget)
    }

    private fun layoutPeriodWidgets(widgetToAdd: AlertPeriodWidget, animated: Boolean) {
        if (animated) TransitionManager.beginDelayedTransition(
            binding.root,
            AutoTransition().setDuration(TRANSITION_DURATION)
        )
        // The widget must be added before the ids are collected so it joins the chain. Example:
        // the default widget plus two added widgets gives three ids, which become a packed chain
        // of three.
        binding.root.addView(widgetToAdd)
        val rootView = binding.root
        val widgetIds = rootView.children
            .filterIsInstance<AlertPeriodWidget>()
            .map { it.id }
        ConstraintSet().apply {
            clone(binding.root)
            widgetIds.forEach {
                // Every widget's constraints are cleared and rebuilt so the chain has no stale
                // links from before the insertion.
                clear(it)
                constrainWidth(it, MATCH_CONSTRAINT)
                constrainHeight(it, WRAP_CONTENT)
                connect(it, START, PARENT_ID, START)
                connect(it, END, PARENT_ID, END)
            }
            createVerticalChain(
                R.id.line_alert_detail_configuration_bg, BOTTOM,
                R.id.line_alert_detail_separator_add_period, TOP,
                widgetIds.toList().toIntArray(), null, CHAIN_PACKED
            )
            // Links the separator back to the last widget, making both ends of the chain two-way.
            connect(R.id.line_alert_detail_separator_add_period, TOP, widgetIds.last(), BOTTOM)
        }.applyTo(binding.root)
    }

    private fun removePeriodWidget(widgetToRemove: AlertPeriodWidget) {
        val id = widgetToRemove.id
        val rootView = binding.root
        // We can only remove widget if 2 or more are displayed
        val siblingId = rootView.children
            .filterIsInstance<AlertPeriodWidget>()
            .lastOrNull { it != widgetToRemove }?.id ?: return

        // The view-model entry is deleted while the widget is still attached, so its index still
        // matches.
        lineAlertEditViewModel.deletePeriod(indexOfPeriodWidget(widgetToRemove))

        val transition = AutoTransition().setDuration(TRANSITION_DURATION)
        TransitionManager.beginDelayedTransition(rootView, transition)

        ConstraintSet().apply {
            clone(binding.root)
            removeFromVerticalChain(id)
            connect(R.id.line_alert_detail_separator_add_period, TOP, siblingId, BOTTOM)
            // Removing a period may bring the count back under the limit, so the add controls can
            // be shown again.
            if (lineAlertEditViewModel.canAddPeriods()) {
                setVisibility(binding.lineAlertDetailSeparatorAddPeriod.id, View.VISIBLE)
                setVisibility(binding.lineAlertDetailBtnAddPeriod.id, View.VISIBLE)
            }
        }.applyTo(binding.root)

        with(widgetToRemove) {
            // Detaches this fragment's observers before the view is dropped, so a removed widget
            // no longer updates the view model.
            getOnChangeDays().removeObservers(viewLifecycleOwner)
            getOnChangeStartTime().removeObservers(viewLifecycleOwner)
            getOnChangeEndTime().removeObservers(viewLifecycleOwner)
        }
        binding.root.removeView(widgetToRemove)
    }

    companion object {
        @ColorInt
        private val highlightColor = 0xFFE52318.toInt()

        /**
         * Duration in milliseconds shared by every transition on this screen.
         */
        private const val TRANSITION_DURATION = 100L
    }
}
