/*
 * Click handler for the line-plan selection button: each click maps the plan infos to
 * LinePlanSelectOption entries, records the click through the fragment's view model, then opens
 * the option selection dialog on the given activity.
 */
package fr.galrotec.feature.plans.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import fr.galrotec.feature.plans.model.LinePlanSelectOption
import fr.galrotec.feature.plans.model.PlanInfoUiModel

internal class LinePlanSelectClickListener(
  private val linePlans: List<PlanInfoUiModel>,
  private val fragment: LinePlanFragment,
  private val activity: FragmentActivity
) : (View) -> Unit {

  override fun invoke(v: View) {
    val optionsList = linePlans.map { planInfo ->
      LinePlanSelectOption(planId = planInfo.planId, entryMenuName = planInfo.menuEntryName)
    }
    fragment.viewModel.trackFutureLinePlanMenuClick()
    LinePlanOptionSelectDialogFragment.show(activity, optionsList)
  }
}
