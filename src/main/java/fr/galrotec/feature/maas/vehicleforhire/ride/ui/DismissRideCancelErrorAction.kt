/*
 * Reusable three-button dialog click action that closes the dialog it is attached to. The clicked
 * view is accepted but not used.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.view.View
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment

internal object DismissRideCancelErrorAction : (Abstract3ButtonsDialogFragment, View) -> Unit {
    private fun dismissDialog(dialog: Abstract3ButtonsDialogFragment, @Suppress("UNUSED_PARAMETER") view: View) {
        dialog.dismiss()
    }

    override fun invoke(dialog: Abstract3ButtonsDialogFragment, view: View) = this.dismissDialog(dialog, view)
}
