/*
 * Shows one group of transport plan lines as a scrolling list inside a bottom sheet page. The
 * group comes from the fragment arguments and is sent to the view model in onCreate. The view
 * model's item models are then pushed into a list adapter whose title rows stay pinned as sticky
 * headers. Taps on lines or maps go to the host activity first and are then reported to the view
 * model.
 */
package fr.galrotec.feature.plans.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.feature.plans.R
import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import fr.galrotec.feature.plans.viewmodel.PlansLinesViewModel
import fr.galrotec.library.design.bottomsheet.BottomSheetLinearLayoutManager
import fr.galrotec.library.design.ui.StickyHeaderDecorator
import java.lang.ref.WeakReference

/**
 * Fragment displaying PlansLines filtered by PlansLineGroup
 */
@AndroidEntryPoint
public class PlansLinesFragment : Fragment(R.layout.plans_lines_fragment),
    PlansItemsAdapter.OnPlanItemClickListener {

    /**
     * Scoped to this fragment by viewModels(), so the loaded lines are kept across configuration
     * changes.
     */
    private val viewModel: PlansLinesViewModel by viewModels()

    /**
     * Set in onAttach; every click handler relies on it being the host activity.
     */
    private lateinit var parentActivity: PlansChildFragmentListener

    private lateinit var linesRecyclerView: RecyclerView

    private lateinit var stickyHeaderDecorator: StickyHeaderDecorator

    /**
     * Created with the fragment rather than with its view, so it outlives each view; onDestroyView
     * detaches it for that reason.
     */
    private val adapter = PlansItemsAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement PlansChildFragmentListener; a failed cast is rethrown with a
            // message naming that interface.
            parentActivity = context as PlansChildFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas '" +
                        PlansChildFragmentListener::class.java + "'"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setOnPlanItemClickListener(this)
        // Runs once per fragment creation, so a view rebuilt from the back stack reuses the lines
        // already loaded.
        loadLinesFromArguments()
    }

    private fun loadLinesFromArguments() {
        // A null group, which newInstance accepts, makes this throw IllegalArgumentException
        // during onCreate.
        val planType = requireNotNull(this.arguments?.getParcelable<PlansLineGroup>(ARG_PLANS_LINES)) {
            "Missing $ARG_PLANS_LINES argument"
        }
        viewModel.getLinesByType(planType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linesRecyclerView = view.findViewById(R.id.plans_lines_by_type)
        linesRecyclerView.adapter = adapter
        linesRecyclerView.layoutManager = BottomSheetLinearLayoutManager(view.context)
        linesRecyclerView.setNestedScrollingEnabled(false)

        // The header check holds the adapter only weakly; if it is gone, the check returns false
        // and no row is treated as a header.
        val adapterWeakRef = WeakReference(adapter)
        stickyHeaderDecorator =
            StickyHeaderDecorator(linesRecyclerView) { itemPosition ->
                adapterWeakRef.get()?.isTitleItem(itemPosition) == true
            }

        linesRecyclerView.addItemDecoration(
            PlansItemDecoration(
                context = linesRecyclerView.context,
            )
        )
        linesRecyclerView.addItemDecoration(stickyHeaderDecorator)
        // Bound to viewLifecycleOwner, so each new view gets its own observer and the old one is
        // dropped with its view.
        viewModel.plansItemUiModels.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

    }

    override fun onDestroyView() {
        // Clears the old view's hold on the adapter, which lives on in the fragment; the sticky
        // decorator is removed for the same view.
        linesRecyclerView.adapter = null
        linesRecyclerView.removeItemDecoration(stickyHeaderDecorator)
        super.onDestroyView()
    }

    override fun onLineItemClicked(lineDetail: PlansItemUiModel.LineDetail, position: Int) {
        parentActivity.openLineMap(lineDetail)
        viewModel.onLineSelected(lineDetail)

    }

    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMap) {
        parentActivity.openGenericMap(genericMap)
        viewModel.onMapSelected(genericMap)

    }

    override fun onGenericMapItemClicked(genericMap: PlansItemUiModel.GenericMapBff) {
        parentActivity.openGenericMap(genericMap)
        viewModel.onMapSelected(genericMap)

    }

    override fun onReloadList() {
        // Reloads with the same group stored in the arguments.
        loadLinesFromArguments()
    }

    public fun scrollToTop() {
        linesRecyclerView.fling(0, 0)
        // Jumps straight to the first item without an animated scroll.
        linesRecyclerView.scrollToPosition(0)
    }

    public companion object {

        private const val ARG_PLANS_LINES = "EXTRA_PLANS_LINES"

        /**
         * Returns a new instance of [PlansLinesFragment]
         *
         * @param plansType Plans Type
         * @return A new instance
         */
        internal fun newInstance(plansType: PlansLineGroup?): PlansLinesFragment {
            val fragment = PlansLinesFragment()
            // Stored as a parcelable argument so the group is restored when the system recreates
            // the fragment.
            fragment.arguments = bundleOf(ARG_PLANS_LINES to plansType)

            return fragment
        }
    }
}
