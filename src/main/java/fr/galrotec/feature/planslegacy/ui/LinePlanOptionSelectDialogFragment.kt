/*
 * Shows a dialog listing line-plan options. Picking one passes its plan id to the activity-scoped
 * LinePlanViewModel and then closes the dialog. Callers use show(), which stores the options in
 * the fragment arguments. onCreate reads them back from there, so they are still available when
 * the fragment is recreated. onCreateView builds one text action per option.
 */
package fr.galrotec.feature.planslegacy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.model.LinePlanSelectOption
import fr.galrotec.feature.planslegacy.viewmodel.LinePlanViewModel
import fr.galrotec.library.design.ui.widget.ActionsView

@AndroidEntryPoint
class LinePlanOptionSelectDialogFragment : Hilt_LinePlanOptionSelectDialogFragment() {
	/**
	 * Because the view model is scoped to the activity, the chosen plan reaches the host activity
	 * and any sibling fragments.
	 */
	private val viewModel: LinePlanViewModel by activityViewModels()
	private lateinit var linePlanSelectOptions : List<LinePlanSelectOption>
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// If the fragment is created without the options argument, it throws here instead of
		// showing an empty dialog.
		linePlanSelectOptions = arguments
			?.getParcelableArrayList<LinePlanSelectOption>(planSelectOptionsKey)
			?: throw IllegalArgumentException("Besoin de fournir les plans \u00E0 selectionner")
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View? {
		// If there is no context, no view is created.
		val dialogView = context?.let { ActionsView(it) } ?: return null
		// Actions appear in list order. An empty list gives a dialog with no actions.
		linePlanSelectOptions.forEach {
			dialogView.addAction(
				actionItem = ActionsView.ActionItem.TextActionItem(
					iconId = R.drawable.ic_future_plan,
					text = it.entryMenuName,
				),
				actionHandler = {
					onPlanOptionSelected(it)
				},
			)
		}
		return dialogView
	}
	
	private fun onPlanOptionSelected(linePlanSelectOption: LinePlanSelectOption) {
		selectPlanAndClose(linePlanSelectOption.planId)
	}
	
	private fun selectPlanAndClose(planId: String) {
		// The selection is pushed to the view model before the dialog closes.
		viewModel.selectPlan(planId)
		closeDialog()
	}
	
	companion object {
		// Factories
		fun show(
			fragmentActivity: FragmentActivity,
			linePlanSelectOptions: List<LinePlanSelectOption>,
		) {
			// The options are copied into an ArrayList, the list type that onCreate reads back.
			// The class name serves as the fragment tag.
			LinePlanOptionSelectDialogFragment().apply {
				arguments = bundleOf(
					planSelectOptionsKey to ArrayList(linePlanSelectOptions),
				)
			}
				.show(fragmentActivity.supportFragmentManager, LinePlanOptionSelectDialogFragment::class.java.name)
		}
		
		private const val planSelectOptionsKey = "EXTRA_LINE_PLANS_SELECT_OPTIONS"
	}
}
