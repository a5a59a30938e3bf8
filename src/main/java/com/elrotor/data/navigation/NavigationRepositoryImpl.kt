/*
 * Turns callbacks from a navigation session into domain-level flows. Session callbacks arrive
 * through one listeners object and write into a single MutableStateFlow of NavigationState. Each
 * public getter returns a flow mapped from that state, deduplicated and shared on a
 * Main-dispatcher scope. Voice instructions and off-route locations go through separate
 * SingleEvent holders instead of the state. startNavigation replaces the whole state before
 * starting a session, while updateRoute and restartRealNavigation reuse the stored state.
 */
package com.elrotor.data.navigation

import android.content.Context
import android.os.Looper
import com.elrotor.data.navigation.mapper.DirectionsRouteMapper
import com.elrotor.data.navigation.mapper.EstimatedArrivalMapper
import com.elrotor.data.navigation.mapper.LocationDomainMapper
import com.elrotor.data.navigation.mapper.NavigationRouteMapper
import com.elrotor.data.navigation.mapper.NextInstructionMapper
import com.elrotor.data.navigation.mapper.SpeedMapper
import com.elrotor.data.navigation.mapper.VoiceInstructionMapper
import com.elrotor.data.navigation.model.NavigationState
import com.elrotor.data.navigation.session.NavigationListeners
import com.elrotor.data.navigation.session.NavigationSessionManager
import com.elrotor.domain.common.SingleEvent
import com.elrotor.domain.estimatedarrival.model.EstimatedArrivalInfos
import com.elrotor.domain.instruction.model.InstructionDomain
import com.elrotor.domain.navigation.NavigationRepository
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.nextinstruction.model.NextInstructionDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.route.model.RouteRequestDomain
import com.elrotor.domain.speedometer.model.SpeedDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.maplibre.navigation.core.location.Location
import org.maplibre.navigation.core.milestone.Milestone
import org.maplibre.navigation.core.milestone.VoiceInstructionMilestone
import org.maplibre.navigation.core.routeprogress.RouteProgress

