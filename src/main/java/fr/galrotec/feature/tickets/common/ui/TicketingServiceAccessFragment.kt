/*
 * Shows the result of a ticketing access check and leaves the screen once access is granted. When
 * its view is created, the fragment registers a back-press blocker, observes the access state held
 * by the view model and starts a check. Each state it receives updates the screen. Loading shows
 * only the loader. An error shows an image, a message and, when the state allows it, a retry
 * button that starts the check again. Authorized navigates to onboarding or purchase, depending on
 * the view model's onboarding flag.
 */
package fr.galrotec.feature.tickets.common.ui

import fr.galrotec.library.core.android.ui.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.common.model.TicketingServiceAccessState
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel
import fr.galrotec.feature.tickets.databinding.TicketingServiceAccessFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

/**
 * Entry screen that checks access to the ticketing service, then routes to the onboarding
 * or purchase screen.
 */
@AndroidEntryPoint
internal class TicketingServiceAccessFragment : BaseFragment() {

    /**
     * The lambda inflates the binding with the layout inflater of the object it is given, and
     * onCreateView returns that binding's root as the fragment's view.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(this) {
        TicketingServiceAccessFragmentBinding.inflate(it.layoutInflater)
    }
    private val binding: TicketingServiceAccessFragmentBinding by bindingDelegate

    /**
     * viewModels() scopes the view model to this fragment, so its state survives configuration
     * changes but not removal of the fragment.
     */
    private val viewModel: TicketsViewModel by viewModels()

    // Swallows back presses while this screen is shown
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The empty body makes back presses do nothing while this enabled callback is registered.
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the callback when the view goes, so back presses reach other handlers after
        // that. It is registered again in onViewCreated when the view is recreated.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the callback to viewLifecycleOwner means it only intercepts back presses while the
        // view lifecycle is at least started.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // Observing before starting the check ensures the handler receives the states the check
        // emits. LiveData also redelivers the latest state to a new view.
        viewModel.ticketingServiceAccess.observe(viewLifecycleOwner, ::onAccessStateChanged)

        // This runs on each view creation, so coming back to this screen starts a new check.
        viewModel.verifyServiceAccess()
    }

    fun onAccessStateChanged(accessState: TicketingServiceAccessState) {
        when (accessState) {
            is TicketingServiceAccessState.Error -> {
                binding.ticketingAccessLoader.isVisible = false
                binding.ticketingAccessErrorImage.apply {
                    isVisible = true

                    setImageResource(accessState.imageResId)
                }

                binding.ticketingAccessErrorText.apply {
                    isVisible = true

                    setText(accessState.textResId)
                }

                binding.ticketingAccessErrorRetryBtn.apply {
                    isVisible = accessState.isRetryButtonVisible

                    // Each error state sets a new listener, replacing the previous one. Debouncing
                    // keeps rapid taps from starting several checks.
                    setDebouncedOnClickListener {
                        viewModel.verifyServiceAccess()
                    }
                }
            }
            is TicketingServiceAccessState.AuthorizedAndReady -> {
                // The flag is read when the state arrives, not when the check starts.
                if (viewModel.isOnboardingCompleted) {
                    navigate(TicketingServiceAccessFragmentDirections.toPurchaseFragment())
                } else {
                    navigate(TicketingServiceAccessFragmentDirections.toOnboardingFragment())
                }
            }
            is TicketingServiceAccessState.Loading -> {
                // Hiding the error widgets here clears a previous error when a retry starts.
                binding.ticketingAccessLoader.isVisible = true

                binding.ticketingAccessErrorImage.isVisible = false
                binding.ticketingAccessErrorText.isVisible = false
                binding.ticketingAccessErrorRetryBtn.isVisible = false
            }
        }
    }
}
