/*
 * Sets up the shared three-button dialog as a prompt saying the ticketing setup is missing, with
 * an image, texts and two actions. Both buttons close the dialog by navigating up, then publish a
 * boolean under the fragment's class name as the result key: true for install and false for close.
 * The screen that opened the dialog must listen on that same key to get the answer.
 */
package fr.galrotec.feature.tickets.customerservice.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.Vertical3ButtonsDialogFragment

/**
 * SDK installation setup
 */
class TicketsSdkInstallationRequiredDialogFragment : Vertical3ButtonsDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate and handed to the base dialog as its custom view.
        ImageView(context).apply {
            setImageResource(R.drawable.img_tickets_setup_start)
            scaleType = ImageView.ScaleType.FIT_CENTER
            customView = this
        }
        title = getString(R.string.tickets_cs_error_not_initialized_title)
        description = getString(R.string.tickets_cs_error_not_initialized_description)
        okText = getString(R.string.tickets_purchase_tab_phone_not_initialized_install_btn)
        okClick = { _, _ ->
            findNavController().navigateUp()
            setFragmentResult(
                TicketsSdkInstallationRequiredDialogFragment::class.java.name,
                bundleOf(TICKETS_EXTRA_SETUP_DIALOG_RESULT to true)
            )
        }
        noText = getString(R.string.common_close)
        noClick = { _, _ ->
            findNavController().navigateUp()
            setFragmentResult(
                TicketsSdkInstallationRequiredDialogFragment::class.java.name,
                bundleOf(TICKETS_EXTRA_SETUP_DIALOG_RESULT to false)
            )
        }
    }

    companion object {
        /**
         * Bundle key of the boolean result.
         */
        const val TICKETS_EXTRA_SETUP_DIALOG_RESULT = "TICKETS_EXTRA_SETUP_DIALOG_RESULT"
    }
}
