/*
 * Keeps the map's camera, viewport, bottom padding and refresh marker in one MutableStateFlow,
 * which each update method replaces atomically with a modified copy. A shared stream of view
 * states is derived from it by passing every snapshot and the current screen size through
 * MapViewStateMapper. The route to draw is held separately as a SingleEvent, which can be read
 * directly or collected as a flow of routes not yet handled.
 */
package com.elrotor.data.map

import com.elrotor.data.map.mapper.MapViewStateMapper
import com.elrotor.data.navigation.mapper.MapRouteDomainMapper
import com.elrotor.domain.common.SingleEvent
import com.elrotor.domain.map.MapRepository
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapCameraState
import com.elrotor.domain.map.model.MapViewState
import com.elrotor.domain.map.model.MapViewportState
import com.elrotor.domain.route.model.MapRouteDomain
import com.elrotor.domain.route.model.RouteDomain
import com.elrotor.domain.system.SystemRepository
import kotlinx.coroutines.CompletableJob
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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

class MapRepositoryImpl(
    private val systemRepository: SystemRepository,
    private val mapViewStateMapper: MapViewStateMapper,
    private val mapRouteDomainMapper: MapRouteDomainMapper
) : MapRepository {

    private val job: CompletableJob = SupervisorJob()
    /**
     * Main-dispatcher scope that hosts the shared upstream of mapFlow.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * This must be declared before mapFlow, which reads it during construction. StateFlow skips
     * values equal to the current one, so an update that copies in identical fields emits nothing.
     */
    private val stateFlow = MutableStateFlow(MapState())
    override fun getMapCameraState(): MapCameraState = stateFlow.value.camera
    override fun getMapViewportState(): MapViewportState = stateFlow.value.viewport

    override fun getMapFlow(): Flow<MapViewState> = mapFlow

    /**
     * Screen size is read on each state emission, not at subscription. Null mapper results are
     * dropped, repeated equal view states are suppressed, and the upstream stays active for 5000
     * ms after the last collector leaves. The null seed of stateIn is filtered out, so collectors
     * see only mapped states.
     */
    private val mapFlow: Flow<MapViewState> = stateFlow.mapNotNull { state ->
        mapViewStateMapper.map(
            mapState = state,
            parentWidth = systemRepository.screenWidthPx,
            parentHeight = systemRepository.screenHeightPx,
            isLandscape = systemRepository.isLargeScreen
        )
    }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), null)
        .filterNotNull()

    /**
     *
     * Map Route
     *
     */

    private val routeEvent: MutableStateFlow<SingleEvent<MapRouteDomain>?> = MutableStateFlow(null)

    /**
     * A null route clears the event, so getMapRoute returns null and getMapRouteFlow emits nothing
     * new.
     */
    override fun updateMapRoute(route: RouteDomain?) {
        if (route == null) {
            routeEvent.update { null }
            return
        }

        val mapRouteDomain = mapRouteDomainMapper.map(route)
        routeEvent.update { SingleEvent(mapRouteDomain) }
    }

    override fun getMapRoute(): MapRouteDomain? = routeEvent.value?.content

    /**
     * Collectors receive only routes whose contentIfNotHandled is non-null; getMapRoute reads
     * content without that check.
     */
    override fun getMapRouteFlow(): Flow<MapRouteDomain> = routeEvent
        .filterNotNull()
        .map { it.contentIfNotHandled }
        .filterNotNull()

    /**
     *
     * Map Camera
     *
     */

    override fun updateMapCamera(camera: MapCameraState) {
        stateFlow.updateAndGet { state ->
            state.copy(camera = camera)
        }
    }

    override fun updateZoom(zoom: Double) {
        stateFlow.updateAndGet { state ->
            state.copy(camera = state.camera.copy(zoom = zoom))
        }
    }

    override fun updatePitch(pitch: Double) {
        stateFlow.updateAndGet { state ->
            state.copy(camera = state.camera.copy(pitch = pitch))
        }
    }

    override fun updateCamera(cameraType: CameraType) {
        stateFlow.updateAndGet { state ->
            state.copy(camera = state.camera.copy(cameraType = cameraType))
        }
    }

    override fun updateMapViewport(viewport: MapViewportState) {
        stateFlow.updateAndGet { state ->
            state.copy(viewport = viewport)
        }
    }

    override fun updateBottomPaddingHeight(bottomPaddingHeight: Float) {
        stateFlow.updateAndGet { state ->
            state.copy(bottomPaddingHeight = bottomPaddingHeight)
        }
    }

    /**
     * True only for the BoundingBox or Centered camera types; any other type counts as not
     * navigating.
     */
    override fun isUserNavigating(): Boolean {
        stateFlow.value.let { state ->
            return state.camera.cameraType is CameraType.BoundingBox
                    || state.camera.cameraType is CameraType.Centered
        }
    }

    override fun updateEnablePadding(paddingEnabled: Boolean) {
        stateFlow.updateAndGet { state ->
            state.copy(viewport = state.viewport.copy(paddingEnabled = paddingEnabled))
        }
    }

    /**
     * nanoTime yields a fresh refreshId, which makes the state unequal to the previous one. The
     * StateFlow then emits and the mapper reruns with the current screen dimensions.
     */
    override fun refreshMapState() {
        stateFlow.updateAndGet { state ->
            state.copy(refreshId = System.nanoTime())
        }
    }
}
