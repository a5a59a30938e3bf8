/*
 * Drives QRScannerViewModel through binding the camera, with PhoneCamera2 installed as the phone's
 * camera, and feeds the same QR payload frame after frame. It then checks that the session use
 * case received the payload exactly once. A coroutine on the main dispatcher serves the view
 * model's surface requests so the preview can run. The frame loop alternates main looper idling
 * with real sleeps, so both main-thread callbacks and background analysis can progress.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import fr.galrotec.domain.smartalert.usecases.SmartAlertAuthenticateDashboardSessionUseCase
import fr.galrotec.library.camera.PhoneCamera2
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's QR scanner: CameraX binds the phone's back camera, its analysis frames reach the
 * app's QR code analyzer, and the code read opens the dashboard session, once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardQRScanTest {

    @Test
    fun `the camera's frames of the site's QR code open its dashboard session once`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // ML Kit needs its context before a barcode scanner can be created.
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext())
        PhoneCamera2.install(app)
        val sessions = mutableListOf<String>()
        val model = QRScannerViewModel(object : SmartAlertAuthenticateDashboardSessionUseCase {
            // Records every payload the scanner opens a session with.
            override suspend fun invoke(param: String): Result<Unit> = Result.success(Unit).also { sessions += param }
        })
        val screen = object : LifecycleOwner {
            // A RESUMED lifecycle lets the camera use cases bound to it run.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // the screen's viewfinder gives the preview its surface
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch {
            // Each state carrying a surface request gets a Surface over a placeholder
            // SurfaceTexture; the result callback runs inline and is ignored.
            model.uiState.collect { state -> state.surfaceRequest?.provideSurface(Surface(SurfaceTexture(0)), Runnable::run) { } }
        }

        model.processAction(QRScannerViewModel.UiAction.OnBindToCamera(app, screen))
        // 100 rounds of a frame, 100 ms of looper time and 20 ms of real time. The single recorded
        // session shows that repeated reads of one code open it once.
        repeat(100) {
            PhoneCamera2.frame("dash-session-42")
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // Stops the collector so it does not outlive the test.
        scope.cancel()

        assertEquals(listOf("dash-session-42"), sessions)
    }
}
