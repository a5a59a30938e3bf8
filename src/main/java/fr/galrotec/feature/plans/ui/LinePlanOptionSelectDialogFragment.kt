/*
 * Shows a bottom sheet that lists line plan options and forwards the chosen plan to a view model
 * shared with the host activity. show() puts the options into the fragment arguments, and onCreate
 * reads them back, so onCreate must run before onCreateView builds one action per option. Tapping
 * an action calls selectPlan on that activity-scoped view model and then closes the sheet, so the
 * activity and its other fragments see the selection.
 */
package fr.galrotec.feature.plans.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.plans.model.LinePlanSelectOption
import fr.galrotec.feature.plans.viewmodel.LinePlanViewModel
import fr.galrotec.library.design.ui.widget.ActionsView

@AndroidEntryPoint
class LinePlanOptionSelectDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the selection made here reaches every screen that reads this
     * same view model instance.
     */
    private val linePlanViewModel: LinePlanViewModel by activityViewModels()

    private lateinit var linePlanSelectOptions: List<LinePlanSelectOption>

    private val viewModel: LinePlanViewModel
        get() = linePlanViewModel

    private fun onPlanSelected(planId: String) {
        viewModel.selectPlan(planId)
        closeDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the fragment was not created through show(), because onCreateView needs
        // this lateinit list to be set first.
        linePlanSelectOptions = arguments?.getParcelableArrayList<LinePlanSelectOption>(OPTIONS_ARG_KEY)
                ?: throw IllegalArgumentException("Besoin de fournir les plans à selectionner")
    }

    /**
     * Returns null when the fragment has no context, so no view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = context?.let { context ->
        ActionsView(context).apply {
            for (linePlanSelectOption in linePlanSelectOptions) {
                addAction(
                    ActionsView.ActionItem.TextActionItem(
                        fr.galrotec.feature.plans.R.drawable.ic_future_plan,
                        linePlanSelectOption.entryMenuName
                    )
                ) {
                    // Each action keeps the option from its own loop pass, so the second entry
                    // selects the second option's planId.
                    onPlanSelected(linePlanSelectOption.planId)
                }
            }
        }
    }

    companion object {
        private const val OPTIONS_ARG_KEY = "EXTRA_LINE_PLANS_SELECT_OPTIONS"
        fun show(
            fragmentActivity: FragmentActivity,
            linePlanSelectOptions: List<LinePlanSelectOption>,
        ) {
            LinePlanOptionSelectDialogFragment().apply {
                // The list is copied into an ArrayList because the value is read back with
                // getParcelableArrayList, which returns an ArrayList.
                arguments = bundleOf(OPTIONS_ARG_KEY to ArrayList(linePlanSelectOptions))
            }.show(fragmentActivity.supportFragmentManager, LinePlanOptionSelectDialogFragment::class.java.name)
        }
    }

}
