/*
 * Shows a blocking dialog saying the tickets feature needs NFC, with an NFC illustration as its
 * custom view. onCreate sets up the text, the image and the button handlers through setters
 * inherited from Horizontal3ButtonsDialogFragment, using the ok and cancel buttons.
 */
package fr.galrotec.feature.tickets.common.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment

@AndroidEntryPoint
class TicketsRequirementNfcDialogFragment : Horizontal3ButtonsDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog is not cancelable, so back or an outside tap cannot dismiss it.
        setCancelable(false)

        setCustomView(AppCompatImageView(requireContext()).apply {
            setImageResource(R.drawable.img_tickets_popup_nfc)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })

        setTitle(getString(R.string.tickets_missing_requirement_popup_nfc))

        setOkText(getString(R.string.permission_excluded_dialog_btn_settings))
        // Opens the system NFC settings screen so the user can turn NFC on.
        setOkClick { _, _ ->
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }

        setCancelText(getString(R.string.common_quit_verb))
        // Quitting finishes the host activity, and does nothing if the fragment has no activity.
        setCancelClick { _, _ ->
            activity?.finish()
        }

    }
}
