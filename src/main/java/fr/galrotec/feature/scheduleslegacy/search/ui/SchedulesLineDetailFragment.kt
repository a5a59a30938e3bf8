/*
 * Shows a line's detail screen: a list of plan and station items supplied by
 * SchedulesLineDetailViewModel, with clicks handed on to the host activity. onAttach checks that
 * the host implements InteractionListener. onCreate reads the two required arguments from the
 * bundle. onViewCreated then sets up the action bar and RecyclerView, feeds the view model's item
 * LiveData into the adapter and starts loading the plan and the stations. Station clicks and plan
 * expansion are turned into InteractionListener calls, so instances should come from newInstance,
 * which supplies both arguments.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineDetailItemUiModel.StationItem
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLinePlanArgs
import fr.galrotec.feature.scheduleslegacy.home.ui.model.SchedulesLineSelectionArgs
import fr.galrotec.feature.scheduleslegacy.search.viewmodel.SchedulesLineDetailViewModel
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.ui.VerticalMarginItemDecoration
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import java.io.File

@AndroidEntryPoint
class SchedulesLineDetailFragment :
    Hilt_SchedulesLineDetailFragment(R.layout.schedules_line_detail_fragment),
    SchedulesLineDetailAdapter.OnSchedulesLineDetailItemClickListener {

    private val viewModel: SchedulesLineDetailViewModel by viewModels()
    /**
     * Created once per fragment instance, so it outlives the views; the views are rebuilt in
     * onViewCreated.
     */
    private val adapter = SchedulesLineDetailAdapter()

    /**
     * Set in onAttach, so every click callback can use it without a null check.
     */
    private lateinit var interactionListener: InteractionListener
    private lateinit var actionBar: ActionBarWidget
    private lateinit var recyclerView: RecyclerView

    /**
     * Both are filled in onCreate, which runs before onViewCreated and the click callbacks that
     * read them.
     */
    private lateinit var lineSelectionArgs: SchedulesLineSelectionArgs
    private lateinit var navFlowType: SchedulesLineNavFlowType

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface fails at attach time with a clear message, not later at the
        // first click.
        interactionListener = try {
            context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("L'activité parente n'implémente pas '${InteractionListener::class.java}'")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lineSelectionArgs = checkNotNull(arguments?.getParcelable<SchedulesLineSelectionArgs>(LINE_SELECTION_ARG)) {
            "SchedulesLineSelectionArgs is required"
        }

        // The key must match the literal used in newInstance. A missing value throws
        // IllegalStateException, and a Serializable of another type throws ClassCastException at
        // the cast.
        navFlowType = checkNotNull(arguments?.getSerializable("EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE")) {
            "Flow type is required"
        } as SchedulesLineNavFlowType
    }

    override fun onDestroyView() {
        // Detaching the fragment-scoped adapter stops it from holding on to the destroyed
        // RecyclerView.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBar = view.findViewById(R.id.schedules_line_detail_app_bar)
        actionBar.title = "${lineSelectionArgs.groupOfLinesName} ${lineSelectionArgs.lineCode}"
        actionBar.setBackAction(::goBack)

        // Set again each time the view is created, since the adapter survives view destruction.
        adapter.onLineDetailItemClicked = this

        recyclerView = view.findViewById<RecyclerView>(R.id.schedules_line_detail_recycler_view).apply {
            addItemDecoration(SchedulesLineDetailItemDecoration(context = context))
            addItemDecoration(VerticalMarginItemDecoration(0, 8.dpToPx, 0))

            // With no animator, list updates from submitList show without change animations.
            itemAnimator = null

            adapter = this@SchedulesLineDetailFragment.adapter
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view does not add duplicate observers.
        viewModel
            .itemsUiModelsLiveData
            .observe(viewLifecycleOwner, ::submitItems)

        // Both loads run again every time the view is recreated, for example when coming back from
        // the back stack.
        viewModel.loadLinePlan(lineSelectionArgs.groupOfLinesName, lineSelectionArgs.lineId, lineSelectionArgs.lineCode)
        viewModel.loadStations(lineSelectionArgs.lineId)
    }

    /**
     * Passes both the file's absolute path and the URI built by the view model, so the host gets
     * the plan file in both forms.
     */
    override fun onExpandPlanClicked(groupOfLinesName: String, lineCode: String, linePlanFile: File) {
        interactionListener.onExpandPlanClicked(
            SchedulesLinePlanArgs(
                groupOfLinesName = groupOfLinesName,
                lineCode = lineCode,
                linePlanFilePath = linePlanFile.absolutePath,
                linePlanFileUri = viewModel.getFileProviderUri(file = linePlanFile)
            )
        )
    }

    /**
     * Adds the flow type and line identity taken from the arguments to the clicked station.
     */
    override fun onStationItemClicked(stationItem: StationItem) {
        interactionListener.onStationSelected(
            station = stationItem,
            navFlowType = navFlowType,
            lineId = lineSelectionArgs.lineId,
            lineMode = lineSelectionArgs.lineMode
        )
    }

    private fun goBack() {
        activity?.onBackPressed()
    }

    private fun submitItems(items: List<SchedulesLineDetailItemUiModel>) {
        adapter.submitList(items)
    }

    interface InteractionListener {

        fun onStationSelected(station: StationItem, navFlowType: SchedulesLineNavFlowType, lineId: String, lineMode: BusinessMode)

        fun onExpandPlanClicked(linePlan: SchedulesLinePlanArgs)
    }

    companion object {
        private const val LINE_SELECTION_ARG = "argument_line_selection"

        /**
         * Builds the fragment with both arguments that onCreate requires, under the keys it reads.
         */
        fun newInstance(
            args: SchedulesLineSelectionArgs,
            navFlowType: SchedulesLineNavFlowType
        ): SchedulesLineDetailFragment = SchedulesLineDetailFragment().apply {
            arguments = bundleOf(
                LINE_SELECTION_ARG to args,
                "EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE" to navFlowType
            )
        }
    }
}
