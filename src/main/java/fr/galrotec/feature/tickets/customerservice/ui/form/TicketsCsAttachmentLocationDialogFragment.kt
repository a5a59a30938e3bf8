/*
 * Shows two actions, files and gallery, that each launch a system picker with its own request
 * code. onActivityResult matches those codes and, on success, passes the picked URI to both the
 * form view model and the other-demand view model, then dismisses the dialog. Both view models are
 * scoped to the customer-service navigation graph, so other destinations in that graph share these
 * same instances.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.OtherDemandFormUiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsOtherDemandViewModel
import fr.galrotec.library.core.android.utils.Views
import fr.galrotec.library.design.ui.widget.ActionsView
import fr.galrotec.library.navigation.MediaIntents

@AndroidEntryPoint
class TicketsCsAttachmentLocationDialogFragment : TicketsCsAttachmentLocationDialogBase() {
    /**
     * Scoped to the graph's back stack entry, so it outlives this short-lived dialog.
     */
    private val formViewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    private val otherDemandViewModel: TicketsCsOtherDemandViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    companion object {
        // Both codes lead to the same handling; they only need to differ from the codes of other
        // results reaching this fragment.
        private const val PICK_DOCUMENT_REQUEST = 1
        private const val PICK_IMAGE_REQUEST = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view when the fragment is not attached to a context.
        val context = context ?: return null
        return ActionsView(context).apply {
            addAction(ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_directory, R.string.tickets_troubleshooting_form_attach_doc_from_files)) { pickDocument() }
            addAction(ActionsView.ActionItem.TextIdActionItem(R.drawable.ic_gallery, R.string.tickets_troubleshooting_form_attach_doc_from_gallery)) { pickImage() }
        }
    }

    /**
     * Opens the document picker when the "files" action is pressed.
     */
    private fun pickDocument() {
        startActivityForResult(MediaIntents.pickDocument(), PICK_DOCUMENT_REQUEST)
    }

    /**
     * Opens the image picker when the "gallery" action is pressed.
     */
    private fun pickImage() {
        startActivityForResult(MediaIntents.pickImage(), PICK_IMAGE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == PICK_DOCUMENT_REQUEST || requestCode == PICK_IMAGE_REQUEST) && resultCode == Activity.RESULT_OK) {
            // data?.data is null when no intent or no URI came back, and that null is passed on as
            // is to both view models.
            formViewModel.addAttachment(data?.data)
            otherDemandViewModel.sendIntent(OtherDemandFormUiAction.AddAttachmentFile(data?.data))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        // Runs for every result, so a cancelled pick or an unrelated request code also closes the
        // dialog.
        Views.closeDialog(this)
    }
}
