/*
 * Builds card records bit by bit, parses them with RecordParser by record id, and checks the
 * decoded fields, the date text and the contract status label looked up in stored preferences.
 * Before each test, setUp stores a status list and sets a UTC default zone. The tests also cover
 * records too short for their bitmap and ids with no layout or an abstract one. Two fixed-width
 * counter layouts and three translators are checked as well.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.common.application.ContextProvider
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2020
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2069
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2069_12
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2069_3
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.Record2001
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.parser.RecordParser
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.EventCodeTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.PaymentMethodTranslator
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.TimeTranslator
import com.cysafen.sdk.ugap.reading.card.strategy.CardContent
import com.cysafen.sdk.ugap.events.sdk.config.Config
import com.google.gson.Gson
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

/**
 * A card dump built bit by bit (most significant bit first, presence bitmaps first) and read
 * back through the record parser and the calypso translators.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class CalypsoCardDumpTest {

    /** Appends values of a given bit width, then pads to a 29-byte record. */
    private class Bits {
        /**
         * Holds the record as text made of 0 and 1 characters.
         */
        private val sb = StringBuilder()
        /**
         * Appends the low width bits of value, most significant first, so add(5, 6) appends
         * 000101. A larger value keeps only its low bits, and a negative one keeps its
         * two's-complement low bits.
         */
        fun add(value: Long, width: Int) = apply {
            sb.append(java.lang.Long.toBinaryString(value).padStart(width, '0').takeLast(width))
        }
        /**
         * Pads with zeros to size × 8 bits and packs each eight characters into a byte. Bits past
         * size × 8 are dropped.
         */
        fun record(size: Int = 29): ByteArray {
            val bits = sb.toString().padEnd(size * 8, '0')
            return ByteArray(size) { bits.substring(it * 8, it * 8 + 8).toInt(2).toByte() }
        }
    }

    private val parser = RecordParser.getParser()

    @Before
    fun setUp() {
        // A fixed UTC default keeps the date text from shifting with the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        ContextProvider.applicationContext = app
        Config.context = app
        // The contract status labels as GetAomDataService stores them.
        app.getSharedPreferences("sdk-idfm_pref", Context.MODE_PRIVATE).edit().putString(
            "CONTRACT_STATUS",
            Gson().toJson(arrayListOf(TranslatorModelParsed().apply { id = 1; value = "OK" }))
        ).commit()
    }

    /**
     * The 20-bit presence bitmap is 74756 (bits 2, 10, 13 and 16), and the fields follow in that
     * order. That makes 20 + 16 + 16 + 9 + 14 + 8 = 83 bits, padded to 29 bytes. 10000 days after
     * 1997-01-01 is 2024-05-19.
     */
    private fun contractRecord(withStatus: Int): ByteArray = Bits()
        .add((1L shl 2) or (1L shl 10) or (1L shl 13) or (1L shl 16), 20) // tarif, price, validity, status
        .add(0x1234, 16)   // contractTarif
        .add(300, 16)      // contractPriceAmount
        .add(1, 9)         // validity info bitmap: start date only
        .add(10000, 14)    // contractStartDate, days since 1997-01-01
        .add(withStatus.toLong(), 8)
        .record()

    @Test
    fun contractRecordIsReadAndItsStatusTranslated() {
        // Id 77 selects the Record2020 layout, and 3 is kept as the record number.
        val record = parser.parseRecord(3, 77, contractRecord(withStatus = 1)) as Record2020
        val contract = record.contract!!
        assertEquals(3, record.recordNumber)
        assertEquals(0x1234, contract.contractTarif)
        assertEquals(300, contract.contractPriceAmount)
        assertEquals("2024-05-19", contract.contractValidityInfo!!.contractStartDate)
        // Status 1 is found in the stored list as OK. The network id bit is not set in the bitmap,
        // so that field stays null.
        assertEquals("OK", contract.contractStatus)
        assertNull(contract.contractNetworkId)

        // A status the stored list does not know reads as empty.
        val unknown = parser.parseRecord(1, 77, contractRecord(withStatus = 2)) as Record2020
        assertEquals("", unknown.contract!!.contractStatus)
    }

    @Test
    fun environmentRecordFeedsTheCardContent() {
        // Version takes 6 bits, the bitmap 7 bits with bits 0 and 2 set, the network id 24 bits,
        // the end date 14 bits and an empty holder bitmap 8 bits: 59 bits before padding.
        val environment = Bits()
            .add(1, 6)                        // envVersionNumber
            .add(0b0000101, 7)                // environment bitmap: network id, end date
            .add(0x250502, 24)                // envNetworkId
            .add(10000, 14)                   // envApplicationValidityEndDate
            .add(0, 8)                        // holder bitmap: nothing
            .record()
        // 0x3D is the id that ApduTlvTest derives for the environment file as P2 + 1.
        val record = parser.parseRecord(1, 0x3D, environment) as Record2001

        assertEquals(1, record.envVersionNumber)
        assertEquals(0x250502, record.environment!!.envNetworkId)
        assertEquals("2024-05-19", record.environment!!.envApplicationValidityEndDate)

        // buildIRecords places this Record2001 in the environments list.
        val content = CardContent().apply { buildIRecords(listOf(record)) }
        assertEquals(listOf(record), content.environments)
    }

    @Test
    fun recordsOutsideTheKnownLayoutsAreLeftOut() {
        // Bytes run out after the tarif: what was read stays, the rest is null.
        val short = Bits().add((1L shl 2) or (1L shl 10), 20).add(0x1234, 16).record(size = 5)
        // The bitmap asks for tarif and price, but 5 bytes hold only 40 bits. 20 + 16 = 36 bits
        // are read, and the 4 left are too few for the 16-bit price.
        val contract = (parser.parseRecord(1, 77, short) as Record2020).contract!!
        assertEquals(0x1234, contract.contractTarif)
        assertNull(contract.contractPriceAmount)

        // An id with no known layout gives null rather than an error.
        assertNull(parser.parseRecord(1, 0x10, ByteArray(29)))
        // The counters record is abstract: only its concrete layouts are read.
        assertEquals(Record2069::class.java, parser.getRecordType(-51))
        // Record2069 is abstract, so parsing by id alone gives null, and a concrete class has to
        // be passed.
        assertNull(parser.parseRecord(1, -51, ByteArray(29)))
    }

    @Test
    fun countersRecordIsReadAsFixedTwentyFourBitCounters() {
        // Two counters of 6 + 18 = 24 bits each: count 5 with stamp 1000, then count 7 with stamp
        // 2000.
        val bytes = Bits().add(5, 6).add(1000, 18).add(7, 6).add(2000, 18).record()
        // The class argument picks the concrete layout for id -51.
        val twelve = parser.parseRecord(1, -51, bytes, Record2069_12::class.java) as Record2069_12
        assertEquals(5, twelve.counter_0!!.counterContractCount)
        assertEquals(1000, twelve.counter_0!!.counterRelativeFirstStamp15Mn)
        assertEquals(7, twelve.counter_1!!.counterContractCount)
        // In the three-counter layout, each counter splits its 24 bits into 10 for the count and
        // 14 for an end date, and 10000 days reads as 2024-05-19.
        val three = parser.parseRecord(1, -51, Bits().add(4, 10).add(10000, 14).record(), Record2069_3::class.java) as Record2069_3
        assertEquals(4, three.counter_0!!.counterContractCount)
        assertEquals("2024-05-19", three.counter_0!!.counterValidityEndDate)
    }

    @Test
    fun translatorsDecodeCardCodes() {
        assertEquals("Métro - Entrée", EventCodeTranslator().translate(byteArrayOf(0x31)))
        // 0x02D0 is 720, and 720 minutes is 12 hours, which gives 12:00.
        assertEquals("12:00", TimeTranslator().translate(byteArrayOf(0x02, 0xD0.toByte())))
        assertEquals("Carte de paiement", PaymentMethodTranslator().translate(byteArrayOf(0x00, 0xB3.toByte())))
    }
}
