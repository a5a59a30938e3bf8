/*
 * Shows a payment failure screen whose image, title and description depend on an error model
 * passed in through the arguments. newInstance stores the model in the argument bundle.
 * onViewCreated reads it back, using the generic Error when it is absent, and setupContent fills
 * the layout from resolveErrorResources. Back, the close action and the primary button all call
 * returnToOffers on the host, which must implement PaymentInteractionListener.
 */
package fr.galrotec.feature.maas.payment.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.model.MaasConfirmPaymentUiModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class MaasPaymentErrorFragment : Hilt_MaasPaymentErrorFragment(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    private lateinit var parentActivity: PaymentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast only requires PaymentInteractionListener, because this screen needs
        // returnToOffers and nothing from InteractionListener.
        parentActivity = context as? PaymentInteractionListener
            ?: throw ClassCastException("Parent activity did not implement '${MaasConfirmOrderFragment.InteractionListener::class.java}'")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            onBackPressed()
        }
        setupActionBar(view.findViewById(R.id.template_action_bar))
        // Covers both missing arguments and a model stored as null by newInstance(null), since a
        // null bundle entry reads back as null.
        val uiModel = arguments?.getParcelable<MaasConfirmPaymentUiModel>(ARG_MODEL_KEY) ?: MaasConfirmPaymentUiModel.Error
        setupContent(view.findViewById(R.id.template_content_layout), uiModel)
    }

    private fun onBackPressed() {
        parentActivity.returnToOffers()
    }

    private fun setupActionBar(actionBarWidget: ActionBarWidget) {
        actionBarWidget.title = getString(R.string.maas_payment_action_bar_title)
        actionBarWidget.setCloseAction { parentActivity.returnToOffers() }
    }

    private fun setupContent(layout: FullscreenDialogLayout, uiModel: MaasConfirmPaymentUiModel) {
        // The Triple is unpacked in order: drawable, title string, description string.
        val (imageRes, titleRes, descriptionRes) = resolveErrorResources(uiModel)
        layout.lottieImageView.setImageResource(imageRes)
        layout.titleView.setText(titleRes)
        layout.descriptionView.setText(descriptionRes)
        layout.primaryButton.setText(getString(R.string.common_close))
        layout.primaryButton.setDebouncedOnClickListener { parentActivity.returnToOffers() }
    }

    /** Image, title and description resources for the given error. */
    private fun resolveErrorResources(uiModel: MaasConfirmPaymentUiModel): Triple<Int, Int, Int> {
        // Only VehicleNotAvailableError gets its own resources; Error and any other model fall
        // through to the generic branch.
        return when (uiModel) {
            MaasConfirmPaymentUiModel.VehicleNotAvailableError -> Triple(
                R.drawable.img_maas_vehicle_unavailable,
                R.string.maas_payment_error_vehicle_not_available_title,
                R.string.maas_payment_error_vehicle_not_available_description,
            )
            else -> Triple(
                R.drawable.img_maas_payment_error,
                R.string.maas_payment_error_title,
                R.string.maas_payment_error_description,
            )
        }
    }

    companion object {
        /**
         * newInstance and onViewCreated both use this key, so the model only round-trips while
         * they share it.
         */
        private const val ARG_MODEL_KEY = "arg_confirm_payment_ui_model"

        /**
         * A null uiModel is accepted and leads to the generic error content being shown.
         */
        fun newInstance(uiModel: MaasConfirmPaymentUiModel?): MaasPaymentErrorFragment {
            return MaasPaymentErrorFragment().apply {
                arguments = bundleOf(ARG_MODEL_KEY to uiModel)
            }
        }
    }
}
