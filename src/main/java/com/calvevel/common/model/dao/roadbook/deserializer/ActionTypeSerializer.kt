/*
 * Converts ActionType to and from a plain JSON string for kotlinx.serialization, so a road book
 * action's type travels as text.
 */
package com.calvevel.common.model.dao.roadbook.deserializer

import com.calvevel.common.model.dao.roadbook.RoadBookAction.ActionType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads the action type by name, whatever its case; an unknown type reads as DEFAULT.
 */
object ActionTypeSerializer : KSerializer<ActionType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RoadBookActionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ActionType {
        val name = decoder.decodeString()
        // Entries are scanned in declaration order, so if two names differed only by case the
        // first would win.
        return ActionType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: ActionType.DEFAULT
    }

    override fun serialize(encoder: Encoder, value: ActionType) {
        // Writing the lowercase name still reads back as the same value, since reading ignores
        // case.
        encoder.encodeString(value.name.lowercase())
    }
}
