/*
 * Reads and writes one BER-TLV tag (class, constructed flag and tag number) from and to bytes,
 * with an IntArray of length one as a shared cursor that each call advances. fromBinary keeps the
 * raw first byte in tag, then shifts in seven bits from each continuation byte. size and toBinary
 * split tag back into those bytes. Equality and hashing use tag and tagclass only.
 */
package com.cysafen.sdk.ugap.reading.card.apdu

import java.util.Locale

class Tag {
    /**
     * Holds the top two bits of the first byte as 0 to 3, which toBinary uses to index its classes
     * table.
     */
    protected var tagclass: Byte = 0

    protected var tag = 0

    var isConstructed = false

    constructor()

    constructor(t: Tag) {
        tag = t.tag
        tagclass = t.tagclass
        isConstructed = t.isConstructed
    }

    /**
     * On return offset[0] points at the first byte after the tag, so a caller can go on reading
     * from there.
     */
    constructor(binary: ByteArray, offset: IntArray) {
        fromBinary(binary, offset)
    }

    constructor(binary: ByteArray) {
        val offset = IntArray(1)
        offset[0] = 0
        fromBinary(binary, offset)
    }

    constructor(tag: Int, tagclass: Byte, isConstructed: Boolean) {
        this.tag = tag
        this.tagclass = tagclass
        this.isConstructed = isConstructed
    }

    fun code(): Int {
        return tag
    }

    /**
     * isConstructed is not compared, and hashCode uses the same two fields, so the two stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && Tag::class.java == other.javaClass) {
            if (tag == (other as Tag).tag && tagclass.toInt() == other.tagclass.toInt()) {
                return true
            }
        }
        return false
    }

    fun fromBinary(binary: ByteArray, offset: IntArray) {
        // For BF 0C: class (0xBF and 0xC0) shr 6 is 2, bit 0x20 is set, the low five bits are 31,
        // so tag becomes 0xBF00 plus 0x0C, which is 0xBF0C. The cleared top bit of 0x0C ends the
        // loop, and offset ends at 2.
        var b = binary[offset[0]]
        tagclass = ((b.toInt() and (192 and 255)) shr 6).toByte()
        isConstructed = (b.toInt() and 32) == 32
        tag = (b.toInt() and 255)
        if ((b.toInt() and 31) == 31) {
            do {
                offset[0]++
                tag = tag shl 8
                b = binary[offset[0]]
                tag += (b.toInt() and 127)
            } while ((b.toInt() and 128) == 128)
        }
        offset[0]++
    }

    val bytes: ByteArray
        get() {
            val offset = intArrayOf(0)
            // A new array is all zeros, which toBinary relies on because it ORs bits into
            // binary[i] instead of assigning them.
            val data = ByteArray(size())
            toBinary(data, offset)
            return data
        }

    override fun hashCode(): Int {
        return 31 * tag + tagclass.toInt()
    }

    fun set(tag: Int, tagclass: Byte, isConstructed: Boolean) {
        this.tag = tag
        this.tagclass = tagclass
        this.isConstructed = isConstructed
    }

    /**
     * One byte per byte that fromBinary keeps in tag: 0x6F needs 1, 0xBF0C needs 2.
     */
    fun size(): Int {
        if (tag < 256) {
            return 1
        }
        if (tag < 65536) {
            return 2
        }
        if (tag < 16777216) {
            return 3
        }
        return 4
    }

    fun toBinary(binary: ByteArray, offset: IntArray) {
        val i = offset[0]
        val classes = byteArrayOf(0x00, 0x40, 0x80.toByte(), 0xC0.toByte())
        binary[i] = (binary[i].toInt() or classes[tagclass.toInt()].toInt()).toByte()

        // P/C
        if (isConstructed) {
            binary[i] = (binary[i].toInt() or 0x20).toByte()
        }

        // TAG
        if (size() == 1) {
            // Class 2, constructed, tag 5 gives 0xA5, as does the whole first byte 0xA5.
            binary[i] = (binary[i].toInt() or tag).toByte()
        } else {
            // The first byte as read, then each later byte's 7 bits, bit 8 set on all but the last.
            binary[i] = (binary[i].toInt() or (tag shr (size() - 1) * 8)).toByte()
            var index = size() - 2
            while (index > 0) {
                offset[0]++
                binary[offset[0]] = ((tag shr index * 8 and 0x7F) or 0x80).toByte()
                index--
            }
            offset[0]++
            binary[offset[0]] = (tag and 0x7F).toByte()
        }
        offset[0]++
    }

    override fun toString(): String {
        // For example, tag 0xBF0C prints as 'BF0C'.
        return "'${Integer.toHexString(tag).uppercase(Locale.getDefault())}'"
    }

    companion object {
        const val FCI_PRIORITARY_TEMPLATE = "a5"
        const val FCI_ISSUER_DISCRETIONARY_DATA = "bf0c"

        const val TAG_C7 = "c7"
        const val TAG_53 = "53"
    }
}
