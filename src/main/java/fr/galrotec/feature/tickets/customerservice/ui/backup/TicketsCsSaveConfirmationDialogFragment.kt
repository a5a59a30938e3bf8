/*
 * Shows a confirmation dialog before a customer service request saves data, and reports the user's
 * choice to a view model shared across the customer service navigation graph. Continue sends
 * StartSaveData and Cancel sends CancelSaveData. Any dismissal that happens without a button press
 * also sends CancelSaveData, so the view model hears one answer per dialog.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import android.os.Bundle
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.backup.TicketsCsSaveContractsViewModel

/**
 * Customer service dialog used when a request will save data
 */
@AndroidEntryPoint
internal class TicketsCsSaveConfirmationDialogFragment : BaseDialogFragment2() {

    /**
     * Scoped to the customer service navigation graph, so other destinations in that graph get
     * this same instance and receive the intents sent here.
     */
    private val viewModel by hiltNavGraphViewModels<TicketsCsSaveContractsViewModel>(R.id.tickets_menu_customer_service_graph)

    /**
     * Set by either button before it dismisses, so the dismiss callback knows an answer was
     * already sent.
     */
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.tickets_cs_save_contracts_request_confirmaton_title))
        setDescription(getString(R.string.tickets_cs_save_contracts_request_confirmaton_description))
        setOkText(getString(R.string.common_continue))
        setOkClick { dialog, _ ->
            answered = true
            viewModel.sendIntent(TicketsCsSaveContractsViewModel.UiAction.StartSaveData)
            dialog.dismiss()
        }
        setCancelText(getString(R.string.common_cancel))
        setCancelClick { dialog, _ ->
            answered = true
            viewModel.sendIntent(TicketsCsSaveContractsViewModel.UiAction.CancelSaveData)
            dialog.dismiss()
        }
        // Also runs after a button press, because both buttons call dismiss. The answered flag
        // keeps a Continue from being followed by an extra CancelSaveData.
        setOnDismissed {
            if (!answered) {
                viewModel.sendIntent(TicketsCsSaveContractsViewModel.UiAction.CancelSaveData)
            }
        }
        setThemeResId(R.style.Theme_Idfm)
    }
}
