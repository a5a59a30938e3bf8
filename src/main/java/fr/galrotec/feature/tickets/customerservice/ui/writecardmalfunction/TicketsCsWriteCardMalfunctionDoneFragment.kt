/*
 * Shows a full-screen confirmation once the card write for a malfunction report succeeds: a
 * success animation that plays once, a title, a description and a single button. The button and
 * the system back press both call navigateToCategories, which opens the customer service
 * categories screen. The back handler is kept in a property. It is registered against the view
 * lifecycle in onViewCreated and removed in onDestroyView.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.TemplateDialogLayout

@AndroidEntryPoint
internal class TicketsCsWriteCardMalfunctionDoneFragment :
    TicketsCsWriteCardMalfunctionDoneFragmentBase(
        R.layout.template_fullscreen_dialog_scrollable_with_appbar
    ) {

    /**
     * The callback is created enabled, so once it is added it handles every back press while the
     * view exists, in place of the default back behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToCategories()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback object outlives each view, so it is detached here before a recreated view
        // adds it again in onViewCreated.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(
            view.findViewById<View>(R.id.template_status_bar),
            StatusBarStyle.IDFM
        )

        val contentView: TemplateDialogLayout =
            view.findViewById<FullscreenDialogLayout>(R.id.template_content_layout)

        contentView.lottieImageView.apply {
            setImageAssetsFolder(getString(R.string.lottie_image_assets_folder_tickets))
            setAnimation(R.raw.lottie_tickets_read_write_se_success)
            // With zero repeats, the animation plays once and does not loop.
            repeatCount = 0
            playAnimation()
        }

        contentView.titleView.setText(R.string.tickets_cs_write_card_done_title)
        contentView.descriptionView.setText(R.string.tickets_cs_write_card_done_description)
        contentView.primaryButton.apply {
            setText(getString(R.string.tickets_troubleshooting_form_sent_done_btn))
            contentDescription =
                getString(R.string.tickets_cs_write_card_done_btn_accessibility)
            setDebouncedOnClickListener { navigateToCategories() }
        }

        // Tying the callback to viewLifecycleOwner also limits it to the current view's lifetime.
        // When no activity is attached, the safe calls skip registration, and back presses keep
        // their default behaviour.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun navigateToCategories() = navigate(
        TicketsCsWriteCardMalfunctionDoneFragmentDirections.toCsCategoriesFragment()
    )
}
