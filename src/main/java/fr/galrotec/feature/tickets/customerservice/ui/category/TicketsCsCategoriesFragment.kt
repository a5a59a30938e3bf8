/*
 * Shows the customer service category screen: an action bar with a back action, a divided list of
 * supports categories, and an FAQ button. Setup runs from onViewCreated after the soft keyboard is
 * dismissed, and the list is built from supportsCategories mapped to UI models. Tapping a row
 * stores the category through ticketsCsHelper, then navigates to the demat or pass screen
 * depending on its type. Any other type only stores the selection and stays on this screen.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.domain.tickets.models.customerservice.CsCategorySupportsTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.supportsCategories
import fr.galrotec.feature.tickets.customerservice.model.category.CsCategoryItemUiModel
import fr.galrotec.feature.tickets.customerservice.model.category.toSupportsUiModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.databinding.TicketsCsCategoriesFragmentBinding
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.design.extension.hideKeyboard
import fr.galrotec.library.design.ui.widget.actionbar.setupBackAction
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsCsCategoriesFragment : Fragment(R.layout.tickets_cs_categories_fragment) {
    /**
     * Hilt fills these helpers before the view callbacks run, so setupViews can use them.
     */
    @Inject internal lateinit var ticketsCsHelper: TicketsCsHelper
    @Inject internal lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    // Binds the fragment's root view lazily once it has been created
    private val binding by FragmentViewBindingDelegate(this) {
        TicketsCsCategoriesFragmentBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses the soft keyboard, if it is open, as soon as this screen's view exists.
        view.hideKeyboard()

        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            ticketsCsCategoriesActionBar.setupBackAction(findNavController())

            with(ticketsCsCategoriesRecyclerView) {
                val linearLayoutManager = LinearLayoutManager(activity)
                // Fixed size lets RecyclerView skip measuring itself again when its items change.
                // The list here is set once.
                setHasFixedSize(true)
                layoutManager = linearLayoutManager
                adapter = TicketsCsCategoriesAdapter(
                    categories = supportsCategories.toSupportsUiModel(),
                    onItemClickListener = { category -> handleCategorySelection(category) },
                )
                // The divider follows the layout manager's orientation, vertical by default, so a
                // line is drawn between rows.
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        linearLayoutManager.orientation,
                    ),
                )
            }

            ticketsCsCategoriesFaqBtn.setOnClickListener {
                // If no FAQ URL is configured, the tap does nothing.
                ticketsRemoteConfigHelper.faqUrl?.let { loadCustomTab(it) }
            }
        }
    }

    private fun handleCategorySelection(category: CsCategoryItemUiModel?) {
        category?.let {
            // The category is stored before the type check, so even a type with no destination
            // screen is recorded.
            ticketsCsHelper.storeInputData(category)

            // Only DEMAT and PASS lead to another screen. For every other type the user stays
            // here.
            when (category.categoryType) {
                CsCategorySupportsTypeDomain.DEMAT -> {
                    navigate(TicketsCsCategoriesFragmentDirections.toCsCategoriesDematFragment())
                }
                CsCategorySupportsTypeDomain.PASS -> {
                    navigate(TicketsCsCategoriesFragmentDirections.toCsCategoriesPassFragment())
                }
                else -> {}
            }
        }
    }
}
