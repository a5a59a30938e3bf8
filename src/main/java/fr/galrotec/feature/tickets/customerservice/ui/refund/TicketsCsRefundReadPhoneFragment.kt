/*
 * Loads the refundable contracts for the read-phone refund step and shows each state of that load
 * in a fullscreen template. onViewCreated sets up the static content and subscribes to the view
 * model's resource before starting the first load, so the loading state is not missed. Each
 * emitted state replaces the button, image and texts through showLoading, showError or
 * showSuccess. On success, a one-shot animation plays, and only when it ends does the screen
 * navigate to one of three destinations chosen from the resulting event. Retry reloads with the
 * same helper input, while cancel and close pop back.
 */
package fr.galrotec.feature.tickets.customerservice.ui.refund

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieDrawable
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.RefundUiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.refund.TicketsCsRefundViewModel
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsRefundReadPhoneFragment : ReadPhoneRefundFragmentBase(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    /**
     * Supplies the input passed to both the initial load and every retry; as a lateinit injected
     * field, reading it before injection throws.
     */
    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    /**
     * Scoped to the customer-service navigation graph, so other destinations using the same graph
     * scope get this instance and its loaded resource while the graph stays on the back stack.
     */
    private val refundViewModel: TicketsCsRefundViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    /**
     * Binds the already-inflated layout through requireView, so it is usable only while the
     * fragment's view exists.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        TemplateFullscreenDialogScrollableWithAppbarBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarAndAppearanceLightStyle(binding.templateStatusBar, StatusBarStyle.IDFM)

        // Tied to the view lifecycle; loading is checked first, so a resource with several flags
        // set shows as loading, and a resource with none set leaves the screen unchanged.
        refundViewModel.refundableContractsResource.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            when {
                data.loading -> {
                    showLoading()
                }
                data.success -> {
                    showSuccess(data.data)
                }
                data.error -> {
                    showError()
                }
            }
        }

        binding.templateActionBar.setCloseAction { navigateBack() }

        // Initial content shown before the first state arrives; the animation loops until a
        // success or error state replaces it.
        with(binding.templateContentLayout) {
            with(lottieImageView) {
                setImageAssetsFolder(getString(R.string.lottie_image_assets_folder_tickets))
                setAnimation(R.raw.lottie_tickets_read_write_se)
                repeatCount = LottieDrawable.INFINITE
            }
            descriptionView.setText(R.string.tickets_cs_read_phone_description)
            setVerticalButtons()
        }

        // Runs on every onViewCreated, so recreating the view starts a new load.
        refundViewModel.loadRefundableContracts(ticketsCsHelper.inputData)
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun showLoading() {
        with(binding.templateContentLayout) {
            primaryButton.run {
                setWrapMode(true)
                setText(getString(R.string.tickets_read_card_btn_cancel))
                setDebouncedOnClickListener(::onCancelClick)
            }
            primaryButton.isVisible = true
            with(lottieImageView) {
                setAnimation(R.raw.lottie_tickets_read_write_se)
                playAnimation()
            }
            // Clears any error title left by a previous failure when a retry starts loading.
            titleView.text = null
            // Restores the description that an error state overwrote.
            descriptionView.setText(R.string.tickets_cs_read_phone_description)

        }
    }

    private fun showError() {
        with(binding.templateContentLayout) {
            primaryButton.run {
                setWrapMode(true)
                setText(getString(R.string.tickets_btn_retry))
                setDebouncedOnClickListener(::onRetryClick)
            }
            primaryButton.isVisible = true
            // Replaces the animation with a static drawable; showLoading calls setAnimation again
            // so that a retry animates.
            lottieImageView.setImageResource(R.drawable.img_write_contract_demat_error)
            titleView.setText(R.string.common_error_happened)
            descriptionView.setText(R.string.tickets_cs_read_phone_error)
        }
    }

    private fun showSuccess(event: RefundUiEvent?) {
        with(binding.templateContentLayout) {
            // Only the success animation stays visible while the screen waits to navigate.
            primaryButton.isGone = true
            descriptionView.isGone = true
            with(lottieImageView) {
                setAnimation(R.raw.lottie_tickets_read_write_se_success)
                // Overrides the infinite loop set earlier; without this, the animation would never
                // end and onAnimationEnd would never trigger navigation.
                repeatCount = 0
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Events are compared with their singleton instances, so a null event or
                        // any other event leaves the user on this screen.
                        when (event) {
                            RefundUiEvent.EmptySupport.INSTANCE -> navigate(
                                TicketsCsRefundReadPhoneFragmentDirections.toCsRefundEmptySupportFragment(),
                            )

                            RefundUiEvent.NoRefundableContracts.INSTANCE -> navigate(
                                TicketsCsRefundReadPhoneFragmentDirections.toCsRefundNoContractsFragment(),
                            )

                            RefundUiEvent.RefundableContracts.INSTANCE -> navigate(
                                TicketsCsRefundReadPhoneFragmentDirections.toCsRefundContractsFragment(),
                            )

                            else -> Unit
                        }
                    }
                })
                playAnimation()
            }
        }
    }

    private fun onCancelClick(view: View) {
        navigateBack()
    }

    private fun onRetryClick(view: View) {
        // Skips the reload when the fragment is no longer attached to an activity.
        if (activity == null) {
            return
        }
        refundViewModel.loadRefundableContracts(ticketsCsHelper.inputData)
    }

}
