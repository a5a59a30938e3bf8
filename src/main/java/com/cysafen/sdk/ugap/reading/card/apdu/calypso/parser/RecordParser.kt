package com.cysafen.sdk.ugap.reading.card.apdu.calypso.parser

import com.cysafen.sdk.ugap.common.extension.toHex
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.TypeField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2020
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2050
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract.Record2069
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.Record2001
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.event.Record2010
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.TranslatorBuilder
import com.cysafen.sdk.ugap.reading.card.callback.IRecord
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Reads card records into the annotated record classes.
 *
 * A record's bytes are read bit by bit, most significant bit first. A class marked with
 * [ObjectHeader] starts with a presence bitmap of bitmapSize bits: field n is present when bit n
 * (counted from the least significant bit) is set, and the present fields follow in position
 * order. A class without a header, or with a bitmap of 0 bits (a carnet's ContractValidityJourneys),
 * holds all its fields, in position order. A [PrimitiveField] is
 * `length` bits, handed right-aligned in whole bytes to the translator of its type; an
 * [ObjectField] is a nested object read the same way.
 */
class RecordParser private constructor() {

    /** Record classes by record id (the READ RECORD P2 plus one). */
    private val recordTypes: Map<Byte, Class<out IRecord>> =
        listOf(
            Record2001::class.java,
            Record2010::class.java,
            Record2020::class.java,
            Record2050::class.java,
            Record2069::class.java
        ).associateBy { it.getAnnotation(Record::class.java)!!.id }

    fun getRecordType(id: Byte): Class<out IRecord>? = recordTypes[id]

    /**
     * Reads [bytes] as the record [type], or as the record class of [id] when [type] is null.
     * Returns null when no concrete class fits or the class can't be filled. Fields past the end of
     * the bytes stay null.
     */
    fun parseRecord(recordNumber: Byte, id: Byte, bytes: ByteArray, type: Class<out IRecord>? = null): IRecord? {
        val recordClass = type ?: getRecordType(id) ?: return null
        if (Modifier.isAbstract(recordClass.modifiers)) return null
        return try {
            val record = newInstance(recordClass)
            try {
                readObject(record, BitReader(bytes))
            } catch (end: EndOfRecordException) {
                // The record is shorter than its structure: the fields read so far are kept.
            }
            findField(recordClass, "recordNumber")?.let { field ->
                field.isAccessible = true
                field.set(record, recordNumber.toInt())
            }
            record
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    private fun <T> newInstance(cls: Class<T>): T =
        cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    private fun findField(cls: Class<*>, name: String): Field? {
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            c.declaredFields.firstOrNull { it.name == name }?.let { return it }
            c = c.superclass
        }
        return null
    }

    private fun positionOf(field: Field): Int =
        field.getAnnotation(PrimitiveField::class.java)?.position
            ?: field.getAnnotation(ObjectField::class.java)!!.position

    private fun readObject(target: Any, reader: BitReader) {
        val fields = mutableListOf<Field>()
        var c: Class<*>? = target.javaClass
        while (c != null && c != Any::class.java) {
            fields += c.declaredFields.filter {
                it.isAnnotationPresent(PrimitiveField::class.java) || it.isAnnotationPresent(ObjectField::class.java)
            }
            c = c.superclass
        }
        fields.sortBy { positionOf(it) }

        val header = target.javaClass.getAnnotation(ObjectHeader::class.java)
        val bitmap = header?.takeIf { it.bitmapSize > 0 }?.let { reader.readLong(it.bitmapSize) }
        for (field in fields) {
            val position = positionOf(field)
            if (bitmap != null && (bitmap shr position) and 1L == 0L) continue
            field.isAccessible = true
            val primitive = field.getAnnotation(PrimitiveField::class.java)
            if (primitive != null) {
                val raw = reader.readBytes(primitive.length)
                val value = TranslatorBuilder.getTranslator(TypeField.fromValue(primitive.type)).translate(raw)
                field.set(target, convert(value, field.type))
            } else {
                val child = newInstance(field.type)
                field.set(target, child)
                readObject(child, reader)
            }
        }
    }

    /** Fits a translated value to the field's type. */
    private fun convert(value: Any, fieldType: Class<*>): Any? = when (fieldType) {
        String::class.java -> if (value is ByteArray) value.toHex() else value.toString()
        Int::class.javaObjectType, Int::class.javaPrimitiveType -> (value as? Number)?.toInt() ?: value.toString().toIntOrNull()
        Long::class.javaObjectType, Long::class.javaPrimitiveType -> (value as? Number)?.toLong() ?: value.toString().toLongOrNull()
        Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType -> (value as? Number)?.let { it.toInt() != 0 }
        else -> if (fieldType.isInstance(value)) value else null
    }

    private class EndOfRecordException : Exception()

    /** Reads bits most significant first. */
    private class BitReader(private val bytes: ByteArray) {
        private var position = 0

        private fun readBit(): Int {
            if (position >= bytes.size * 8) throw EndOfRecordException()
            val bit = (bytes[position / 8].toInt() shr (7 - position % 8)) and 1
            position++
            return bit
        }

        fun readLong(bits: Int): Long {
            var value = 0L
            repeat(bits) { value = (value shl 1) or readBit().toLong() }
            return value
        }

        /** [bits] bits, right-aligned in (bits + 7) / 8 bytes. */
        fun readBytes(bits: Int): ByteArray {
            val out = ByteArray((bits + 7) / 8)
            repeat(bits) {
                val bit = readBit()
                var carry = bit
                for (i in out.indices.reversed()) {
                    val v = (out[i].toInt() and 0xFF shl 1) or carry
                    carry = v shr 8
                    out[i] = v.toByte()
                }
            }
            return out
        }
    }

    companion object {
        private val instance by lazy { RecordParser() }

        @JvmStatic
        fun getParser(): RecordParser = instance
    }
}
