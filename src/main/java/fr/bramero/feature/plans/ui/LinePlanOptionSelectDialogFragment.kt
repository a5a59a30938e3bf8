/*
 * Shows a bottom sheet with one action per line-plan option from the fragment arguments. Tapping
 * an action passes that option's planId to the activity-scoped LinePlanViewModel, then closes the
 * sheet. show packs the list into the arguments, onCreate reads it back, and onCreateView turns it
 * into actions. Because the view model belongs to the host activity, the selection reaches
 * whatever in that activity observes it.
 */
package fr.bramero.feature.plans.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.plans.R
import fr.bramero.feature.plans.model.LinePlanSelectOption
import fr.bramero.feature.plans.viewmodel.LinePlanViewModel
import fr.bramero.library.design.ui.widget.ActionsView

@AndroidEntryPoint
class LinePlanOptionSelectDialogFragment : BottomSheetAppCompatDialogFragment() {

    private val viewModel: LinePlanViewModel by activityViewModels()
    private lateinit var linePlanSelectOptions: List<LinePlanSelectOption>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are kept across recreation, so the list is read again after a rotation. A
        // fragment created without them fails here with IllegalArgumentException before any view
        // exists.
        linePlanSelectOptions = arguments?.getParcelableArrayList(EXTRA_OPTIONS_KEY)
            ?: throw IllegalArgumentException("Besoin de fournir les plans à selectionner")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no attached context this returns null and no view is shown.
        return context?.let {
            ActionsView(it).apply {
                // Actions are added in list order. All of them share the same icon and differ only
                // by the option's menu name.
                linePlanSelectOptions.forEach { linePlanSelectOption ->
                    addAction(
                        ActionsView.ActionItem.TextActionItem(
                            R.drawable.ic_future_plan,
                            linePlanSelectOption.entryMenuName
                        )
                    ) { selectPlanAndClose(linePlanSelectOption.planId) }
                }
            }
        }
    }

    /**
     * The plan is selected before the dialog closes, so the view model gets the planId before
     * dismissal.
     */
    private fun selectPlanAndClose(planId: String) {
        viewModel.selectPlan(planId)
        closeDialog()
    }

    companion object {

        private const val EXTRA_OPTIONS_KEY = "EXTRA_LINE_PLANS_SELECT_OPTIONS"

        fun show(
            fragmentActivity: FragmentActivity,
            linePlanSelectOptions: List<LinePlanSelectOption>
        ) {
            LinePlanOptionSelectDialogFragment().apply {
                // Wrapped in an ArrayList because onCreate reads it back with
                // getParcelableArrayList. The fragment's class name is used as the transaction
                // tag.
                arguments =
                    bundleOf(EXTRA_OPTIONS_KEY to ArrayList(linePlanSelectOptions))
            }.show(
                fragmentActivity.supportFragmentManager,
                LinePlanOptionSelectDialogFragment::class.java.name
            )
        }
    }
}
