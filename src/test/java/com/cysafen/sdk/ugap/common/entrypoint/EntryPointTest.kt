/*
 * Seeds the SDK's shared preferences with one validity-zone label and one product, then checks the
 * DelegateEntryPoint lookups against them. A field value is read as a hex id into the stored
 * labels. A tariff code finds the product whose productId is its hex text.
 */
package com.cysafen.sdk.ugap.common.entrypoint

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.events.sdk.config.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

/** The entry point's lookups in the reference data saved from the AOM data (labels, products). */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class EntryPointTest {

    private val entryPoint = DelegateEntryPoint()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ContextProvider.applicationContext = app
        Config.context = app
        // commit writes synchronously, so the stored lists are in place before the lookups run.
        app.getSharedPreferences("sdk-idfm_pref", Context.MODE_PRIVATE).edit()
            .putString("CONTRACT_VALIDITY_ZONES", """[{"id":10,"value":"Zones 1-5"}]""")
            .putString("PRODUCTS", """[{"productId":"1A","description":{"fr":{"title":"Forfait"}}}]""")
            .commit()
    }

    @Test
    fun fieldTranslationReadsHexIdsInTheStoredLabels() {
        // 0A is id 10, the one stored zone, while 0B is id 11, which is not stored. zz is not hex,
        // and an unknown field name has no list. Each miss gives an empty string rather than null.
        assertEquals("Zones 1-5", entryPoint.getFieldTranslation("contractValidityZones", "0A"))
        assertEquals("", entryPoint.getFieldTranslation("contractValidityZones", "0B"))
        assertEquals("", entryPoint.getFieldTranslation("contractValidityZones", "zz"))
        assertEquals("", entryPoint.getFieldTranslation("unknownField", "0A"))
    }

    @Test
    fun contractDescriptionMatchesTheTariffCode() {
        // 0x1A matches productId 1A, and the title is read from the fr entry of its description.
        // 0x1B has no product, so the result is null.
        assertEquals("Forfait", entryPoint.getContractDescription(0x1A)!!["fr"]!!.title)
        assertNull(entryPoint.getContractDescription(0x1B))
    }
}
