/*
 * Shows a dialog listing the actions available for the alert currently selected in the
 * activity-scoped AlertsViewModel. When its view is created, it either closes itself if nothing is
 * selected or observes the selection and adds edit and delete entries for a LineAlert. Both
 * entries hand the alert to the view model and then close the dialog. Every dismissal clears the
 * selection, so the selection must be set before show is called.
 */
package fr.galrotec.feature.user.alerts.ui.list

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.user.alerts.R
import fr.galrotec.feature.user.alerts.viewmodel.AlertsViewModel
import fr.galrotec.library.alert.model.LineAlert
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.core.domain.IsAlert
import fr.galrotec.library.design.ui.widget.ActionsView

@AndroidEntryPoint
internal class AlertActionsDialogFragment : Hilt_AlertActionsDialogFragment() {

    companion object {
        fun show(fragmentActivity: FragmentActivity) {
            AlertActionsDialogFragment()
                .show(fragmentActivity.supportFragmentManager, AlertActionsDialogFragment::class.java.name)
        }

        private fun AlertActionsDialogFragment.closeFragmentDialog() {
            Views.closeDialog(this)
        }

        private fun AlertActionsDialogFragment.addAlertActions(actionsView: ActionsView, alert: IsAlert?) {
            // Only line alerts get entries; any other alert type, or null, leaves the actions view
            // empty.
            if (alert is LineAlert) {
                actionsView.addAction(
                    ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_edit, R.string.common_actions_edit)
                ) {
                    onEditClicked(alert)
                }
                actionsView.addAction(
                    ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_delete, R.string.common_delete)
                ) {
                    onDeleteClicked(alert)
                }
            }
        }
    }

    // region Variables
    private val viewModel: AlertsViewModel by activityViewModels()
    // endregion

    // region Fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        context?.let { c ->
            ActionsView(c).apply {
                // With no selected alert there is nothing to act on, so the dialog is closed
                // instead of being shown empty.
                if (viewModel.selectedAlert.value == null) {
                    // The fragment's view is not set yet, so post on the created view
                    post {
                        closeFragmentDialog()
                    }
                } else {
                    // The observer is tied to the view lifecycle, so it is removed when the
                    // dialog's view is destroyed.
                    viewModel.selectedAlert.observe(viewLifecycleOwner) { alert ->
                        addAlertActions(this, alert)
                    }
                }
            }
        }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the selection on every dismissal means a later show without a new selection
        // closes itself through the null check in onCreateView.
        viewModel.clearSelectedAlert()
        super.onDismiss(dialog)
    }
    // endregion

    // region Actions
    private fun onEditClicked(alert: IsAlert) {
        viewModel.editAlert(alert)
        closeFragmentDialog()
    }

    private fun onDeleteClicked(alert: IsAlert) {
        viewModel.deleteAlert(alert)
        closeFragmentDialog()
    }
    // endregion
}
