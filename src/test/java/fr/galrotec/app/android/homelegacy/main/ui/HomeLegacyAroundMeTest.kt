package fr.galrotec.app.android.homelegacy.main.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import fr.galrotec.app.android.R
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.app.android.startup.AppStart.await
import fr.galrotec.feature.aroundme.ui.AroundMeFragment
import fr.galrotec.feature.aroundme.ui.AroundMeLegacyFragment
import fr.galrotec.library.navigation.BottomNavigationIntents
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The legacy home's own around-me field: with the cards sheet collapsed, the cards' header bar is slid out above the
 * screen (it follows the cards sheet), so the field under it is what the user reaches, and its tap opens around me.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLegacyAroundMeTest {

    @Test
    fun `home field opens around me while the cards header is slid out`() {
        AppStart.boot()
        val home = Robolectric.buildActivity(HomeLegacyActivity::class.java, BottomNavigationIntents.openHome(AppStart.app))
            .setup().get() as FragmentActivity
        val header = home.findViewById<View>(R.id.up_bar_layout)
        await("the cards header slid out") { header.takeIf { it.height > 0 && it.y + it.height <= 0 } }

        home.findViewById<View>(R.id.around_me_search_view).performClick()

        val shown = await("around me") { home.supportFragmentManager.findFragmentById(R.id.content_container) }
        assertTrue(shown is AroundMeFragment || shown is AroundMeLegacyFragment)
    }
}
