package com.cysafen.sdk.ugap.reading.card.apdu

import java.util.AbstractMap

/**
 * One BER-TLV object read from the start of [binary] (or at offset[0]): its [Tag], its value
 * and, for a constructed tag, the TLV objects its value holds, in card order.
 */
class TLV {

    var tag: Tag = Tag()
        private set

    private var value: ByteArray = ByteArray(0)

    /** Children of a constructed object, as (tag, object) entries; empty for a primitive one. */
    val childs: MutableList<Map.Entry<Tag, TLV>> = mutableListOf()

    constructor(binary: ByteArray) : this(binary, intArrayOf(0))

    constructor(binary: ByteArray, offset: IntArray) {
        fromBinary(binary, offset)
    }

    private fun fromBinary(binary: ByteArray, offset: IntArray) {
        tag = Tag(binary, offset)
        val length = readLength(binary, offset)
        val start = offset[0]
        val end = minOf(start + length, binary.size)
        value = binary.copyOfRange(start, end)
        offset[0] = end
        if (tag.isConstructed) {
            val inner = intArrayOf(0)
            while (inner[0] < value.size) {
                // 00 and FF bytes between objects are padding.
                val b = value[inner[0]].toInt() and 0xFF
                if (b == 0x00 || b == 0xFF) {
                    inner[0]++
                    continue
                }
                val child = TLV(value, inner)
                childs.add(AbstractMap.SimpleImmutableEntry(child.tag, child))
            }
        }
    }

    /** The value bytes, or null when the object is empty. */
    fun valueAsByteArray(): ByteArray? = if (value.isEmpty()) null else value

    override fun toString(): String = "$tag(${value.size})"

    companion object {
        /** Short form (one byte under 0x80) or long form (0x81 to 0x84 then that many bytes). */
        private fun readLength(binary: ByteArray, offset: IntArray): Int {
            val first = binary[offset[0]++].toInt() and 0xFF
            if (first < 0x80) return first
            var length = 0
            repeat(first and 0x7F) {
                length = (length shl 8) or (binary[offset[0]++].toInt() and 0xFF)
            }
            return length
        }
    }
}
