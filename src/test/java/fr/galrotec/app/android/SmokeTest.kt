package fr.galrotec.app.android

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun readsAppResources() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("Transit", app.getString(R.string.app_name))
        assertEquals(app.getString(androidx.appcompat.R.string.abc_action_bar_home_description), app.getString(R.string.abc_action_bar_home_description))
    }
}
