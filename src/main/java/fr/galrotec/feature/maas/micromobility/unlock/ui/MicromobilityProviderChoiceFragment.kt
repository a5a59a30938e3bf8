/*
 * Shows the micromobility providers supplied by the view model as a list, lets the user pick one
 * and then leaves the screen. onViewCreated binds the views, sets up the list, asks the view model
 * to fetch providers and then observes its live data. handleProviders either fills the list and
 * the teaser, or goes back on error. A row click reaches onBrandSelected through the adapter,
 * which stores the choice in the view model before navigating back.
 */
package fr.galrotec.feature.maas.micromobility.unlock.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.unlock.model.ProviderChoiceUiModel
import fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityProviderChoiceViewModel
import fr.galrotec.library.core.android.utils.autoCleared
import fr.galrotec.library.design.ui.RoundedBackgroundDecoration
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class MicromobilityProviderChoiceFragment : MicromobilityProviderChoiceFragmentBase(R.layout.micromobility_provider_choice_fragment),
    MicromobilityProvidersAdapter.OnProviderItemClickListener {

    private val viewModel: MicromobilityProviderChoiceViewModel by viewModels()

    /**
     * Built once per fragment instance, so it outlives each view; the fragment passes itself as
     * the row click listener.
     */
    private val adapter = MicromobilityProvidersAdapter(this)

    private var actionBar by autoCleared<ActionBarWidget>()
    private var recyclerView by autoCleared<RecyclerView>()
    private var teaserTextView by autoCleared<TextView>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBar = view.findViewById(R.id.micromobility_providers_action_bar)
        recyclerView = view.findViewById(R.id.micromobility_providers_recyclerview)
        teaserTextView = view.findViewById(R.id.micromobility_providers_teaser)

        actionBar.setBackAction {
            activity?.onBackPressed()
        }

        // With no item animator, rows update in place without the default change animation, for
        // instance when the selected check moves.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(RoundedBackgroundDecoration())

        // The fetch is started before observing. Observing with viewLifecycleOwner stops updates
        // once the view is destroyed.
        viewModel.fetchProviders()

        viewModel.micromobilityProvidersLive.observe(viewLifecycleOwner, this::handleProviders)
    }

    private fun handleProviders(providersUiModel: ProviderChoiceUiModel) {
        when (providersUiModel) {
            is ProviderChoiceUiModel.Success -> {
                // submitList diffs the new list against the current one with the adapter's
                // DiffCallback.
                adapter.submitList(providersUiModel.providerUiModels)
                teaserTextView.isVisible = providersUiModel.shouldShowTeaser
            }
            // An error shows nothing; the screen simply closes.
            ProviderChoiceUiModel.Error -> {
                activity?.onBackPressed()
            }
        }
    }

    override fun onBrandSelected(providerUiModel: ProviderChoiceUiModel.ProviderUiModel) {
        // The choice is stored before going back, so the previous screen can read it from the view
        // model.
        viewModel.setChosenProvider(providerUiModel)
        activity?.onBackPressed()
    }
}
