/*
 * Feeds HomeCardSourceRepositoryImpl a JSON file of Firestore documents and reads the cards the
 * repository publishes on its flows. The file's path goes through the firestore.data system
 * property, which is set before the repository is built. The main looper is then idled so work
 * queued on it runs before the flow values are read. After each test the property is cleared and
 * the file deleted.
 */
package fr.galrotec.data.home.repository

import android.app.Application
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import fr.galrotec.domain.home.models.CardType
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.utils.VersionLimitsChecker
import fr.galrotec.library.core.manager.Locales
import java.io.File
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home's communication cards and crisis card come from the Firestore documents: cards for Android only, in their order, those
 * of a newer app version dropped; the crisis document gives the info card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeCardDocumentsTest {

    /**
     * One temporary file per test instance holds the documents as JSON.
     */
    private val documents = File.createTempFile("firestore", ".json")

    /**
     * A dynamic proxy stands in for AppConfig: it answers version name 9.13.0 and visible API
     * version 14, and null for every other method. VersionLimitsChecker reads its version from
     * this proxy.
     */
    private val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
        when (method.name) {
            "getVersionName" -> "9.13.0"
            "getAndroidApiUserVisibleVersion" -> "14"
            else -> null
        }
    } as AppConfig

    @After
    fun clear() {
        // Cleared so a later test does not pick up this file's documents.
        System.clearProperty("firestore.data")
        documents.delete()
    }

    @Test
    fun `cards and crisis card come from the documents`() {
        // The cards key ends with the current locale's language, so the fixture follows whatever
        // locale the test runs under.
        documents.writeText(
            """
            {"communication_cards_${Locales.current.language}": {
               "second": {"card_type": "DEFAULT", "title": " Second ", "order": 2, "enabled": true, "target_os_type": ["ANDROID", "IOS"],
                          "image_url": "gs://cards/second.png", "actions": [{"type": "DEEPLINK", "text": "Go", "value": "transit://app/open/traffic"}]},
               "first": {"title": "First", "order": 1, "enabled": true, "target_os_type": ["ANDROID"],
                         "campaign": {"begin_date": "2026-01-01T00:00:00Z", "end_date": {"seconds": 1798761600}}},
               "ios": {"title": "iOS only", "order": 0, "target_os_type": ["IOS"]},
               "unordered": {"title": "No order", "target_os_type": ["ANDROID"]},
               "newer": {"title": "Needs 10", "order": 3, "target_os_type": ["ANDROID"], "versions": {"android": {"appOlderThan": "10.0.0"}}}
             },
             "crisis": {"home_communication_card": {"title": "Strike", "body": "Few trains", "enabled": true,
                                                    "version": "2026-12-01T08:00:00Z"}}}
            """.trimIndent(),
        )
        System.setProperty("firestore.data", documents.path)

        val repository = HomeCardSourceRepositoryImpl(
            FirebaseFirestore.getInstance(), FirebaseStorage.getInstance(), VersionLimitsChecker(appConfig),
        )
        shadowOf(Looper.getMainLooper()).idle()

        val cards = repository.communicationCardsFlow.value
        // Of the five cards, "ios" targets only iOS, "unordered" has neither order nor enabled,
        // and "newer" names 10.0.0 in its versions block while the app reports 9.13.0; the two
        // left are sorted by order, 1 then 2.
        assertEquals(listOf("first", "second"), cards.map { it.id })
        // The title " Second " comes back trimmed.
        assertEquals("Second", cards[1].title)
        assertEquals("cards/second.png", cards[1].imageReference?.path)
        assertEquals("Go", cards[1].action?.text)
        // The begin date is given as an ISO string and the end date as an object with a seconds
        // field; both are read as instants, 1767225600 and 1798761600 epoch seconds.
        assertEquals(1767225600L, cards[0].startDate?.epochSeconds)
        assertEquals(1798761600L, cards[0].endDate?.epochSeconds)

        // The crisis document's home_communication_card becomes an INFO card, and its version
        // string is read as epoch milliseconds, 1796112000000.
        val info = repository.infoCardFlow.value
        assertEquals(CardType.INFO, info.type)
        assertEquals("Strike", info.title)
        assertEquals(1796112000000L, info.version)
        // The live data holds the same card as the flow.
        assertEquals(info, repository.infoCardLive.value)
    }
}
