/*
 * Runs the QR scanning flow: it requests the camera permission, shows a live CameraX viewfinder
 * under a dimmed overlay with a cleared scan window, and reacts to authentication results. The
 * file-wide opt-in covers accompanist's experimental permission API. QRScannerScreen owns the
 * permission launcher and the error dialog. It forwards permission results and camera binding to
 * QRScannerViewModel as UiActions, and collects its UiEvents to navigate home or show the dialog.
 * QRScannerContent picks one of four layouts from the state's permission fields.
 * CameraPreviewContent sends OnBindToCamera on entry and shows the viewfinder only while the state
 * holds a SurfaceRequest.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package fr.galrotec.feature.smartalert.ui.dashboard

import android.Manifest
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.annotation.StringRes
import androidx.camera.compose.CameraXViewfinder
import androidx.camera.core.SurfaceRequest
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.rememberPermissionState
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toAnnotatedString
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.dialog.MessageDialog
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.QRScannerUiState
import fr.galrotec.feature.smartalert.viewmodel.QRScannerViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

/**
 * White 24dp close icon with a localized accessible label, exposed to the module through
 * closeIconLambda.
 */
@Composable
private fun closeIcon() = Icon(
    painter = painterResource(R.drawable.design_ic_clear),
    contentDescription = stringResource(R.string.common_close),
    tint = Color.White,
    modifier = Modifier.size(24.dp)
)

internal val closeIconLambda: @Composable () -> Unit = { closeIcon() }

/**
 * The host must be a ComponentActivity. A null activity fails checkNotNull with
 * IllegalStateException, and an activity of another type fails the cast. The activity is needed
 * for the rationale query in the permission callback.
 */
@Composable
fun QRScannerScreen(
    navigateBack: () -> Unit,
    navigateToSettings: () -> Unit,
    navigateToSmartAlertHome: () -> Unit,
    viewModel: QRScannerViewModel = hiltViewModel(),
) {
    val activity = checkNotNull(LocalActivity.current as ComponentActivity?) { "LocalActivity.current is not an Activity" }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Android's shouldShowRequestPermissionRationale returns false both before the first request
    // and after the user has chosen not to be asked again. The rationale flag alone therefore
    // cannot mark a permanent denial.
    val cameraPermissionState =
        rememberPermissionState(permission = Manifest.permission.CAMERA) { isGranted ->
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CAMERA,
            )
            // A null isCameraPermissionGranted, the state in which QRScannerContent launches the
            // request, is never counted as permanent. Example: a denial with no rationale and a
            // prior value of false gives permanentlyDenied true; the same answer with a prior null
            // gives false.
            val permanentlyDenied = !shouldShowRationale
                && !isGranted
                && uiState.isCameraPermissionGranted != null

            viewModel.processAction(QRScannerViewModel.UiAction.OnPermissionChange(isGranted, permanentlyDenied))
        }

    // Dialog visibility lives in local remembered state. The failure event sets it and the OK
    // button clears it; it is not kept across activity recreation.
    var showAuthenticationError by remember { mutableStateOf(false) }
    if (showAuthenticationError) {
        // Only a positive button is configured. Pressing it hides the dialog and sends
        // OnAuthenticationErrorOK to the view model.
        MessageDialog(
            titleRes = R.string.smartalert_dashboard_qr_scan_error_title,
            message = stringResource(R.string.smartalert_dashboard_qr_scan_error_desc).toAnnotatedString(),
            positiveButtonRes = R.string.common_ok,
            cancelButtonRes = null,
            onPositiveButtonClick = {
                showAuthenticationError = false
                viewModel.processAction(QRScannerViewModel.UiAction.OnAuthenticationErrorOK)
            },
            onCancelClick = { },
        )
    }

    // Collected once for the screen's time in composition: success navigates to the Smart Alert
    // home, and failure raises the error dialog.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collectLatest { uiEvent ->
            when (uiEvent) {
                QRScannerViewModel.UiEvent.OnAuthenticationSuccess -> navigateToSmartAlertHome()
                QRScannerViewModel.UiEvent.OnAuthenticationFailure -> {
                    showAuthenticationError = true
                }
            }
        }
    }

    // The content receives only callbacks. Permission requests go through the accompanist
    // launcher, and binding calls become OnBindToCamera actions carrying the context and lifecycle
    // owner.
    QRScannerContent(
        uiState = uiState,
        onNavigateBack = navigateBack,
        onRequestPermission = { cameraPermissionState.launchPermissionRequest() },
        onBindToCamera = { context, owner ->
            viewModel.processAction(
                QRScannerViewModel.UiAction.OnBindToCamera(context, owner),
            )
        },
        onNavigateToSettings = navigateToSettings,
    )
}

