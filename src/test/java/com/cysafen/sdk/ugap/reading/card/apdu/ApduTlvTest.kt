/*
 * Checks how CommandApdu builds read-record commands from a CalypsoFile and how ResponseApdu
 * splits a card answer into data and status word. It also checks how TLV walks a nested BER-TLV
 * select answer, including a long-form length and a two-byte tag. CommandApdu keeps the card kind
 * in static flags, so they are reset after each test.
 */
package com.cysafen.sdk.ugap.reading.card.apdu

import com.cysafen.sdk.ugap.get.aom.data.model.ReadCommands.CalypsoFile
import com.cysafen.sdk.ugap.reading.card.apdu.model.CommandApdu
import com.cysafen.sdk.ugap.reading.card.apdu.model.ResponseApdu
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** APDU building and parsing, and the BER-TLV reading of the select answer. */
class ApduTlvTest {

    /**
     * Turns hex text into bytes two characters at a time, so 9000 becomes 0x90, 0x00. An odd
     * length leaves a one-character last chunk.
     */
    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @After
    fun resetCardKind() {
        // The flags are static and change the commands built later, so both go back to false after
        // every test.
        CommandApdu.socs = false
        CommandApdu.calypsoV3 = false
    }

    @Test
    fun readRecordCommandsAddressTheFileBySfi() {
        val environment = CalypsoFile("Environnements", "07", 1, 29)
        val read = CommandApdu.readFileApdu(environment, 0)!!
        // After 94 B2 and record 01, P2 0x3C is SFI 07 shifted left three with 4 in the low bits,
        // and Le 0x1D is the 29-byte record size.
        assertArrayEquals(hex("94B2013C1D"), read.toBytes())
        assertTrue(read.isRecord)
        // The record id the parser looks up is P2 + 1: 0x3D for the environment.
        assertEquals(0x3D, read.p2 + 1)

        CommandApdu.calypsoV3 = true
        val contracts = CalypsoFile("Contrats", "09", 4, 29)
        // With calypsoV3 set, the first byte becomes 00. P2 0x4D is SFI 09 shifted left three with
        // 5 in the low bits, and Le 0x74 is 116, four records of 29 bytes.
        assertArrayEquals(hex("00B2014D74"), CommandApdu.readMultiple(contracts)!!.toBytes())

        // An SFI that is not hex, or a record count of 0, gives null instead of a command.
        assertNull(CommandApdu.readFileApdu(CalypsoFile("x", "zz", 1, 29), 0))
        assertNull(CommandApdu.readMultiple(CalypsoFile("x", "07", 0, 29)))
        assertFalse(CommandApdu.SELECT_AID_APDU_BUILD.isRecord)
    }

    @Test
    fun responseSplitsDataFromStatusWord() {
        val ok = ResponseApdu(hex("0102039000"), 1)
        assertTrue(ok.isSuccess)
        assertArrayEquals(hex("010203"), ok.data)
        // hexData keeps the whole answer in upper case, status word included, while data drops the
        // last two bytes.
        assertEquals("0102039000", ok.hexData)

        // Any status word other than 9000 is not a success, and the second argument is kept as the
        // record number.
        val invalidated = ResponseApdu("6283", 2)
        assertFalse(invalidated.isSuccess)
        assertEquals(0x62.toByte(), invalidated.SW1)
        assertEquals(0x83.toByte(), invalidated.SW2)
        assertEquals(2.toByte(), invalidated.recordNumber)
        // A stored record (data without status word) comes back whole.
        assertArrayEquals(hex("A1B2C3D4"), ResponseApdu("A1B2C3D4", 1).toBytes())
    }

    @Test
    fun selectAnswerYieldsCalypsoIdAndStartupInfo() {
        val c7 = "C708" + "0000000012345678"
        val tag53 = "5307" + "060A2002120204"
        val bf0c = "BF0C" + "%02X".format((c7 + tag53).length / 2) + c7 + tag53
        val a5 = "A5" + "%02X".format(bf0c.length / 2) + bf0c
        // Lengths work from the inside out: C7 is 10 bytes and the 53 entry is 9, so BF0C holds
        // 0x13. A5 then holds 22 bytes, 0x16. 6F holds 12 bytes (84 with its 8 bytes, plus two
        // padding bytes) and 24 more, 0x24.
        val fci = "6F" + "%02X".format((12 + a5.length / 2)) + "8408315449432E494341" + "0000" + a5
        // Two padding bytes sit between 84 and A5.
        val tlv = TLV(hex(fci))

        assertEquals(0x6F, tlv.tag.code())
        // The padding is skipped, so 6F has exactly the 84 and A5 children, and the tag codes
        // print in lower case.
        assertEquals(listOf("84", "a5"), tlv.childs.map { Integer.toHexString(it.key.code()) })
        val discretionary = tlv.childs[1].value.childs.single()
        assertEquals("bf0c", Integer.toHexString(discretionary.key.code()))
        // BF0C's two children come back in order: the 8-byte C7 value, then the 7-byte 53 value,
        // whose third byte is checked.
        val (calypsoId, startup) = discretionary.value.childs.map { it.value.valueAsByteArray()!! }
        assertArrayEquals(hex("0000000012345678"), calypsoId)
        assertEquals(0x20.toByte(), startup[2])

        // Long-form length (81 xx).
        val long = TLV(hex("5381" + "80" + "00".repeat(0x80)))
        assertEquals(0x80, long.valueAsByteArray()!!.size)
    }

    @Test
    fun parsedTagEncodesBackToItsBytes() {
        // BF has all five low bits set, so the tag continues into 0C, and both bytes must come
        // back.
        assertArrayEquals(hex("6F"), Tag(hex("6F")).bytes)
        assertArrayEquals(hex("BF0C"), Tag(hex("BF0C")).bytes)
    }
}
