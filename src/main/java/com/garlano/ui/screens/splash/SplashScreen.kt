/*
 * Shows the splash screen: it observes the view model's state, asks for any permissions from
 * PermissionsHelper.permissions that are not yet granted, and then either starts navigation or
 * reports the denial to the view model. Dialog and loading visuals are driven only by the
 * collected SplashUiModel.
 */
package com.garlano.ui.screens.splash

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlano.designsystem.components.Loading
import com.garlano.designsystem.core.alertdialog.RssAlertDialog
import com.garlano.designsystemmodels.feature.SplashUiModel
import com.garlano.present.common.navigation.Screen
import com.garlano.present.feature.splash.SplashViewModel
import com.garlano.ui.common.PermissionsHelper
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SplashScreen(
    screen: Screen.Splash,
    modifier: Modifier = Modifier,
    viewModel: SplashViewModel = koinViewModel(),
) {
    // Collected with lifecycle awareness, so each new SplashUiModel recomposes the screen while it
    // is at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()

    val context = LocalContext.current

    //region Permissions
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissionsResult -> onPermissionsResult(viewModel, screen, permissionsResult) }

    // Holds the listed permissions that are still not granted, re-evaluated on every
    // recomposition.
    val grantedPermissions = PermissionsHelper.permissions.filter { permission ->
        ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
    }

    // Reruns whenever state.requestPermissions changes. With two listed permissions and one
    // already granted, the system prompt asks only for the missing one; with none missing it
    // navigates directly.
    LaunchedEffect(state.requestPermissions) {
        if (grantedPermissions.isEmpty()) {
            viewModel.startNavigation(screen)
        } else {
            permissionLauncher.launch(grantedPermissions.toTypedArray())
        }
    }
    //endregion

    //region DeniedPermissions error
    val alertDialogUiModel = state.rssAlertDialogUiModel

    // The dialog is shown only while the state carries a dialog model.
    if (alertDialogUiModel != null) {
        RssAlertDialog(alertDialogUiModel)
    }

    //endregion

    Scaffold(
        modifier = modifier,
        containerColor = Color.Transparent,
        content = { paddingValues -> SplashContent(state, paddingValues) },
    )
}

/**
 * Receives the launcher's map from each requested permission to whether it was granted.
 */
private fun onPermissionsResult(
    viewModel: SplashViewModel,
    screen: Screen.Splash,
    permissionsResult: Map<String, Boolean>,
) {
    // True only when no entry is false, so an empty map also counts as granted; {A=true, B=false}
    // yields false and calls errorPermissions.
    val isPermissionsGranted = !permissionsResult.values.any { result -> !result }

    if (isPermissionsGranted) {
        viewModel.startNavigation(screen)
    } else {
        viewModel.errorPermissions()
    }
}

@Composable
private fun SplashContent(
    state: SplashUiModel,
    paddingValues: PaddingValues,
) {
    // Applies the Scaffold's padding; the Box stays empty unless loading.
    Box(Modifier.padding(paddingValues)) {
        if (state.loading) {
            Loading(Modifier.fillMaxSize())
        }
    }
}
