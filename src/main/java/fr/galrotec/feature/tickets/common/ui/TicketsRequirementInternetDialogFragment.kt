/*
 * Shows a blocking dialog saying the tickets feature needs internet, with a network illustration
 * as its custom view. onCreate sets up all of the text, the image and both button handlers through
 * setters inherited from Horizontal3ButtonsDialogFragment.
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
class TicketsRequirementInternetDialogFragment : Horizontal3ButtonsDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog is not cancelable, so back or an outside tap cannot dismiss it, and only the
        // two buttons act.
        setCancelable(false)

        setCustomView(AppCompatImageView(requireContext()).apply {
            setImageResource(R.drawable.img_tickets_popup_mobile_network_ko)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })

        setTitle(getString(R.string.tickets_missing_requirement_popup_internet))

        setOkText(getString(R.string.permission_excluded_dialog_btn_settings))
        // Opens the system wireless settings screen so the user can turn on a connection.
        setOkClick { _, _ ->
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }

        setNoText(getString(R.string.common_close))
        // Finishes the whole host activity, not just the dialog, and does nothing if the fragment
        // has no activity.
        setNoClick { _, _ ->
            activity?.finish()
        }

    }
}
