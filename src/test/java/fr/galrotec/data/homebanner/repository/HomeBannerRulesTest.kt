/*
 * Calls HomeBannerRepositoryImpl's hasValidRedirection and isCampaignActive directly on banners
 * built in memory, under Robolectric with a real Firestore instance and TimeRepository. Each case
 * maps a list of banners to booleans and compares the whole list in order, so a change in any
 * single rule shows up as a mismatch at its position.
 */
package fr.galrotec.data.homebanner.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import fr.galrotec.domain.homebanner.model.HomeBannerRedirection
import fr.galrotec.domain.homebanner.model.RemoteHomeBanner
import fr.galrotec.domain.homebanner.model.RemoteHomeBannerCampaignDate
import fr.galrotec.domain.homebanner.model.RemoteHomeBannerRedirection
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.navigation.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Which home banners may be shown: a deep link must point into this app, and a campaign needs
 * both dates around now.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBannerRulesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val repository = HomeBannerRepositoryImpl(FirebaseFirestore.getInstance(), app, TimeRepository())

    /**
     * Builds a banner whose only set field is its redirection.
     */
    private fun redirectingTo(type: HomeBannerRedirection?, value: String?) =
        RemoteHomeBanner(redirection = RemoteHomeBannerRedirection(type, value))

    @Test
    fun `only deep links into this app are valid redirections`() {
        // The app's own link is built from the custom scheme and host string resources, so the
        // test follows those resource values.
        val ownLink = "${app.getString(R.string.deeplink_custom_scheme)}://${app.getString(R.string.deeplink_host)}/traffic"

        // In order: own deep link, another scheme, a blank value, a banner without redirection,
        // and a browser redirection; only the own deep link and the browser link pass, so the
        // into-this-app rule applies to deep links only.
        assertEquals(
            listOf(true, false, false, false, true),
            listOf(
                redirectingTo(HomeBannerRedirection.DEEP_LINK, ownLink),
                redirectingTo(HomeBannerRedirection.DEEP_LINK, "other://elsewhere/traffic"),
                redirectingTo(HomeBannerRedirection.DEEP_LINK, " "),
                RemoteHomeBanner(),
                redirectingTo(HomeBannerRedirection.BROWSER, "https://www.example.org"),
            ).map(repository::hasValidRedirection),
        )
    }

    @Test
    fun `a campaign is active only between its two dates`() {
        // Windows are one hour wide on either side of now, so the time between reading this clock
        // and the repository's check does not change any case.
        val now = System.currentTimeMillis()
        val hour = 3_600_000L

        // In order: a window around now, one wholly in the future, one wholly in the past, and a
        // start date with no end date; only the first is active.
        assertEquals(
            listOf(true, false, false, false),
            listOf(
                RemoteHomeBannerCampaignDate(Date(now - hour), Date(now + hour)),
                RemoteHomeBannerCampaignDate(Date(now + hour), Date(now + 2 * hour)),
                RemoteHomeBannerCampaignDate(Date(now - 2 * hour), Date(now - hour)),
                RemoteHomeBannerCampaignDate(startDate = Date(now - hour)),
            ).map { repository.isCampaignActive(RemoteHomeBanner(campaign = it)) },
        )
    }
}
