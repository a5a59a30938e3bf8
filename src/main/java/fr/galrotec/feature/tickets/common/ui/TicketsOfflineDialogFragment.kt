/*
 * Shows an offline notice on the horizontal three-button dialog. It uses a fitted mobile-network
 * image as the custom view, with a text and close label from resources. All of this is set in
 * onCreate after the superclass setup.
 */
package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class TicketsOfflineDialogFragment : Horizontal3ButtonsDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.img_tickets_popup_mobile_network_ko)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        customView = imageView

        title = getString(R.string.tickets_setup_popup_offline_text)
        okText = getString(R.string.common_close)
        // OK calls hide from the base dialog class, not dismiss as the error dialog does.
        okClick = { _, _ -> hide() }
    }
}
