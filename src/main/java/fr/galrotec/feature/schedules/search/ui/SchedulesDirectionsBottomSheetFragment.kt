/*
 * Shows the directions from its SchedulesDirectionsArgs as a titled list of tappable actions. A
 * tap either asks the host activity to open transit details or saves a favorite through the view
 * model, depending on the nav flow type. The fragment then dismisses itself. Setup follows the
 * fragment lifecycle: newInstance stores the args in the bundle, onAttach captures the host as
 * InteractionListener, onCreate reads the args back, and onCreateView builds the actions from
 * them.
 */
package fr.galrotec.feature.schedules.search.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.schedules.R
import fr.galrotec.feature.schedules.search.ui.model.SchedulesDirectionsArgs
import fr.galrotec.feature.schedules.search.viewmodel.SchedulesDirectionsViewModel
import fr.galrotec.feature.schedules.tracker.SchedulesTracker
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.ui.widget.ActionsView
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.navigation.extras.TransitExtras
import javax.inject.Inject

@AndroidEntryPoint
class SchedulesDirectionsBottomSheetFragment : Hilt_SchedulesDirectionsBottomSheetFragment() {

    /**
     * Assigned in onAttach and used by every tap handler, so only an activity implementing
     * InteractionListener can host this fragment.
     */
    private lateinit var parentActivity: InteractionListener
    /**
     * Read in onCreate, which runs before onCreateView, so the view-building code can use it
     * directly.
     */
    private lateinit var directionsArgs: SchedulesDirectionsArgs

    private val viewModel: SchedulesDirectionsViewModel by viewModels()

    @Inject
    lateinit var tracker: SchedulesTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast error is rethrown with a message naming the required interface, and the
        // original exception is kept as its cause.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas '${InteractionListener::class.java}'",
            ).apply { initCause(e) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without newInstance has no such argument and fails here instead of
        // later in onCreateView.
        directionsArgs = arguments?.getParcelable(ARGUMENT_DIRECTIONS_KEY)
            ?: throw IllegalStateException("SchedulesDirectionsArgs is required")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without an attached context no view is built.
        val context = context ?: return null
        return ActionsView(context).apply {
            setTitle(R.string.schedules_line_in_the_direction_of)
            setTitleAttributes(
                context.getThemeColorCompat(android.R.attr.textColorHint),
                context.resources.getDimension(R.dimen.text_size_xsmall),
                0,
            )
            // Adds one action per direction, in list order; an empty list leaves only the title.
            directionsArgs.transitDirections.forEach { direction ->
                addAction(
                    ActionsView.ActionItem.TextActionItem(
                        R.drawable.ic_arrow_direction,
                        direction.labels.displayName,
                        direction.labels.accessibilityName,
                    )
                ) {
                    // Each click lambda captures its own direction, so the action passes that
                    // direction's id and poiId.
                    handleNavFlow(
                        navFlowType = directionsArgs.navFlowType,
                        stopId = direction.id,
                        stopPoiId = direction.poiId,
                    )
                }
            }
        }
    }

    private fun handleNavFlow(
        navFlowType: SchedulesLineNavFlowType,
        stopId: String,
        stopPoiId: String,
    ) {
        // Nav flow types other than these two do nothing on tap, but the sheet is still dismissed.
        when (navFlowType) {
            SchedulesLineNavFlowType.VIEW_ALL_LINES -> openTransitDetails(stopId, stopPoiId)
            SchedulesLineNavFlowType.ADD_FAVORITE -> addFavorite(stopId)
            else -> {}
        }
        dismiss()
    }

    private fun openTransitDetails(stopId: String, stopPoiId: String) {
        parentActivity.onOpenTransitDetails(
            TransitExtras(
                stopId,
                stopPoiId,
            )
        )
    }

    /**
     * The favorite is requested from the view model and tracked as the FUNNEL bookmark flow before
     * the host is told.
     */
    private fun addFavorite(stopId: String) {
        viewModel.addToFavorite(stopId)
        tracker.trackAddBookmark(SchedulesTracker.BookmarkFlow.FUNNEL)
        parentActivity.onFavoriteAdded()
    }

    companion object {

        private const val ARGUMENT_DIRECTIONS_KEY = "ARGUMENT_DIRECTIONS"

        fun newInstance(directionsArgs: SchedulesDirectionsArgs): SchedulesDirectionsBottomSheetFragment {
            return SchedulesDirectionsBottomSheetFragment().apply {
                arguments = bundleOf(ARGUMENT_DIRECTIONS_KEY to directionsArgs)
            }
        }
    }

    /**
     * Implemented by the hosting activity and enforced by the cast in onAttach.
     */
    interface InteractionListener {
        fun onOpenTransitDetails(extras: TransitExtras)
        fun onFavoriteAdded()
    }
}
