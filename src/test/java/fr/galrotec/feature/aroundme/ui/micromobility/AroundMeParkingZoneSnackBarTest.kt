/*
 * Shows each zone's parking snackbar in turn in a bare ComponentActivity and looks for the zone's
 * title in its Compose semantics. The same activity gets new content for every zone: a
 * LaunchedEffect posts the snackbar and the main looper is idled so it is composed. The tree is
 * then searched with compose() and find(). tearDown takes the shared controller through the rest
 * of its lifecycle.
 */
package fr.galrotec.feature.aroundme.ui.micromobility

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.aroundme.mappers.toParkingZoneSnackBarData
import fr.galrotec.library.design.model.MicromobilityZoneDetailUiModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Around me's zone snackbar paints each zone's illustration (painterResource: a vector or a raster, else it throws)
 * beside the zone's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeParkingZoneSnackBarTest {

    /**
     * One controller per test instance: setup() in the test and pause, stop and destroy in
     * tearDown act on the same activity.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        // Runs the tasks still queued after destroy, delayed ones included, before the test ends.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
    }

    @Test
    fun `every zone's snackbar shows its illustration and title`() {
        val activity = controller.setup().get()
        // Every entry is checked in turn, and a failure names the zone and the missing title.
        MicromobilityZoneDetailUiModel.entries.forEach { zone ->
            activity.setContent {
                val state = remember { SnackbarHostState() }
                // Keyed on the zone, so this content shows this zone's data once.
                LaunchedEffect(zone) { state.showSnackbar(zone.toParkingZoneSnackBarData()) }
                RatpTheme { AroundMeParkingZoneSnackBarHost(state) }
            }
            val title = activity.getString(zone.titleResId)
            // Idling runs the effect and the recomposition that shows the snackbar before the tree
            // is searched.
            ShadowLooper.idleMainLooper()
            checkNotNull(compose(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.find(title)) {
                "$zone: no \"$title\""
            }
        }
    }

    private fun compose(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { compose(it) }

    /**
     * Pre-order search: it returns the node itself if any of its Text values equals text exactly,
     * else the first match among its children, or null if there is none.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: children.firstNotNullOfOrNull { it.find(text) }
}
