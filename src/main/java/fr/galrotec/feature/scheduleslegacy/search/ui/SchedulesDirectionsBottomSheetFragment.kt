/*
 * Shows a bottom sheet that lists the directions of one transit line and acts on the direction the
 * user taps. The directions come from SchedulesDirectionsArgs stored in the fragment arguments.
 * The host activity must implement InteractionListener: onAttach captures the host and onCreate
 * reads the arguments, both before onCreateView builds one ActionsView row per direction.
 * Depending on the navigation flow type, a tap either adds the direction to favourites and sends
 * an analytics event, or asks the host to open its details. Either way the sheet then closes.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.geospatial.models.TransitDirection
import fr.galrotec.domain.transit.analytics.BookmarkFlow
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.scheduleslegacy.R
import fr.galrotec.feature.scheduleslegacy.search.ui.model.SchedulesDirectionsArgs
import fr.galrotec.feature.scheduleslegacy.search.viewmodel.SchedulesDirectionsViewModel
import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker
import fr.galrotec.library.design.extension.getThemeColorCompat
import fr.galrotec.library.design.ui.widget.ActionsView
import fr.galrotec.library.navigation.extras.SchedulesLineNavFlowType
import fr.galrotec.library.navigation.extras.TransitExtras
import javax.inject.Inject

/**
 * Le bottomSheet qui affiche les directions d'une ligne.
 *
 */
@AndroidEntryPoint
class SchedulesDirectionsBottomSheetFragment : Hilt_SchedulesDirectionsBottomSheetFragment() {

    /**
     * The host activity must implement this contract. onAttach throws ClassCastException
     * otherwise, so the sheet cannot attach to any other context.
     */
    interface InteractionListener {
        /**
         * Déclenchée pour ouvrir les détails de la direction sélectionnée.
         */
        fun onOpenTransitDetails(extras: TransitExtras)

        /**
         * Déclenchée quand la ligne a été ajoutée en favori depuis ce fragment.
         */
        fun onFavoriteAdded()
    }

    /**
     * Set in onAttach from the context and used for every callback after a tap. It is lateinit, so
     * reading it before onAttach throws.
     */
    private lateinit var parentActivity: InteractionListener
    /**
     * Read in onCreate from the bundle that newInstance writes. It holds the directions shown, the
     * flow type that decides what a tap does, and the line id and mode sent to analytics.
     */
    private lateinit var directionsArgs: SchedulesDirectionsArgs

    @Inject
    lateinit var tracker: SchedulesTracker

    /**
     * Receives the bookmark event that addFavoriteAndTrack sends.
     */
    @Inject
    lateinit var transitTracker: TransitTracker

    /**
     * Scoped to this fragment by viewModels; only addToFavorite is called on it here.
     */
    private val viewModel by viewModels<SchedulesDirectionsViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Rethrows with a message naming the expected interface and keeps the first exception as
        // its cause. A host that does not implement the interface therefore fails at attach time,
        // not on the first tap.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "L'activité parente n'implémente pas '${InteractionListener::class.java}'",
            ).initCause(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment created without newInstance has no such argument and fails here with
        // IllegalStateException, before any view is built.
        directionsArgs = arguments?.getParcelable(DIRECTIONS_ARGUMENT_KEY)
            ?: throw IllegalStateException("SchedulesDirectionsArgs is required")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null, so no view, when the fragment has no context. Otherwise the whole sheet is
        // a single ActionsView built in code, with no layout file.
        return context?.let { itContext ->
            ActionsView(itContext).apply {
                setTitle(R.string.schedules_line_in_the_direction_of)
                setTitleAttributes(
                    textColor = context.getThemeColorCompat(android.R.attr.textColorHint),
                    textSize = context.resources.getDimension(R.dimen.text_size_xsmall),
                    textStyle = Gravity.NO_GRAVITY,
                )

                // Adds one action per direction, in list order; an empty list gives a sheet with
                // only its title. Each click handler captures its own direction, so a line with
                // two directions gives two rows that each pass their own direction to
                // onDirectionSelected.
                directionsArgs.transitDirections.forEach { direction ->
                    addAction(
                        ActionsView.ActionItem.TextActionItem(
                            iconId = R.drawable.ic_arrow_direction,
                            text = direction.labels.displayName,
                            contentDescription = direction.labels.accessibilityName,
                        ),
                    ) { onDirectionSelected(direction) }
                }
            }
        }
    }

    /**
     * Déclenchée quand l'utilisateur est sur le point d'être redirigé vers les détails en fonction
     * de la direction sélectionnée.
     */
    private fun onDirectionSelected(selectedDirection: TransitDirection) = with(directionsArgs.navFlowType) {
        // The when covers both flow types. ADD_FAVORITE saves the tapped direction's id as a
        // favourite; VIEW_ALL_LINES opens details for that direction and its poiId.
        when (this) {
            SchedulesLineNavFlowType.ADD_FAVORITE -> addFavoriteAndTrack(
                transitId = selectedDirection.id,
                displayName = selectedDirection.labels.displayName,
            )

            SchedulesLineNavFlowType.VIEW_ALL_LINES -> openTransitDetails(selectedDirection.id, selectedDirection.poiId)
        }

        // Runs after either branch, so the sheet closes only after the host has been notified.
        dismiss()
    }

    /**
     * Déclenchée pour ouvrir les détails d'un arrêt.
     */
    private fun openTransitDetails(directionId: String, poiId: String) {
        val flowExtras = TransitExtras(directionId, poiId)
        parentActivity.onOpenTransitDetails(extras = flowExtras)
    }

    /**
     * Déclenchée pour ajouter la ligne aux favoris et envoyer un événement analytique.
     */
    private fun addFavoriteAndTrack(transitId: String, displayName: String) {
        // The view model saves the favourite first. The event is then tracked with the line id and
        // mode from the arguments plus the tapped direction, and the host is told last.
        // BookmarkFlow.FUNNEL is sent for every favourite added from this sheet.
        viewModel.addToFavorite(transitId)
        transitTracker.trackAddBookmark(
            BookmarkFlow.FUNNEL,
            directionsArgs.lineId,
            directionsArgs.lineMode,
            transitId,
            displayName,
        )
        parentActivity.onFavoriteAdded()
    }

    companion object {
        private const val DIRECTIONS_ARGUMENT_KEY = "ARGUMENT_DIRECTIONS"

        /**
         * Within this file, this is the only place that fills DIRECTIONS_ARGUMENT_KEY. The args go
         * into the bundle as a Parcelable, so the framework restores them when the fragment is
         * recreated.
         */
        fun newInstance(
            directionsArgs: SchedulesDirectionsArgs,
        ) = SchedulesDirectionsBottomSheetFragment().apply {
            arguments = bundleOf(
                DIRECTIONS_ARGUMENT_KEY to directionsArgs,
            )
        }
    }
}
