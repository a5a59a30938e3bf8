/*
 * Supplies the title and description for the dialog about an unsupported attachment file type. The
 * description lists every extension of every supported type.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel

@AndroidEntryPoint
class TicketsCsInvalidFileFormatDialogFragment : TicketsCsInvalidFileFormatDialogBase() {

    override fun title() = getString(R.string.tickets_troubleshooting_form_error_invalid_file_format_title)

    /**
     * flatMap joins all types' extensions into one list, so types with ["pdf"] and ["jpg","jpeg"]
     * give ".pdf ; .jpg ; .jpeg". The literal 3 is the first format argument.
     */
    override fun description() =
        getString(
            R.string.tickets_troubleshooting_form_error_invalid_file_format_description,
            3,
            TicketsCsFormViewModel.ATTACHMENTS_SUPPORTED_FILE_TYPES
                .flatMap { it.extensions.toList() }
                .joinToString(" ; ") { ".$it" })
}