@Composable
private fun QRScannerContent(
    uiState: QRScannerUiState,
    onNavigateBack: () -> Unit,
    onRequestPermission: () -> Unit,
    onBindToCamera: (Context, LifecycleOwner) -> Unit,
    onNavigateToSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Branch order matters: a granted permission is checked before the permanent-denial flag, so a
    // true grant always shows the preview. Null asks for permission. False with the flag set sends
    // the user to settings. False without the flag shows the rationale, whose button asks again.
    when {
        uiState.isCameraPermissionGranted == null -> {
            // Keyed on Unit, so the request launches once while this branch stays composed, not on
            // every recomposition. Nothing is drawn until an answer changes the state.
            LaunchedEffect(Unit) {
                onRequestPermission()
            }
        }

        uiState.isCameraPermissionGranted == true -> {
            CameraPreviewContent(
                surfaceRequest = uiState.surfaceRequest,
                onNavigateBack = onNavigateBack,
                bindToCamera = onBindToCamera,
                modifier = modifier,
            )
        }

        uiState.isCameraPermissionPermanentlyDenied -> {
            QRScannerPermissionError(
                descriptionRes = R.string.smartalert_dashboard_qr_settings_desc,
                buttonTextRes = R.string.smartalert_dashboard_qr_settings_btn,
                onNavigateBack = onNavigateBack,
                onButtonClick = onNavigateToSettings,
                modifier = modifier,
            )
        }

        else -> {
            QRScannerPermissionError(
                descriptionRes = R.string.smartalert_dashboard_qr_rationale_desc,
                buttonTextRes = R.string.smartalert_dashboard_qr_rationale_btn,
                onNavigateBack = onNavigateBack,
                onButtonClick = { onRequestPermission() },
                modifier = modifier,
            )
        }
    }
}

/**
 * Binding uses the application context and the current lifecycle owner. The LaunchedEffect key
 * runs the binding again if the owner changes.
 */