class NavigationRepositoryImpl(
    private val navigationSessionManager: NavigationSessionManager,
    private val directionsRouteMapper: DirectionsRouteMapper,
    private val estimatedArrivalMapper: EstimatedArrivalMapper,
    private val nextInstructionMapper: NextInstructionMapper,
    private val voiceInstructionMapper: VoiceInstructionMapper,
    private val navigationRouteMapper: NavigationRouteMapper,
    private val locationDomainMapper: LocationDomainMapper,
    private val speedMapper: SpeedMapper,
    private val context: Context,
) : NavigationRepository {

    /**
     * With a SupervisorJob, a failing sharing coroutine in this scope does not cancel the other
     * shared flows.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * This looper is passed to every session start, both the fresh start and the restart.
     */
    private val mainLooper: Looper = Looper.getMainLooper()

    /**
     * This is the only state the derived flows read. Every update goes through update, so
     * concurrent writes merge atomically instead of overwriting each other.
     */
    private val stateFlow = MutableStateFlow(NavigationState())

    /**
     * The same chain is used by each shared flow below. States for which the mapper gives null are
     * dropped, and equal consecutive values are suppressed. stateIn caches the latest value for
     * new subscribers. Its null seed is hidden by filterNotNull. The upstream keeps running for
     * 5,000 ms after the last subscriber leaves, so a brief resubscribe does not restart it.
     */
    private val speedFlow: Flow<SpeedDomain> = stateFlow
        .mapNotNull { speedMapper.map(it) }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)
        .filterNotNull()

    private val estimateArrivalFlow: Flow<EstimatedArrivalInfos> = stateFlow
        .mapNotNull { estimatedArrivalMapper.map(it) }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)
        .filterNotNull()

    /**
     * Unlike the flows around it, this one uses map rather than mapNotNull. If the mapper returns
     * null, that null replaces the cached instruction, so late subscribers do not get a stale one.
     */
    private val nextInstructionFlow: Flow<NextInstructionDomain> = stateFlow
        .map { nextInstructionMapper.map(it) }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)
        .filterNotNull()


    private val routeFlow: Flow<RouteDomain> = stateFlow
        .mapNotNull { it.route }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)
        .filterNotNull()

    private val routeRequestFlow: Flow<RouteRequestDomain> = stateFlow
        .mapNotNull { it.routeRequest }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)
        .filterNotNull()

    /**
     * Each milestone is wrapped in a new SingleEvent. Readers use contentIfNotHandled, and an
     * emission is dropped whenever that yields null.
     */
    private val voiceInstructionEvent = MutableStateFlow<SingleEvent<VoiceInstructionMilestone>?>(null)

    /**
     * This flow is not shared through stateIn, so every collector reads the event holder directly.
     * The mapper receives stateFlow.value as it is at collection time, not a snapshot taken when
     * the milestone fired.
     */
    private val voiceInstructionFlow: Flow<InstructionDomain> = voiceInstructionEvent
        .filterNotNull()
        .mapNotNull { it.contentIfNotHandled?.let { voiceInstruction ->
            voiceInstructionMapper.map(voiceInstruction, stateFlow.value)
        } }

    /**
     * runningFold feeds the previously mapped route back into the mapper for each new state,
     * starting from null. The simulation flag is read from the session manager, not from
     * NavigationState.
     */
    private val navigationRouteFlow: Flow<NavigationRoute> =
        stateFlow.runningFold<NavigationState, NavigationRoute?>(null) { previousNavigationRoute, navigationState ->
            navigationRouteMapper.map(
                navigationState,
                previousNavigationRoute,
                navigationSessionManager.isSimulationDebugSession
            )
        }.distinctUntilChanged()
            .stateIn(scope, SharingStarted.WhileSubscribed(5_000), null)
            .filterNotNull()

    /**
     * Off-route locations use the same one-shot pattern as voice instructions.
     */
    private val userLocationOffRouteEvent = MutableStateFlow<SingleEvent<Location>?>(null)

    private val userLocationOffRouteFlow: Flow<LocationDomain> = userLocationOffRouteEvent
        .filterNotNull()
        .mapNotNull { it.contentIfNotHandled?.let { locationDomainMapper.map(it) } }

    private fun updateOffRouteState(isOffRoute: Boolean) {
        // Only the off-route flag changes here; the route, request, location and progress are
        // kept.
        stateFlow.update { current ->
            current.copy(isOffRoute = isOffRoute)
        }
    }

    /**
     * Location and progress are replaced in one update, so mappers never see a location from one
     * callback paired with progress from another.
     */
    private fun onLocationUpdated(location: Location, routeProgress: RouteProgress) {
        navigationSessionManager.updateLastKnownLocation(location)
        stateFlow.update { current ->
            current.copy(userLocation = location, routeProgress = routeProgress)
        }
    }

    /**
     * This single listeners object is handed to every session. Milestones other than
     * VoiceInstructionMilestone are ignored.
     */
    private val listeners = NavigationListeners(
        onOffRouteStateChanged = { offRoute ->
            updateOffRouteState(offRoute)
        },
        onLocationUpdated = { location, routeProgress ->
            onLocationUpdated(location, routeProgress)
        },
        onMilestoneReached = { routeProgress, _, milestone ->
            if (milestone is VoiceInstructionMilestone) {
                voiceInstructionEvent.update { SingleEvent(milestone) }
            }
        },
        onUserOffRoute = { userLocationOffRoute ->
            userLocationOffRouteEvent.update { SingleEvent(userLocationOffRoute) }
        },
    )

    override fun getEstimateArrival(): Flow<EstimatedArrivalInfos> = estimateArrivalFlow

    override fun getNavigationRoute(): Flow<NavigationRoute> = navigationRouteFlow

    override fun getNextInstruction(): Flow<NextInstructionDomain> = nextInstructionFlow

    override fun getRoute(): Flow<RouteDomain> = routeFlow

    override fun getRouteRequest(): Flow<RouteRequestDomain> = routeRequestFlow

    override fun getSpeed(): Flow<SpeedDomain> = speedFlow

    override fun getUserLocationOffRoute(): Flow<LocationDomain> = userLocationOffRouteFlow

    override fun getVoiceInstruction(): Flow<InstructionDomain> = voiceInstructionFlow

    override fun restartRealNavigation() {
        // Without a stored route this does nothing. The existing state, including location and
        // progress, is kept across the restart.
        val route = stateFlow.value.route
            ?: return
        val directionRoute = directionsRouteMapper.map(route)
        navigationSessionManager.stopSession()
        navigationSessionManager.startRealSession(context, listeners, mainLooper, directionRoute)
    }

    override fun startNavigation(routeRequest: RouteRequestDomain, route: RouteDomain, isSimulation: Boolean) {
        // The previous session is stopped before the state is replaced.
        stopNavigation()
        val directionRoute = directionsRouteMapper.map(route)
        stateFlow.update {
            // The state is rebuilt from scratch, which clears any earlier location, progress and
            // off-route flag.
            NavigationState(
                routeRequest = routeRequest,
                route = route,
                isSimulationDebugSession = isSimulation,
            )
        }
        navigationSessionManager.startRealSession(context, listeners, mainLooper, directionRoute)
    }

    override fun stopNavigation() {
        navigationSessionManager.stopSession()
    }

    override fun updateRoute(routeRequest: RouteRequestDomain, route: RouteDomain) {
        // The route is mapped before the state update, so an exception here leaves both the state
        // and the session unchanged.
        val directionRoute = directionsRouteMapper.map(route)
        // The route is swapped in the state before the session receives it, and the location and
        // progress are kept.
        stateFlow.update { current ->
            current.copy(routeRequest = routeRequest, route = route)
        }
        navigationSessionManager.updateRoute(directionRoute)
    }
}
