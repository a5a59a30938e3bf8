/*
 * Shows a generic error dialog built on the vertical three-button dialog. After the superclass
 * setup, onCreate fills the title, description and close label from string resources. The OK
 * button is the one action set here, and it dismisses the dialog.
 */
package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.Vertical3ButtonsDialogFragment

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class TicketsErrorDialogFragment : Vertical3ButtonsDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.template_error_title)
        description = getString(R.string.template_error_description)
        okText = getString(R.string.common_close)
        // Back presses and outside touches cannot close it, so the close button is the way out.
        isCancelable = false
        okClick = { _, _ -> dismiss() }
    }
}
