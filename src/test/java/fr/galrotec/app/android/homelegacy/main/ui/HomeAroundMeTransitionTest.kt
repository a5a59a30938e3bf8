package fr.galrotec.app.android.homelegacy.main.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import fr.galrotec.app.android.R
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.await
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The home's transition to around me with the phone's own graphics (as the start has them): the leaving home's views are
 * drawn into a bitmap through an image reader's surface, and around me is resumed (its map then asks its points of interest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeAroundMeTransitionTest {

    @Test
    fun `around me is resumed after the home's transition`() {
        AppStart.boot()
        val home = Robolectric.buildActivity(HomeLegacyActivity::class.java, BottomNavigationIntents.openHome(AppStart.app))
            .setup().get() as FragmentActivity

        home.findViewById<View>(R.id.around_me_search_view).performClick()

        await("around me resumed") { home.supportFragmentManager.findFragmentById(R.id.content_container)?.takeIf { it.isResumed } }
    }
}
