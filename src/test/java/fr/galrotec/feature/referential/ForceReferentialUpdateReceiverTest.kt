/*
 * Hands intents straight to a fresh ForceReferentialUpdateReceiver and reads its restartLiveData
 * after idling the main looper. A changelog from newIntent comes through as is, a null changelog
 * comes through as an empty string, and an intent of another action leaves the value null.
 */
package fr.galrotec.feature.referential

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.referential.service.ForceReferentialUpdateReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A forced referential update reaches the screen with its changelog, or with an empty one when it
 * has none; a broadcast of another action tells nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForceReferentialUpdateReceiverTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun receive(intent: Intent): String? {
        val receiver = ForceReferentialUpdateReceiver()
        receiver.onReceive(context, intent)
        // Any value posted to the live data only lands once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        return receiver.restartLiveData.value
    }

    @Test
    fun forcedUpdateCarriesItsChangelog() {
        assertEquals("Nouvelles gares", receive(ForceReferentialUpdateReceiver.newIntent("Nouvelles gares")))
    }

    @Test
    fun forcedUpdateWithoutChangelogStillReachesTheScreen() {
        assertEquals("", receive(ForceReferentialUpdateReceiver.newIntent(null)))
    }

    @Test
    fun broadcastOfAnotherActionTellsNothing() {
        // The changelog extra is set by hand, so only the action differs from a forced update.
        assertNull(receive(Intent("other_action").putExtra("referential_force_update_changelog_key", "x")))
    }
}
