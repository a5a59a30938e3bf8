/*
 * Checks that building BottomNavigationViewModel, with both tooltip preferences set to true,
 * leaves both unset.
 */
package fr.galrotec.feature.bottom

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.feature.bottom.navigation.BottomNavigationModule
import fr.galrotec.feature.bottom.navigation.analytics.BottomNavigationTracker
import fr.galrotec.feature.bottom.navigation.viewmodel.BottomNavigationViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bottom bar clears the old tooltip flags whenever it starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomNavigationViewModelTest {

    @Test
    @Suppress("DEPRECATION")
    fun startingTheBarClearsTheTooltipFlags() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both flags come from the module's providers over one preferences file.
        val prefs = context.getSharedPreferences("bottom", Context.MODE_PRIVATE)
        // Each flag is set to true first, so the asserts pass only if construction resets it.
        val schedulesTooltip = BottomNavigationModule.provideTooltipHomeSchedulesDisplayed(prefs).apply { set(true) }
        val trafficTooltip = BottomNavigationModule.provideTooltipHomeTrafficDisplayed(prefs).apply { set(true) }

        // The instance is not kept, because only its construction is under test; the tracker uses
        // real Firebase and Batch wrappers on the Robolectric context.
        BottomNavigationViewModel(
            BottomNavigationTracker(
                AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context)),
                BatchEventWrapper(),
            ),
            schedulesTooltip,
            trafficTooltip,
        )

        // isSet is read on the same preference objects the view model received.
        assertFalse(schedulesTooltip.isSet())
        assertFalse(trafficTooltip.isSet())
    }
}
