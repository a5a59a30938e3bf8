/*
 * Shows a dialog saying ticket purchases are locked. It has a centred magnifier image, a
 * description and a single close button.
 */
package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment

class TicketsPurchaseNavigationPolicyDeniedFragment : Horizontal3ButtonsDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(context).apply {
            setImageResource(R.drawable.img_magnifier)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        setCustomView(imageView)
        setDescription(getString(R.string.tickets_purchases_locked_description))
        setOkText(getString(R.string.common_close))
        // Closing goes through the navigation controller, so this dialog has to be shown as a
        // navigation destination and not through a plain fragment transaction.
        setOkClick { _, _ ->
            findNavController().navigateUp()
        }
    }
}
