/*
 * Builds HomeCardViewModel on the real card repositories, with the Firestore documents written as
 * JSON to a temp file whose path goes into the firestore.data system property. It then checks
 * which cards are shown and in what order, and what hiding a card and closing the info card do.
 * Ads stay out because consent is refused and the custom ads LiveData never emits. The tracker
 * writes displayed and hidden events into tracked. The order matters: write the file, set the
 * property, build the repositories and view model, then observe and idle the main looper before
 * each check.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import fr.galrotec.app.android.homelegacy.card.model.HomeCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.InfoCardUiModel
import fr.galrotec.app.android.homelegacy.card.model.SimpleCardUiModel
import fr.galrotec.app.android.homelegacy.card.repository.HomeCardRemoteConfigRepository
import fr.galrotec.data.home.repository.HomeCardPreferenceRepositoryImpl
import fr.galrotec.data.home.repository.HomeCardRepositoryImpl
import fr.galrotec.data.home.repository.HomeCardSourceRepositoryImpl
import fr.galrotec.domain.home.analytics.HomeCardTracker
import fr.galrotec.domain.privacy.usecases.GetAcceptedPurposesAdsUseCase
import fr.galrotec.library.advertising.domain.model.AdLoadedUiModel
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsUseCase
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider
import fr.galrotec.library.core.android.utils.VersionLimitsChecker
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legacy home's cards, from the Firestore documents to what the card list shows: the crisis info card first, then the
 * communication cards that have a headline, a body and a picture and are in their campaign; a card the user hides and an
 * info card version the user closes leave the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardsTest {

    /**
     * Each test object gets its own temp file, which clear deletes afterwards.
     */
    private val documents = File.createTempFile("firestore", ".json")
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("home_cards", Context.MODE_PRIVATE)
    /**
     * Holds the closed info card version. It reads -1 until hideInfoCard stores a version, and the
     * last check reads it back.
     */
    private val hiddenInfoVersion = LongPreference(prefs, "communication_card_version", -1L)

    /**
     * The proxy answers the version name and the user-visible Android API version, which
     * VersionLimitsChecker receives through this config. Every other call returns null.
     */
    private val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
        when (method.name) {
            "getVersionName" -> "9.13.0"
            "getAndroidApiUserVisibleVersion" -> "14"
            else -> null
        }
    } as AppConfig

    // A user who refused the advertising purposes: no ad card is mixed in.
    private val adsRefused = object : GetAcceptedPurposesAdsUseCase {
        override suspend fun invoke(): Result<Boolean> = Result.success(false)
    }
    private val noAds = object : GetCustomAdsUseCase {
        override fun invoke(p: GetCustomAdsUseCase.Params): LiveData<AdLoadedUiModel> = MutableLiveData()
    }
    /**
     * Events are kept in call order, so a check can match the exact sequence.
     */
    private val tracked = mutableListOf<String>()
    private val tracker = object : HomeCardTracker {
        // Displayed events would also land here, so the check after hiding, which expects only the
        // hidden event, also shows that none were recorded.
        override fun trackHomeCardDisplayed(cardId: String, position: Int) { tracked += "displayed $cardId" }
        // Records the id the view model passes. Hiding the card keyed "metro" records "hidden
        // l15", its campaign_id.
        override fun trackHomeCardHidden(id: String?, position: Int) { tracked += "hidden $id" }
        override fun trackHomeCardActionClicked(id: String?, position: Int) = Unit
        override fun trackHomeCardExpanded() = Unit
        override fun trackLastHomeCardReached() = Unit
    }

    @After
    fun clear() {
        // Clears the property so a later test does not read this test's deleted file.
        System.clearProperty("firestore.data")
        documents.delete()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `crisis card then complete communication cards, hidden ones leave`() {
        // The communication cards key ends with the current locale's language, matching what the
        // source reads. The cards are: "metro" and "bus", which are complete; "nopicture", which
        // has no image_url; and "over", whose campaign end_date has passed. The crisis document
        // adds the info card.
        documents.writeText(
            """
            {"communication_cards_${Locales.current.language}": {
               "metro": {"headline": "New", "title": "Line 15", "body": "Opens soon", "image_url": "gs://cards/l15.png", "order": 1,
                         "enabled": true, "version": 3, "campaign_id": "l15", "target_os_type": ["ANDROID"]},
               "nopicture": {"headline": "Tip", "title": "No picture", "body": "Text", "order": 2, "enabled": true,
                             "target_os_type": ["ANDROID"]},
               "over": {"headline": "Old", "title": "Ended", "body": "Text", "image_url": "gs://cards/old.png", "order": 3,
                        "enabled": true, "target_os_type": ["ANDROID"], "campaign": {"end_date": "2020-01-01T00:00:00Z"}},
               "bus": {"headline": "Bus", "title": "Night buses", "body": "All night", "image_url": "gs://cards/bus.png", "order": 4,
                       "enabled": true, "version": 1, "campaign_id": "bus", "target_os_type": ["ANDROID"]}
             },
             "crisis": {"home_communication_card": {"title": "Strike", "body": "Few trains", "enabled": true,
                                                    "version": "2026-12-01T08:00:00Z"}}}
            """.trimIndent(),
        )
        // The property is set before the source repository takes the FirebaseFirestore instance,
        // so the instance reads this file.
        System.setProperty("firestore.data", documents.path)
        val time = TimeRepository()
        // The card preferences share the home_cards SharedPreferences with hiddenInfoVersion, so a
        // closed info version written through them is visible to the test.
        val preferences = HomeCardPreferenceRepositoryImpl(prefs, LongPreference(prefs, "hide_tickets_reminder", 0L), hiddenInfoVersion)
        val repository = HomeCardRepositoryImpl(
            HomeCardSourceRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance(), VersionLimitsChecker(appConfig)),
            preferences,
            time,
        )
        val viewModel = HomeCardViewModel(
            repository, preferences, HomeCardRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)),
            HomeCardToUiModelConverter(), adsRefused, noAds, DisplayMetricsProvider(), tracker, app, time,
        )
        var shown: List<HomeCardUiModel> = emptyList()
        viewModel.cardsLive.observeForever { shown = it }
        // Idling the main looper lets the loaded cards reach cardsLive before the first check.
        idle()

        // The info card comes first, then communication cards by order: metro (1), then bus (4).
        // nopicture (2) drops out for lacking a picture, and over (3) drops out because its
        // campaign has ended.
        assertEquals(listOf("home_communication_card", "metro", "bus"), shown.map { it.id })
        val info = shown[0] as InfoCardUiModel
        assertEquals("Strike", info.title)
        val metro = shown[1] as SimpleCardUiModel
        assertEquals("Line 15", metro.title)
        assertEquals("cards/l15.png", metro.imageReference?.path)

        // After hiding, the info card and bus remain, and the tracker receives the campaign id
        // rather than the card key.
        viewModel.hideCard("metro", 3)
        idle()
        assertEquals(listOf("home_communication_card", "bus"), shown.map { it.id })
        assertEquals(listOf("hidden l15"), tracked)

        // Closes the info card using the version taken from the shown model. The card then leaves
        // the list, and that version is stored in the preference.
        viewModel.hideInfoCard(info.version)
        idle()
        assertEquals(listOf("bus"), shown.map { it.id })
        assertEquals(info.version, hiddenInfoVersion.get())
    }
}
