/*
 * Runs a UserConsentsToUiModelsConverter, with privacy tracking switched on, over three consents
 * and compares the whole row list it returns.
 */
package fr.galrotec.feature.consent

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.consent.ui.model.ConsentItemUiModel
import fr.galrotec.feature.consent.viewmodel.UserConsentsToUiModelsConverter
import fr.galrotec.library.consent.data.model.UserConsent
import fr.galrotec.library.core.prefs.BooleanPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The consent screen lists plain consents first-to-last, each switchable only when privacy
 * tracking allows it, and alert consents as alert rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserConsentsToUiModelsConverterTest {

    @Test
    fun consentsBecomeRowsWithFirstLastAndAlertKinds() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("consent", Context.MODE_PRIVATE)
        // Tracking is set to true before converting, which gives isEnabled = true on both plain
        // rows.
        val converter = UserConsentsToUiModelsConverter(BooleanPreference(prefs, "privacy_tracking", false).apply { set(true) })

        // The last UserConsent argument marks an alert: news and offers are plain consents, line
        // is an alert.
        val rows = converter.convert(
            listOf(
                UserConsent("news", true, "Actualités", "Les nouveautés", false),
                UserConsent("offers", false, "Offres", "Les offres", false),
                UserConsent("line", true, "Alertes", "Vos lignes", true),
            )
        )

        // First and last are counted among the plain consents only: offers is last even though the
        // alert line follows it, and the alert row carries no first, last or enabled flag.
        assertEquals(
            listOf(
                ConsentItemUiModel.ConsentItem("news", "Actualités", "Les nouveautés", true, isFirst = true, isLast = false, isEnabled = true),
                ConsentItemUiModel.ConsentItem("offers", "Offres", "Les offres", false, isFirst = false, isLast = true, isEnabled = true),
                ConsentItemUiModel.ConsentAlertItem(consentId = "line", title = "Alertes", description = "Vos lignes", value = true),
            ),
            rows,
        )
    }
}
