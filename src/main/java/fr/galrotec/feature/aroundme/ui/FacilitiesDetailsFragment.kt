/*
 * Hosts a Compose screen that lists two sections of facilities, services and then businesses,
 * under a top bar titled with the state's display name. The extras are packed into the fragment
 * arguments by newInstance and read back in onCreateView, which fails if they are absent. That
 * read must finish before composition starts, because FacilitiesDetailsScreen passes extras to the
 * view model's loadFacilities once. The screen then renders whatever the uiState flow emits.
 * FacilitiesList draws each section as a header with its top corners rounded, followed by rows
 * with dividers between them and the bottom corners of the last row rounded, so each section reads
 * as one card.
 */
package fr.galrotec.feature.aroundme.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.components.RssTopBarTheme
import fr.galrotec.designcompose.components.rssTopBarColor
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.bottom
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.theme.top
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.FacilitiesDetailsExtra
import fr.galrotec.feature.aroundme.viewmodel.FacilitiesDetailsViewModel
import fr.galrotec.library.schedules.home.ui.SchedulesItemUiModel.Facility

/**
 * Marks the fragment as a Hilt entry point so that viewModels() can supply the injected
 * FacilitiesDetailsViewModel.
 */
@AndroidEntryPoint
class FacilitiesDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView before setContent; as a lateinit property, any read before that
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var extras: FacilitiesDetailsExtra

    /**
     * Scoped to this fragment, so the same view model instance and its uiState outlive
     * configuration changes that recreate the view.
     */
    private val viewModel: FacilitiesDetailsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Fails fast when the fragment is created without newInstance, for example with the bare
        // constructor, since no bundle key then exists.
        extras = arguments?.getParcelable(ARG_FACILITIES_EXTRAS)
            ?: throw IllegalArgumentException("No Facilities details extras")
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment, so a fragment kept on the back stack releases its composition
            // when its view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RatpTheme {
                    FacilitiesDetailsScreen(viewModel)
                }
            }
        }
    }

    @Composable
    fun FacilitiesDetailsScreen(viewModel: FacilitiesDetailsViewModel) {
        // Collects only while the lifecycle is at least STARTED and triggers a recomposition on
        // every new state emitted by the view model.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        // The constant Unit key runs this once per entry into the composition, so recompositions
        // do not reload, but a recreated view starts a new composition and calls loadFacilities
        // again.
        LaunchedEffect(Unit) {
            viewModel.loadFacilities(extras)
        }

        return FacilitiesDetailsContent(state)
    }

    @Composable
    fun FacilitiesDetailsContent(state: FacilitiesDetailsViewModel.FacilitiesDetailsUiState) {
        // Only the result state draws anything; any other state leaves the screen empty.
        when (state) {
            is FacilitiesDetailsViewModel.FacilitiesDetailsUiState.FacilitiesDetailsResult -> {
                // The inner padding reported by the Scaffold is passed to the list so that the
                // first header starts below the top bar instead of under it.
                Scaffold(
                    topBar = { FacilitiesAppBar(displayName = state.displayName) },
                    containerColor = MaterialTheme.colorScheme.primary
                ) { innerPadding ->
                    FacilitiesList(state, modifier = Modifier.padding(innerPadding))
                }
            }
        }
    }

    /**
     * Builds a sample result with two services and three business categories and renders it
     * through FacilitiesDetailsContent, bypassing the view model and extras entirely.
     */
    @Preview
    @Composable
    fun FacilitiesDetailsScreenPreview() {
        val result = FacilitiesDetailsViewModel.FacilitiesDetailsUiState.FacilitiesDetailsResult(
            displayName = "Porte de Clichy",
            listOf(
                Facility.FacilityService(
                    iconResId = R.drawable.schedules_facility_ratp_agency,
                    name = "Agence Transitia",
                    address = "Souscrivez à tous vos forfaits Navigo, effectuez vos démarches de SAV, ou déclarez un objet perdu sur notre réseau.",
                    information = "«Le Club Transitia» / RER A niveau -2 / Paris 12e"
                ),
                Facility.FacilityService(
                    iconResId = R.drawable.schedules_facility_ratp_toilet,
                    name = "Toilettes",
                    address = "En entrant par la sortie 3 Avenue Hoche,\u2028dans le couloir menant vers la sortie 2 Avenue\u2028de Friedland",
                    information = "Gratuit  |  Toilettes accessibles"
                )
            ),
            listOf(
                Facility.FacilityBusiness(
                    iconResId = R.drawable.schedules_facility_business_food,
                    title = "Alimentation",
                    count = 5
                ),
                Facility.FacilityBusiness(
                    iconResId = R.drawable.schedules_facility_business_mode,
                    title = "Mode - Accessoires",
                    count = 3
                ),
                Facility.FacilityBusiness(
                    iconResId = R.drawable.schedules_facility_business_medical,
                    title = "Médical",
                    count = 1
                )
            )
        )
        RatpTheme {
            FacilitiesDetailsContent(result)
        }
    }

    @Composable
    fun FacilitiesList(
        state: FacilitiesDetailsViewModel.FacilitiesDetailsUiState.FacilitiesDetailsResult,
        modifier: Modifier = Modifier,
    ) {
        // Example: with two services, lastIndex is 1, so row 0 gets a divider below it and row 1
        // gets its bottom corners clipped without a divider. With an empty list, lastIndex is -1,
        // no rows are emitted, and the header stands alone with only its top corners rounded.
        LazyColumn(
            content = {
                item { FacilityHeader(titleRes = R.string.facilities_details_services_title) }
                itemsIndexed(state.services) { index, service ->
                    val isLast = index == state.services.lastIndex
                    FacilityServiceItem(service = service, modifier = Modifier.clipCorners(isLast))
                    if (!isLast) FacilityListDivider()
                }
                item { FacilityHeader(titleRes = R.string.facilities_details_businesses_title) }
                itemsIndexed(state.businesses) { index, business ->
                    val isLast = index == state.businesses.lastIndex
                    FacilityBusinessItem(business = business, modifier = Modifier.clipCorners(isLast))
                    if (!isLast) FacilityListDivider()
                }
            },
            modifier =
                modifier
                    .padding(horizontal = MaterialTheme.spacing.s)
                    .fillMaxWidth(),
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FacilitiesAppBar(displayName: String) {
        // The back arrow goes through the activity's onBackPressedDispatcher, so registered back
        // callbacks and the default fragment pop behave as they do for the system back gesture.
        TopAppBar(
            title = { Text(text = displayName) },
            navigationIcon = {
                IconButton(onClick = { requireActivity().onBackPressedDispatcher.onBackPressed() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = rssTopBarColor(theme = RssTopBarTheme.Primary),
        )
    }

    @Composable
    private fun FacilityHeader(
        @StringRes titleRes: Int,
        modifier: Modifier = Modifier,
    ) {
        // The clip comes before background so that the surface colour takes the rounded top shape,
        // matching the bottom clip applied to the section's last row.
        val title = stringResource(titleRes)
        Text(
            text = title,
            style = rssTypography.headlineLarge,
            color = MaterialTheme.colorScheme.onBackground,
            modifier =
                modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.extraSmall.top())
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(all = MaterialTheme.spacing.s),
        )
    }

    @Composable
    private fun FacilityListDivider() {
        // Background is applied before padding, so the surface colour spans the full row width
        // while the line itself is inset by spacing.s on each side, leaving no gap between the
        // surfaces of adjacent rows.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant,
            modifier =
                Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = MaterialTheme.spacing.s),
        )
    }

    @Composable
    private fun FacilityBusinessItem(
        business: Facility.FacilityBusiness,
        modifier: Modifier = Modifier,
    ) {
        val margin = MaterialTheme.spacing.s
        // Lays out one row with the icon pinned to the start, the count pinned to the end, and the
        // name filling the space between them, all three centred vertically.
        ConstraintLayout(
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(
                        vertical = MaterialTheme.spacing.xs,
                        horizontal = MaterialTheme.spacing.s,
                    ),
        ) {
            val (icon, name, total) = createRefs()
            Image(
                painter = painterResource(business.icon),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            )
            Text(
                text = business.name,
                modifier = Modifier.constrainAs(name) {
                    start.linkTo(icon.end, margin)
                    end.linkTo(total.start, margin)
                    centerVerticallyTo(parent)
                    // With fillToConstraints, the name takes exactly the width between icon and
                    // count, so a long name wraps instead of overlapping the count.
                    width = Dimension.fillToConstraints
                },
            )
            Text(
                text = business.total.toString(),
                modifier = Modifier.constrainAs(total) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            )
        }
    }

    @Composable
    private fun FacilityServiceItem(
        service: Facility.FacilityService,
        modifier: Modifier = Modifier,
    ) {
        val margin = MaterialTheme.spacing.s
        ConstraintLayout(
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(all = MaterialTheme.spacing.s),
        ) {
            // Places the icon at the top start and stacks name, address and information vertically
            // in a text column that starts one margin after the icon.
            val (icon, name, address, information) = createRefs()
            Image(
                painter = painterResource(service.serviceRes),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            )
            Text(
                text = service.name,
                modifier = Modifier.constrainAs(name) {
                    top.linkTo(parent.top)
                    start.linkTo(icon.end, margin)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            )
            Text(
                text = service.address,
                modifier = Modifier.constrainAs(address) {
                    // Each line below the name aligns its start to the name rather than to the
                    // icon, keeping the whole text column indented past the icon.
                    top.linkTo(name.bottom)
                    start.linkTo(name.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            )
            Text(
                text = service.information,
                modifier = Modifier.constrainAs(information) {
                    top.linkTo(address.bottom)
                    start.linkTo(name.start)
                    end.linkTo(parent.end)
                    // fillToConstraints keeps the information line within the space between the
                    // name's start and the parent's end, so long text wraps inside the row.
                    width = Dimension.fillToConstraints
                },
            )
        }
    }

    /**
     * Clips the bottom corners when [clipBottom] is true.
     */
    @Composable
    private fun Modifier.clipCorners(clipBottom: Boolean): Modifier {
        // Only the last row of a section is clipped here, and the header clips only its top, so
        // together they round the four corners of the section card.
        return if (clipBottom) {
            this.clip(MaterialTheme.shapes.extraSmall.bottom())
        } else {
            this
        }
    }

    companion object {
        /**
         * The same key is used both when writing the bundle in newInstance and when reading it in
         * onCreateView, so both sides stay in step.
         */
        private const val ARG_FACILITIES_EXTRAS = "arg_facilities_extras"

        /**
         * This is the only shown way to supply extras; bundleOf stores them as a Parcelable so
         * that getParcelable can read them back, and they are restored with the arguments when the
         * fragment is recreated.
         */
        fun newInstance(extras: FacilitiesDetailsExtra): FacilitiesDetailsFragment {
            return FacilitiesDetailsFragment().apply {
                arguments =
                    bundleOf(
                        ARG_FACILITIES_EXTRAS to extras
                    )
            }
        }
    }
}