@Composable
private fun CameraPreviewContent(
    surfaceRequest: SurfaceRequest?,
    onNavigateBack: () -> Unit,
    bindToCamera: (appContext: Context, lifecycleOwner: LifecycleOwner) -> Unit,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    val context = LocalContext.current

    LaunchedEffect(lifecycleOwner) {
        bindToCamera(context.applicationContext, lifecycleOwner)
    }

    // Layers from bottom to top: viewfinder, dimmed overlay, then the top bar, scan illustration
    // and instruction text. Without a SurfaceRequest, the overlay and text still draw over the
    // box's empty background.
    Box(modifier = modifier.fillMaxSize()) {
        surfaceRequest?.let {
            CameraXViewfinder(
                surfaceRequest = it,
                modifier = Modifier.fillMaxSize(),
            )
        }

        QRScannerForeground()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            QRScannerTopBar(onNavigateBack)

            Image(
                painter = painterResource(R.drawable.img_qr_code_scan),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
            )

            Text(
                text = stringResource(R.string.smartalert_dashboard_qr_scan_desc),
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.spacing.u4)
                    .padding(top = MaterialTheme.spacing.u1_5),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Back button and white screen title, shared by the camera layout and both permission error
 * layouts.
 */
@Composable
private fun QRScannerTopBar(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onNavigateBack) {
            Icon(
                painter = painterResource(R.drawable.ic_flat_arrows_arrow_left),
                contentDescription = null,
                tint = Color.White,
            )
        }

        Text(
            text = stringResource(R.string.smartalert_dashboard_title),
            color = Color.White,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/**
 * The frame drawable's intrinsic size drives both the frame and the cut-out. The 4dp reduction
 * pairs with the 2dp inset in drawDimmedOverlay, leaving a 2dp margin on every side. At density 2,
 * a 240×240 px frame gives a 232×232 px cut-out starting 4 px in.
 */
@Composable
private fun QRScannerForeground(modifier: Modifier = Modifier) {
    val vectorPainter = rememberVectorPainter(
        ImageVector.vectorResource(R.drawable.qr_code_zone),
    )

    val density = LocalDensity.current
    val size = vectorPainter.intrinsicSize
    // Cut-out is 4dp smaller than the frame drawable in each dimension
    val sizeModifier = with(density) {
        size.copy(
            width = size.width - 4.dp.toPx(),
            height = size.height - 4.dp.toPx(),
        )
    }

    Box(modifier = modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawDimmedOverlay(vectorPainter, sizeModifier)
        }
    }
}

/**
 * Shared by both denial cases; only the two texts and the button action differ between them.
 */
@Composable
private fun QRScannerPermissionError(
    @StringRes descriptionRes: Int,
    @StringRes buttonTextRes: Int,
    onNavigateBack: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Full-screen black column holding the top bar, a centred message and one secondary button,
    // spaced u4 apart, with an extra u6 above the message.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u4),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        QRScannerTopBar(onNavigateBack)

        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier
                .padding(top = MaterialTheme.spacing.u6)
                .padding(horizontal = MaterialTheme.spacing.u2),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        RssButton(
            RssButtonUiModel(
                content = RssButtonContentUiModel.TextOnly(TextContent.TextResource(buttonTextRes)),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = onButtonClick,
            ),
        )
    }
}

/**
 * Step order matters. The whole canvas is first dimmed with 50% black. A rounded rectangle is then
 * cleared out of that dim with BlendMode.Clear. The frame is drawn last so the clear cannot erase
 * it.
 */
private fun DrawScope.drawDimmedOverlay(
    vectorPainter: VectorPainter,
    sizeModifier: Size,
) {
    drawRect(
        color = Color.Black.copy(alpha = 0.5f),
        size = size,
    )

    // Centres the frame horizontally: a 1080 px wide canvas and a 240 px frame give left 420. Top
    // is 1.5 times the frame height, so a 240 px frame starts 360 px down whatever the canvas
    // height.
    val left = (size.width - vectorPainter.intrinsicSize.width) / 2
    val offsetSize = vectorPainter.intrinsicSize.height * 1.5f

    translate(
        left = left,
        top = offsetSize,
    ) {
        with(vectorPainter) {
            translate(
                left = 2.dp.toPx(),
                top = 2.dp.toPx(),
            ) {
                // CornerRadius(16f) is measured in pixels, so the corners look smaller in dp on
                // denser screens. BlendMode.Clear sets the covered pixels of this Canvas to
                // transparent.
                drawRoundRect(
                    color = Color.Transparent,
                    size = sizeModifier,
                    cornerRadius = CornerRadius(16f),
                    blendMode = BlendMode.Clear,
                )
            }

            // Draws the frame at its intrinsic size from the outer translated origin, outside the
            // 2dp inner translate, so it surrounds the cut-out with equal margins.
            draw(size = intrinsicSize)
        }
    }
}

// region PREVIEWS

@Preview
@Composable
private fun QRScannerScreenPreview(
    @PreviewParameter(QRScannerUiStatePreviewProvider::class)
    state: QRScannerUiState,
) = RatpTheme {
    // Draws the content with no-op callbacks for each state supplied by the preview parameter
    // provider.
    QRScannerContent(
        uiState = state,
        onNavigateBack = { },
        onRequestPermission = { },
        onBindToCamera = { _, _ -> },
        onNavigateToSettings = { },
    )
}

// endregion
