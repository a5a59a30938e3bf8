/*
 * Shows a list of payment cards, lets the user pick one and hands the pick to the host activity.
 * Card taps only store the selection in the view model. The activity learns of it when the
 * continue button is tapped, and the add button asks it to open the add-payment screen. Each UI
 * model from the view model sets the continue button state and replaces the adapter list. After
 * each list change the button area gets a background and elevation only if the list can scroll.
 */
package fr.galrotec.feature.maas.payment.ui

import fr.galrotec.library.design.adapter.SeparatorItemDecoration
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsItemUiModel
import fr.galrotec.feature.maas.payment.model.MaasPaymentMethodsUiModel
import fr.galrotec.feature.maas.payment.viewmodel.MaasPaymentMethodsViewModel
import fr.galrotec.library.design.extension.dpToPxF
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.LoadableButton
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget

@AndroidEntryPoint
class MaasPaymentMethodsFragment :
    Hilt_MaasPaymentMethodsFragment(R.layout.maas_payment_fragment),
    MaasPaymentMethodsAdapter.InteractionListener {

    /**
     * Holds the current selection; confirmSelection reads paymentMethod from it, and the observer
     * in onViewCreated renders each new uiModelLive value.
     */
    private val viewModel by viewModels<MaasPaymentMethodsViewModel>()

    private lateinit var actionBar: ActionBarWidget
    private lateinit var cardsRecyclerView: RecyclerView
    private lateinit var continueButtonLayout: ViewGroup
    private lateinit var continueButton: LoadableButton

    /**
     * Assigned in onAttach, so it is set before any view callback can reach it.
     */
    private lateinit var parentActivity: InteractionListener

    /**
     * Created once per fragment instance with this fragment as listener, so it outlives each view;
     * onDestroyView detaches it from the RecyclerView for that reason.
     */
    private val adapter: MaasPaymentMethodsAdapter = MaasPaymentMethodsAdapter(this)

    interface InteractionListener {
        fun onPaymentMethodSelected(card: MaasPaymentMethodsItemUiModel.Card)
        fun openAddPaymentMethod()
    }

    override fun onAddButtonClick() {
        parentActivity.openAddPaymentMethod()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that does not implement InteractionListener fails here at attach, with a
        // message naming the interface instead of a bare cast error.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Parent activity did not implement '${InteractionListener::class.java}'"
            )
        }
    }

    /**
     * Only records the choice; parentActivity is told in confirmSelection.
     */
    override fun onCardClick(card: MaasPaymentMethodsItemUiModel.Card) {
        viewModel.setPaymentMethod(card)
    }

    override fun onDestroyView() {
        // Setting the adapter to null lets the adapter, which lives as long as the fragment, stop
        // referencing the destroyed RecyclerView.
        cardsRecyclerView.adapter = null
        super.onDestroyView()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBar = view.findViewById(R.id.payment_action_bar)
        actionBar.setCloseAction {
            onBackPressedDispatcher()
        }

        cardsRecyclerView = view.findViewById(R.id.payment_recycler_view)
        cardsRecyclerView.adapter = adapter
        cardsRecyclerView.addItemDecoration(SeparatorItemDecoration(requireContext()))

        continueButtonLayout = view.findViewById(R.id.payment_btn_continue_layout)
        continueButton = view.findViewById(R.id.payment_btn_continue)
        // Debounced so rapid taps do not report the same selection repeatedly.
        continueButton.setDebouncedOnClickListener {
            confirmSelection()
        }

        // The top inset becomes action bar padding so its content clears the status bar; the
        // insets are returned unchanged for other views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            applyActionBarTopPadding(insets.systemWindowInsetTop)
            insets
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and do not touch
        // stale view fields.
        viewModel.uiModelLive.observe(viewLifecycleOwner) { uiModel ->
            renderUiModel(uiModel)
        }
    }

    private fun renderUiModel(uiModel: MaasPaymentMethodsUiModel) {
        continueButton.isEnabled = uiModel.isContinueButtonEnabled
        continueButtonLayout.isVisible = uiModel.isContinueButtonVisible

        // The callback runs once the new list is committed, because whether the list scrolls
        // depends on the new items.
        adapter.submitList(uiModel.listItems) {
            updateContinueButtonBackground()
        }
    }

    // Gives the continue button area a surface background and elevation only when the list can scroll
    private fun updateContinueButtonBackground() {
        // Scrollability is only valid after a finished layout; otherwise the check is deferred to
        // the next layout pass.
        if (cardsRecyclerView.isLaidOut && !cardsRecyclerView.isLayoutRequested) {
            if (cardsRecyclerView.isScrollable) {
                context?.let {
                    continueButtonLayout.setBackgroundColor(it.getThemeColorCompat(R.attr.colorSurface))
                }
                // Elevation is 8 dp converted to pixels, so on a 3x density screen this is 24 px.
                continueButtonLayout.elevation = 8.dpToPxF
            } else {
                continueButtonLayout.background = null
                continueButtonLayout.elevation = 0f
            }
        } else {
            cardsRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first call so each submit adds just one pending check rather
                    // than stacking listeners.
                    view.removeOnLayoutChangeListener(this)
                    if (cardsRecyclerView.isScrollable) {
                        context?.let {
                            continueButtonLayout.setBackgroundColor(it.getThemeColorCompat(R.attr.colorSurface))
                        }
                        continueButtonLayout.elevation = 8.dpToPxF
                    } else {
                        continueButtonLayout.background = null
                        continueButtonLayout.elevation = 0f
                    }
                }
            })
        }
    }

    private fun confirmSelection() {
        // When nothing is selected, paymentMethod is null and the tap does nothing.
        viewModel.paymentMethod?.let { p ->
            parentActivity.onPaymentMethodSelected(p)
        }
    }

    private fun onBackPressedDispatcher() {
        activity?.onBackPressed()
    }

    private fun applyActionBarTopPadding(top: Int) {
        actionBar.updatePadding(
            top = top,
        )
    }

    /**
     * Direction 1 checks downward and -1 upward, so a list shorter than the view returns false and
     * gets the flat background.
     */
    private val View.isScrollable: Boolean
        get() = canScrollVertically(1) || canScrollVertically(-1)
}
