/*
 * Supplies the title and description for the dialog about an attachment that fails the size check.
 * The description fills its string resource with the fixed arguments 3 and 5.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R

@AndroidEntryPoint
class TicketsCsInvalidFileSizeDialogFragment : TicketsCsInvalidFileSizeDialogBase() {

    override fun title() = getString(R.string.tickets_troubleshooting_form_error_invalid_file_size_title)

    override fun description() =
        getString(
            R.string.tickets_troubleshooting_form_error_invalid_file_size_description,
            3,
            5)
}
