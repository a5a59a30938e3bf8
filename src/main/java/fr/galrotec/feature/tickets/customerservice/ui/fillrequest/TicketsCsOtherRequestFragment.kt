/*
 * Shows the other-request screen, which offers two ways on: opening a FAQ page in a custom tab, or
 * going to the external-card check step. onViewCreated first lets the base class run, then sets
 * the status bar and back action and wires both buttons. The binding is made lazily from
 * requireView(), so it must not be touched before the view exists.
 */
package fr.galrotec.feature.tickets.customerservice.ui.fillrequest

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.databinding.TicketsCsOtherRequestFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import javax.inject.Inject

@AndroidEntryPoint
class TicketsCsOtherRequestFragment :
    TicketsCsOtherRequestFragmentBase(R.layout.tickets_cs_other_request_fragment) {
  /**
   * Hilt fills this field by injection when the fragment attaches, so it is set before any click
   * listener can run.
   */
  @Inject
  internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

  private val binding: TicketsCsOtherRequestFragmentBinding by FragmentViewBindingDelegate(this) {
    TicketsCsOtherRequestFragmentBinding.bind(requireView())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The IDFM style is applied every time, whatever way the screen was reached.
    setStatusBarAndAppearanceLightStyle(binding.statusBar, StatusBarStyle.IDFM)
    binding.actionBar.setupBackAction(findNavController())
    binding.otherRequestButtonFaq.setDebouncedOnClickListener {
      // When faqUrl is null the tap does nothing, and no fallback page is opened.
      ticketsRemoteConfigHelper.faqUrl?.let {
        loadCustomTab(it)
      }
    }
    // This navigates with an action that has no arguments, defined locally in
    // TicketsCsOtherRequestFragmentDirections.
    binding.otherRequestButtonForm.setDebouncedOnClickListener {
      navigate(TicketsCsOtherRequestFragmentDirections.toCsOtherRequestCheckExternalCardFragment())
    }
  }
}
