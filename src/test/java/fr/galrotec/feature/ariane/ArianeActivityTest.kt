package fr.galrotec.feature.ariane

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.ariane.ui.ArianeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The wayfinding page opens the web page of its id, and closes at once without one.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArianeActivityTest {

    private fun build(intent: Intent) = Robolectric.buildActivity(ArianeActivity::class.java, intent).apply {
        get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    }

    @Test
    fun pageOfTheIdIsLoaded() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ArianeActivity::class.java)
            .putExtra("extra_ariane_id", "gare-42")
        val activity = build(intent).setup().get()

        val webView = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://portal.example/gare-42", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun missingIdClosesTheScreen() {
        // Android goes straight to onDestroy after a finish() in onCreate, so only create runs.
        val activity = build(Intent(ApplicationProvider.getApplicationContext(), ArianeActivity::class.java)).create().get()

        assertTrue(activity.isFinishing)
    }
}
