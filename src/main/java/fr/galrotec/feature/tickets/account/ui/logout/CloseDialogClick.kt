/*
 * Stateless singleton click callback for a dialog's buttons: it ignores the clicked view and
 * passes the dialog to Views.closeDialog.
 */
package fr.galrotec.feature.tickets.account.ui.logout

import android.view.View
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import fr.galrotec.library.core.android.utils.Views

internal object CloseDialogClick : Function2<Abstract3ButtonsDialogFragment, View, Unit> {
    override fun invoke(dialog: Abstract3ButtonsDialogFragment, v: View) {
        Views.closeDialog(dialog)
    }
}
