/*
 * Shows a full-screen success screen built from a shared scrollable dialog template, filling in
 * its image, title, description and single button. The close action, the primary button and the
 * system back key all go through one back-press callback, so every exit leads to the customer
 * service categories screen. The callback is added to the activity's back dispatcher in
 * onViewCreated and removed again in onDestroyView.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.model.StatusBarStyle

@AndroidEntryPoint
class TicketsCsRefundSuccessFragment : SuccessRefundFragmentBase(
    R.layout.template_fullscreen_dialog_scrollable_with_appbar
) {

    /**
     * The binding is created from requireView(), so it may only be read while the fragment has a
     * view, between onViewCreated and onDestroyView.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        TemplateFullscreenDialogScrollableWithAppbarBinding.bind(requireView())
    }

    /**
     * Created enabled (true) so it intercepts back as soon as it is added to the dispatcher; one
     * instance serves the close action, the button and the system back key.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@TicketsCsRefundSuccessFragment.navigate(
                TicketsCsRefundSuccessFragmentDirections.toCsCategoriesFragment()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The callback object lives as long as the fragment, not the view, so it is detached here
        // and added again when the next view is created.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.templateStatusBar, StatusBarStyle.IDFM)

        // Calling handleOnBackPressed directly runs the navigation without going through the
        // dispatcher.
        binding.templateActionBar.setCloseAction {
            backPressedCallback.handleOnBackPressed()
        }

        with(binding.templateContentLayout) {
            lottieImageView.setImageResource(R.drawable.img_sav_email_sent)
            titleView.setText(R.string.tickets_cs_refund_success_title)
            descriptionView.setText(R.string.tickets_cs_refund_success_description)
            primaryButton.setText(getString(R.string.tickets_cs_refund_success_btn))
            primaryButton.setDebouncedOnClickListener {
                backPressedCallback.handleOnBackPressed()
            }
        }

        // If the fragment has no activity, nothing is registered and system back falls through to
        // the default handling.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
}
