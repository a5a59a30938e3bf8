/*
 * Shows the details of one transit line in a list, using the line selection and navigation flow
 * type passed as arguments. onAttach requires the host activity to implement InteractionListener,
 * and onCreate reads both arguments into lateinit fields before onViewCreated uses them.
 * onViewCreated sets up the action bar and the recycler view, feeds the view model's LiveData into
 * the adapter, and starts loading the line plan and the stations. Item clicks come back from the
 * adapter through this fragment and are forwarded to the host, together with the stored flow type
 * or a built SchedulesLinePlanArgs.
 */
package fr.galrotec.feature.schedules.search.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineDetailItemUiModel
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLinePlanArgs
import fr.galrotec.feature.schedules.home.ui.model.SchedulesLineSelectionArgs
import fr.galrotec.feature.schedules.search.viewmodel.SchedulesLineDetailViewModel
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.ui.VerticalMarginItemDecoration
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import java.io.File

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class SchedulesLineDetailFragment :
    Hilt_SchedulesLineDetailFragment(R.layout.schedules_line_detail_fragment),
    SchedulesLineDetailAdapter.OnSchedulesLineDetailItemClickListener {
    companion object {
        private const val LINE_SELECTION_ARGUMENT_KEY = "argument_line_selection"

        /**
         * Stores the args under the private key and the flow type under a literal key; onCreate
         * reads both keys back, so they must stay identical.
         */
        fun newInstance(
            args: SchedulesLineSelectionArgs,
            navFlowType: SchedulesLineNavFlowType,
        ): SchedulesLineDetailFragment {
            val bundle = bundleOf(
                LINE_SELECTION_ARGUMENT_KEY to args,
                "EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE" to navFlowType
            )
            return SchedulesLineDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * viewModels() scopes the view model to this fragment, so it survives view recreation and
     * configuration changes.
     */
    private val viewModel: SchedulesLineDetailViewModel by viewModels()

    private lateinit var interactionListener: InteractionListener
    private lateinit var actionBar: ActionBarWidget
    private lateinit var recyclerView: RecyclerView

    private lateinit var lineSelectionArgs: SchedulesLineSelectionArgs
    private lateinit var navFlowType: SchedulesLineNavFlowType
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the recycler view.
     */
    private val adapter = SchedulesLineDetailAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface fails immediately at attach, with a message
        // naming the interface.
        try {
            interactionListener = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas '${InteractionListener::class.java}'"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the fragment was not created with newInstance or the key is missing.
        lineSelectionArgs =
            arguments?.getParcelable(LINE_SELECTION_ARGUMENT_KEY)
                ?: throw IllegalStateException("SchedulesLineSelectionArgs is required")

        // The cast accepts null and sends it to error(), so requireNotNull never gets a null
        // value.
        navFlowType = requireNotNull(
            arguments?.getSerializable(
                /* key = */ "EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE"
            ) as SchedulesLineNavFlowType? ?: error("Flow type is required")
        )
    }

    override fun onDestroyView() {
        // Clears the link from the recycler view to the adapter, which lives longer than the view.
        recyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onExpandPlanClicked(
        groupOfLinesName: String,
        lineCode: String,
        linePlanFile: File
    ) {
        // Passes the plan file both as an absolute path and as a content URI that the view model
        // builds for sharing outside the app.
        val arguments = SchedulesLinePlanArgs(
            groupOfLinesName = groupOfLinesName,
            lineCode = lineCode,
            linePlanFilePath = linePlanFile.absolutePath,
            linePlanFileUri = viewModel.getFileProviderUri(linePlanFile)
        )

        interactionListener.onExpandPlanClicked(arguments)
    }

    override fun onStationItemClicked(stationItem: SchedulesLineDetailItemUiModel.StationItem) {
        interactionListener.onStationSelected(
            stationItem = stationItem,
            navFlowType = navFlowType
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        actionBar = view.findViewById(R.id.schedules_line_detail_app_bar)
        // For example, group "Tram" and line code "A" give the title "Tram A".
        actionBar.title = "${lineSelectionArgs.groupOfLinesName} ${lineSelectionArgs.lineCode}"
        actionBar.setBackAction {
            activity?.onBackPressed()
        }

        // Routes the adapter's plan and station clicks to the overrides above.
        adapter.setOnLineDetailItemClicked(this)

        recyclerView = view.findViewById(R.id.schedules_line_detail_recycler_view)
        // Draws the separators chosen by SchedulesLineDetailItemDecoration, then adds an 8 dp
        // margin only under the last item.
        recyclerView.addItemDecoration(
            SchedulesLineDetailItemDecoration(recyclerView.context)
        )
        recyclerView.addItemDecoration(
            VerticalMarginItemDecoration(
                firstItemMargin = 0,
                lastItemMargin = 8.dpToPx,
                itemMargin = 0
            )
        )

        // Turns off item animations, so list updates appear without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and a
        // new view observes again.
        viewModel.itemsUiModelsLiveData.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

        // Both loads run on every onViewCreated, so they run again after the view is recreated.
        viewModel.loadLinePlan(
            groupOfLinesName = lineSelectionArgs.groupOfLinesName,
            lineId = lineSelectionArgs.lineId,
            lineCode = lineSelectionArgs.lineCode
        )

        viewModel.loadStations(lineId = lineSelectionArgs.lineId)
    }

    /**
     * Must be implemented by the host activity, as checked in onAttach.
     */
    interface InteractionListener {
        fun onStationSelected(
            stationItem: SchedulesLineDetailItemUiModel.StationItem,
            navFlowType: SchedulesLineNavFlowType
        )

        fun onExpandPlanClicked(arguments: SchedulesLinePlanArgs)
    }
}
