package fr.galrotec.feature.tickets.customerservice.ui.form

import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment

@AndroidEntryPoint
class TicketsCsInvalidFileSizeDialogFragment : Horizontal3ButtonsDialogFragment() {

    override fun title() = getString(R.string.tickets_troubleshooting_form_error_invalid_file_size_title)

    /**
     * Both format arguments are literals passed in order. Unlike the format dialog, nothing here
     * reads from TicketsCsFormViewModel.
     */
    override fun description() =
        getString(
            R.string.tickets_troubleshooting_form_error_invalid_file_size_description,
            3,
            5)
}
