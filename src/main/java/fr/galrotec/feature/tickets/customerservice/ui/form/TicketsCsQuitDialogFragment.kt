/*
 * Confirmation dialog shown when leaving the customer service form, built on a base dialog whose
 * title, description, button labels and accessibility descriptions are all set in onCreate.
 * Confirming drops the attachments held by the shared form view model and then moves to the
 * categories screen. Cancelling only navigates up, so the form and its data stay as they were.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.os.Bundle
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.library.core.android.extension.navigate
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsQuitDialogFragment @Inject constructor() : TicketsCsQuitDialogBase() {

    /**
     * Scoped to the customer service nav graph, so this is the same view model instance the form
     * screens in that graph use, and clearing attachments here changes what those screens hold.
     */
    private val viewModel by hiltNavGraphViewModels<TicketsCsFormViewModel>(R.id.tickets_menu_customer_service_graph)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeResId(R.style.Theme_Idfm)
        setTitle(getString(R.string.tickets_troubleshooting_exit_confirm))
        setDescription(getString(R.string.tickets_troubleshooting_exit_data_input_lost))
        setOkText(getString(R.string.common_quit_verb))
        okButtonContentDesc = getString(R.string.tickets_troubleshooting_exit_button_accessibility)
        setOkClick { _, _ ->
            viewModel.clearAttachments()
            navigate(TicketsCsQuitDialogFragmentDirections.toCsCategoriesFragment())
        }
        setNoText(getString(R.string.common_cancel))
        noButtonContentDesc = getString(R.string.tickets_troubleshooting_exit_cancel_accessibility)
        setNoClick { _, _ ->
            findNavController().navigateUp()
        }
    }
}
