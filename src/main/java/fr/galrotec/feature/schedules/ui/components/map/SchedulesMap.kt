package fr.galrotec.feature.schedules.ui.components.map

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.sdk.api.model.CameraAnimationCallback
import fr.galrotec.library.map.viewmodel.MapViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Composant pour afficher la carte des horaires.
 *
 * @param mapProviderRepository Fournisseur du Fragment de carte
 * @param schedulesMapPaddingState État du padding bas de la carte
 * @param mapViewModel ViewModel pour la gestion de la carte
 * @param mapPoisViewModel ViewModel pour la gestion des POIs
 */
@Composable
fun SchedulesMap(
    mapProviderRepository: MapProviderRepository,
    schedulesMapPaddingState: MutableStateFlow<Int>,
    mapViewModel: MapViewModel = hiltViewModel(),
    mapPoisViewModel: MapPoisViewModel = hiltViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read as Compose state so the effect keyed on it reruns on every lifecycle transition.
    val lifecycleState = lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    // Filtres des POIs (valeurs par défaut)
    val filtersState = remember {
        mutableStateOf<MapPoisConfig>(MapPoisConfig.Filters())
    }

    // Faux pendant une animation de caméra, vrai sinon
    val visibilityState = rememberSaveable { mutableStateOf(true) }
    val cameraCallback = object : CameraAnimationCallback() {
        override fun onStart() {
            // While the camera animates, padding updates are ignored.
            visibilityState.value = false
        }

        override fun onComplete() {
            visibilityState.value = true
        }
    }

    val schedulesMapFragmentObserver =
        SchedulesMapObserver(mapViewModel, mapPoisViewModel, cameraCallback)

    // Gérer l'affichage de la vue Android de la carte
    SchedulesMapView(
        mapProviderRepository = mapProviderRepository,
        mapViewModel = mapViewModel
    )

    // Gérer le cycle de vie de la carte
    val lifecycle = lifecycleOwner.lifecycle
    // Keyed only on the lifecycle, so both observers are registered once per lifecycle and removed
    // when leaving composition.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(schedulesMapFragmentObserver)
        lifecycle.addObserver(mapPoisViewModel)
        onDispose {
            lifecycle.removeObserver(schedulesMapFragmentObserver)
            lifecycle.removeObserver(mapPoisViewModel)
        }
    }

    // Mettre à jour les filtres quand le lifecycle est resumed
    LaunchedEffect(lifecycleState.value) {
        // Filters are pushed again each time the screen reaches RESUMED, including on return from
        // the background.
        if (lifecycleState.value == Lifecycle.State.RESUMED) {
            mapPoisViewModel.setConfig(filtersState.value)
        }
    }

    // Écouter les changements de padding
    LaunchedEffect(visibilityState.value) {
        // When the visibility changes, this effect restarts and the StateFlow replays its current
        // value. The last padding sent during an animation is therefore applied once the animation
        // completes.
        schedulesMapPaddingState.collectLatest {
            if (visibilityState.value) {
                mapViewModel.setPaddingBottom(it)
            }
        }
    }
}

/**
 * Composant pour afficher l'élément Android de la carte.
 *
 * Gère l'affichage du Fragment Android de la carte.
 */
@Composable
private fun SchedulesMapView(
    mapProviderRepository: MapProviderRepository,
    mapViewModel: MapViewModel
) {
    val localView = LocalView.current
    val fragmentManager = remember(localView) {
        FragmentManager.findFragmentManager(
            localView
        )
    }
    // The id is remembered so that every recomposition looks up the same container.
    // findFragmentById depends on this.
    val fragmentContainerViewId = remember { View.generateViewId() }
    val fragment = remember { mapProviderRepository.createMapFragment(mapViewModel) }

    // Créer et gérer la vue Android de la carte
    AndroidView(
        factory = { context ->
            FragmentContainerView(
                context
            ).apply {
                id = fragmentContainerViewId
            }
        },
        modifier = Modifier.fillMaxSize()
    ) { _ ->
        if (fragmentManager.findFragmentById(fragmentContainerViewId) == null) {
            // The update block runs again on each recomposition, so the fragment is placed only
            // when the container does not already hold one.
            fragmentManager.beginTransaction()
                .replace(fragmentContainerViewId, fragment)
                .commit()
        }
    }

    // Nettoyer le Fragment quand le composable se détruit
    DisposableEffect(fragment) {
        onDispose {
            // Committing after the state has been saved throws IllegalStateException, so the
            // removal is skipped once the host has saved its state.
            if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
    }
}
