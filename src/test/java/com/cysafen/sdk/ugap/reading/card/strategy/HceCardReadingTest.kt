/*
 * Runs the SDK's HCE path against a wallet service bound inside the test process. setUp fixes the
 * time zone, gives the application to the SDK, stores the contract-status and product tables in
 * the SDK's preferences, and routes binds to HceClient.ACTION into the wallet service. Each test
 * first runs createMCard, then goes through syncThenRead or calls readToConsult directly, and maps
 * the card's content to domain contracts. The sync tests point the "backend.url" property at the
 * mock server before creating the card and queue the card JSON that the server returns for each
 * operation. Between steps, the main looper must be idled so that the SDK's callbacks have run.
 */
package com.cysafen.sdk.ugap.reading.card.strategy

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.events.sdk.config.Config
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.cysafen.sdk.ugap.hid.hce.service.HCEService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selbevia.libhce.services.HceClient
import com.selbevia.wallet.HceWalletService
import fr.galrotec.domain.tickets.models.ContractDomain
import fr.galrotec.domain.tickets.models.ContractStatusDomain
import fr.galrotec.library.tickets.data.contract.mappers.toDomain
import java.io.File
import java.util.TimeZone
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

/**
 * Phone tickets: the SDK's HCE reader gets the mobile card's records from the phone's wallet app
 * (its service bound as another app's) and the app maps them to its contracts; an operation the SDK
 * loads (its HCE sync) is written on the card by the wallet's server (MockWebServer here).
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class HceCardReadingTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        // A fixed UTC zone keeps the printed validity end date in the last test the same on any
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        app = ApplicationProvider.getApplicationContext()
        // The application is handed to both holders before any SDK call in the tests.
        ContextProvider.applicationContext = app
        Config.context = app
        // Status id 1 maps to "OK" and product "202" maps to the title "Forfait semaine". The last
        // test expects exactly this status and title for product 0x202, so the mapped contract
        // gets them from these entries. commit() writes synchronously, so the values are stored
        // before the test runs.
        app.getSharedPreferences("sdk-idfm_pref", Context.MODE_PRIVATE).edit().putString(
            "CONTRACT_STATUS",
            Gson().toJson(arrayListOf(TranslatorModelParsed().apply { id = 1; value = "OK" }))
        ).putString(
            "PRODUCTS",
            """[{"productId": "202", "description": {"fr": {"title": "Forfait semaine"}}}]"""
        ).commit()
        // the wallet app on the phone, with the mobile card of stubs/wallet/card.json
        val wallet = ComponentName("wallet.app", HceWalletService::class.java.name)
        // The service and its intent filter are registered so that an intent with HceClient.ACTION
        // in package "wallet.app" resolves to the wallet's component.
        shadowOf(app.packageManager).addServiceIfNotPresent(wallet)
        shadowOf(app.packageManager).addIntentFilterForService(wallet, IntentFilter(HceClient.ACTION))
        val bind = Intent(HceClient.ACTION).setPackage("wallet.app")
        // The service is built in-process, and the shadow application answers a bindService with
        // this exact intent by handing over the binder returned by onBind, so no second app is
        // needed.
        val service = Robolectric.buildService(HceWalletService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, wallet, service.onBind(bind))
    }

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // System properties last for the whole process, so clearing this one keeps the last test,
        // which never sets it, from inheriting an earlier test's server URL.
        System.clearProperty("backend.url")
        server.shutdown()
    }

    /** Syncs [operation] on the mobile card (its server answering [written]) and reads the card's contracts. */
    private fun syncThenRead(operation: String, written: JsonObject): List<ContractDomain> {
        // One response is queued for each sync. Its body is the card as the server has written it,
        // and the read that follows sees that card.
        server.enqueue(MockResponse().setBody(written.toString()))
        // The success callback is ignored, and the failure callback throws with the status and
        // cause, so a failed sync fails the test.
        HCEService.getInstance(app).sync("device", operation, { _, _ -> }, { status, cause -> error("$status $cause") })
        shadowOf(Looper.getMainLooper()).idle()
        var content: CardContent? = null
        // The card arrives through the third callback. A failure throws with the error's name, and
        // if the card never arrives, the later `!!` fails instead.
        HCECardReader.readToConsult(null, {}, { _, card -> content = card }, { error(it.name) })
        shadowOf(Looper.getMainLooper()).idle()
        return content!!.toDomain().contracts
    }

    @Test
    fun aBackupThenItsRecoveryLoadedOnTheCardTakeItsContractsOffAndWriteThemBack() {
        // The trailing slash is trimmed, and the asserted request paths show what the SDK appends
        // after this base.
        System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        HCEService.getInstance(app).createMCard("device", {}, { status, cause -> error("$status $cause") })
        shadowOf(Looper.getMainLooper()).idle()
        val card = JsonParser.parseString(File("stubs/wallet/card.json").readText()).asJsonObject
        // The record file at index 2 holds the contracts. weekPass keeps its original records so
        // they can be restored for the second sync.
        val contractFile = card["cardBinaryRecord"].asJsonObject["recordFiles"].asJsonArray[2].asJsonObject
        val weekPass = contractFile["recordData"].asJsonArray

        // With the contract file emptied, the card returned after the backup holds no contracts,
        // so the read gives an empty list.
        contractFile.add("recordData", JsonArray())
        assertTrue(syncThenRead("BCK-1", card).isEmpty())
        val backup = server.takeRequest()
        assertEquals("/hce-wallet.example/operations/BCK-1", backup.path)
        // The backup's request body carries the first week-pass record, so that record is sent off
        // before the card comes back without it.
        assertTrue(backup.body.readUtf8().contains(weekPass[0].asJsonObject["record"].asString))

        // The records are put back, so the card returned for the restore holds the week pass
        // again, which the read maps to the single product 0x202.
        contractFile.add("recordData", weekPass)
        assertEquals(0x202, syncThenRead("RST-1", card).single().contractCommon.productId)
        assertEquals("/hce-wallet.example/operations/RST-1", server.takeRequest().path)
    }

    @Test
    fun aCarnetRecoveredFromItsPurchaseIsReadWithItsTripsFromTheCounterFile() {
        System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        HCEService.getInstance(app).createMCard("device", {}, { status, cause -> error("$status $cause") })
        shadowOf(Looper.getMainLooper()).idle()
        // the stand-in's recovery of card 2500900555's carnet (10 trips) onto a phone without contracts
        val card = JsonParser.parseString(File("stubs/wallet/new-phone.json").readText()).asJsonObject
        val files = card["cardBinaryRecord"].asJsonObject["recordFiles"].asJsonArray
        // A contract record is appended to the file at index 2, and the first record of the file
        // at index 3 is replaced. The record strings are used as they stand, and the expected trip
        // count of 10 is read from the second file.
        files[2].asJsonObject["recordData"].asJsonArray.add(JsonObject().apply {
            addProperty("record", "EgDyUJAQEBAgALI3xgD5gFAIAAAAAAAAAAAAAACQAA==")
        })
        files[3].asJsonObject["recordData"].asJsonArray[0].asJsonObject
            .addProperty("record", "AAAAKAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACQAA==")

        val carnet = syncThenRead("RST-2", card).single()
        assertEquals(0x102, carnet.contractCommon.productId)
        // The cast throws if the record maps to a contract kind without a counter.
        assertEquals(10, (carnet as ContractDomain.ContractWithCounter).counter)
    }

    @Test
    fun theMobileCardsContractIsReadFromTheWallet() {
        // No backend property and no server are used here: the card and its contract come only
        // from the bound wallet service.
        var created: Status? = null
        HCEService.getInstance(app).createMCard("device", { created = it }, { status, cause -> error("$status $cause") })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Status.INITIALIZED_HCE, created)

        var content: CardContent? = null
        HCECardReader.readToConsult(null, {}, { _, card -> content = card }, { error(it.name) })
        shadowOf(Looper.getMainLooper()).idle()

        val contracts = content!!.toDomain().contracts
        assertEquals(1, contracts.size)
        val contract = contracts.single()
        assertTrue(contract is ContractDomain.ContractWithoutCounter)
        assertEquals(0x202, contract.contractCommon.productId)
        assertEquals("Forfait semaine", contract.contractCommon.contractDescriptionsMap!!["fr"]!!.title)
        assertEquals(ContractStatusDomain.OK, contract.contractCommon.status)
        // This string is the Instant-style text of the end date, read in UTC because of setUp.
        assertEquals("2026-12-20T00:00:00Z", contract.contractCommon.validityEndDate.toString())
    }
}
