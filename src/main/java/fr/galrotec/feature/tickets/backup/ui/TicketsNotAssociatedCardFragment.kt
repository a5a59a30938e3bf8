/*
 * Shows a screen whose button asks the view model to start an association, and mirrors the view
 * model's progress on that button. A click is sent as an AssociateClicked intent. The view model's
 * UiState stream is collected once the view exists, and each emission goes to render, which picks
 * one display branch and sets the button's loading flag.
 */
package fr.galrotec.feature.tickets.backup.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.backup.viewmodel.TicketsNotAssociatedViewModel
import fr.galrotec.feature.tickets.databinding.TicketsNotAssociatedCardFragmentBinding
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class TicketsNotAssociatedCardFragment : Fragment(R.layout.tickets_not_associated_card_fragment) {

    /**
     * requireView throws until the fragment has a view, so binding can only be read from
     * onViewCreated onward.
     */
    private val binding: TicketsNotAssociatedCardFragmentBinding by FragmentViewBindingDelegate(this) { TicketsNotAssociatedCardFragmentBinding.bind(requireView()) }
    private val viewModel: TicketsNotAssociatedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close action pops this screen off the navigation back stack.
        binding.ticketsNotAssociatedCardActionBar.setCloseAction { findNavController().navigateUp() }

        binding.ticketsNotAssociatedCardBtn.setDebouncedOnClickListener {
            viewModel.sendIntent(TicketsNotAssociatedViewModel.UiAction.AssociateClicked)
        }

        // Collection is started through launchWhenStarted. collectLatest cancels a render still
        // running when a newer state arrives.
        launchWhenStarted { viewModel.uiState.collectLatest(::render) }
    }

    private fun render(state: TicketsNotAssociatedViewModel.UiState) {
        // The flags are checked in order and the first true one wins. For example, a state with
        // both isLoading and isError set shows loading. If no flag is set, nothing on screen
        // changes.
        when {
            state.isInit -> showIdle()
            state.isLoading -> showLoading()
            state.isError -> showAssociateError()
            state.isSuccess -> showAssociateSuccess()
        }
    }

    private fun showIdle() {
        binding.ticketsNotAssociatedCardBtn.setLoading(false)
    }

    private fun showLoading() {
        binding.ticketsNotAssociatedCardBtn.setLoading(true)
    }

    /**
     * Both outcome branches show a short toast and clear the button's loading state, so it can be
     * clicked again.
     */
    private fun showAssociateError() {
        Toast.makeText(context, "TODO Associate Error", Toast.LENGTH_SHORT).show()
        binding.ticketsNotAssociatedCardBtn.setLoading(false)
    }

    private fun showAssociateSuccess() {
        Toast.makeText(context, "TODO Associate Success", Toast.LENGTH_SHORT).show()
        binding.ticketsNotAssociatedCardBtn.setLoading(false)
    }
}
