/*
 * Error dialog for the customer-service form that supplies its base class with a generic error
 * title and a form-specific description, both from string resources.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R

@AndroidEntryPoint
class TicketsCsErrorDialogFragment : TicketsCsErrorDialogBase() {
    override fun title(): String = getString(R.string.common_error_happened)

    override fun description(): String = getString(R.string.tickets_troubleshooting_form_error_description)
}
