/*
 * Shows the confirmation after a customer-service form is sent: an image, a title, a description
 * with the user's email in bold, and a done button. Close, done and system back all go through one
 * back-press callback, which opens the categories screen. The form view model is shared at
 * navigation-graph scope and used only for analytics. Each event gets its category from the
 * injected helper's input data.
 */
package fr.galrotec.feature.tickets.customerservice.ui.form

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.spanifyStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsFormSentFragment : TicketsCsFormSentBase(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    /**
     * Scoped to the customer-service graph, so this is the same instance the form screens use, and
     * it lives as long as that graph is on the back stack.
     */
    private val viewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    @Inject
    internal lateinit var ticketsCsHelper: TicketsCsHelper

    private val binding by FragmentViewBindingDelegate(this) {
        TemplateFullscreenDialogScrollableWithAppbarBinding.bind(requireView())
    }
    private val args: TicketsCsFormSentFragmentArgs by navArgs()

    /**
     * Created enabled, and one instance serves close, done and system back, so all three leave the
     * screen the same way.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@TicketsCsFormSentFragment.navigate(TicketsCsFormSentFragmentDirections.toCsCategoriesFragment())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback from the dispatcher when the view goes away. The next
        // onViewCreated registers this same object again.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarAndAppearanceLightStyle(binding.templateStatusBar, StatusBarStyle.IDFM)
        binding.templateActionBar.setCloseAction { backPressedCallback.handleOnBackPressed() }
        binding.templateContentLayout.apply {
            lottieImageView.setImageResource(R.drawable.img_sav_email_sent)
            titleView.setText(R.string.tickets_troubleshooting_form_sent_title)
            descriptionView.apply {
                // The email is placed into the format string first, and then that same substring
                // is made bold; styling can only find the email once it is in the text.
                setText(getString(R.string.tickets_troubleshooting_form_sent_description, args.email))
                spanifyStyle(Typeface.BOLD, args.email)
            }
            primaryButton.apply {
                setText(getString(R.string.tickets_troubleshooting_form_sent_done_btn))
                setDebouncedOnClickListener {
                    // The event is sent before navigating, while this screen is still current.
                    viewModel.trackFormSentClickOnFinishEvent(ticketsCsHelper.inputData.categoryType)
                    backPressedCallback.handleOnBackPressed()
                }
            }
        }

        // System back goes to the categories screen as well
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // Runs on every view creation, so a rebuilt view sends the screen event again.
        viewModel.trackFormSuccessfullySentScreen(ticketsCsHelper.inputData.categoryType)
    }
}
