/*
 * Shows the plan items of one line group, read from the fragment arguments, in a RecyclerView with
 * sticky title headers. onCreate asks PlansLinesViewModel to load that group, and onViewCreated
 * observes the view model's item list and submits it to PlansItemsAdapter. Item clicks go to the
 * host activity through PlansChildFragmentListener, which onAttach requires, and are then reported
 * to the view model. The adapter lives as long as the fragment, while the RecyclerView and its
 * decorator are rebuilt with each view and released in onDestroyView.
 */
package fr.galrotec.feature.planslegacy.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.feature.planslegacy.viewmodel.PlansLinesViewModel
import fr.galrotec.library.design.bottomsheet.BottomSheetLinearLayoutManager
import fr.galrotec.library.design.ui.StickyHeaderDecorator
import java.lang.ref.WeakReference

@AndroidEntryPoint
class PlansLinesFragment : PlansLinesFragmentBase(R.layout.plans_lines_fragment),
        PlansItemsAdapter.OnPlanItemClickListener {

    companion object {
        private const val PLANS_LINES_ARG = "EXTRA_PLANS_LINES"

        /**
         * The group must be non-null, since loadLines throws when the argument is absent or null.
         */
        internal fun newInstance(linesType: PlansLineGroup?) =
                PlansLinesFragment().apply {
                    arguments = bundleOf(PLANS_LINES_ARG to linesType)
                }
    }

    private val viewModel: PlansLinesViewModel by viewModels()

    private val itemsAdapter = PlansItemsAdapter()

    private lateinit var parentListener: PlansChildFragmentListener
    private lateinit var linesRecyclerView: RecyclerView
    private lateinit var stickyHeaderDecorator: StickyHeaderDecorator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Turns a host that lacks the listener into an immediate crash on attach rather than a
        // later failure on the first click.
        parentListener = try {
            context as PlansChildFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '${PlansChildFragmentListener::class.java}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set once per fragment, because the adapter outlives each view.
        itemsAdapter.onPlanItemClickListener = this
        loadLines()
    }

    override fun onDestroyView() {
        // Detaching lets the long-lived adapter drop its link to the destroyed RecyclerView.
        linesRecyclerView.adapter = null
        // A fresh decorator is created in each onViewCreated, so the old one is removed here.
        linesRecyclerView.removeItemDecoration(stickyHeaderDecorator)
        super.onDestroyView()
    }

    /**
     * Both map overloads open the map in the host first, then notify the view model.
     */
    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMap) {
        parentListener.openGenericMap(genericMap)
        viewModel.onMapSelected(genericMap)
    }

    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMapBff) {
        parentListener.openGenericMap(genericMap)
        viewModel.onMapSelected(genericMap)
    }

    override fun onLineItemClicked(lineDetail: PlansItemUiModel.LineDetail, position: Int) {
        parentListener.openLineMap(lineDetail)
        viewModel.onLineSelected(lineDetail)
    }

    /**
     * Reloading repeats the same request built from the fragment arguments.
     */
    override fun onReloadList() {
        loadLines()
    }

    /**
     * This does nothing when the parent fragment is not a PlansFragment.
     */
    override fun onSearchButtonClicked() {
        (parentFragment as? PlansFragment)?.openPlanSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linesRecyclerView = view.findViewById(R.id.plans_lines_by_type)
        linesRecyclerView.adapter = itemsAdapter
        linesRecyclerView.layoutManager = BottomSheetLinearLayoutManager(view.context)
        linesRecyclerView.isNestedScrollingEnabled = false

        // Through the weak reference, the decorator's lambda does not keep the adapter alive; once
        // the adapter is collected, no row counts as a title.
        val weakRef = WeakReference(itemsAdapter)
        stickyHeaderDecorator = StickyHeaderDecorator(linesRecyclerView) { index ->
            weakRef.get()?.isTitleItem(index) == true
        }
        linesRecyclerView.addItemDecoration(PlansItemDecoration(linesRecyclerView.context))
        linesRecyclerView.addItemDecoration(stickyHeaderDecorator)

        // With viewLifecycleOwner, the observer ends with the view and is registered again on each
        // recreation.
        viewModel.plansItemUiModels.observe(viewLifecycleOwner) { items ->
            submitLines(items)
        }
    }

    /**
     * Call this only after onViewCreated, because linesRecyclerView is lateinit.
     */
    fun scrollToTop() {
        linesRecyclerView.fling(0, 0)
        linesRecyclerView.scrollToPosition(0)
    }

    private fun loadLines() {
        // This throws when the group argument is missing.
        val lineType = arguments
                ?.getParcelable<PlansLineGroup>(PLANS_LINES_ARG)
                ?: throw IllegalArgumentException("Missing $PLANS_LINES_ARG argument")

        viewModel.getLinesByType(lineType)
    }

    private fun submitLines(items: List<PlansItemUiModel>) {
        itemsAdapter.submitList(items)
    }
}
