/*
 * Serializes an enum as a plain string through two caller-supplied conversion functions, with a
 * descriptor of primitive string kind under the given serial name.
 */
package com.calvevel.webservices.resource.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress(
    "SERIALIZATION_CACHING"
)
open class EnumAsStringSerializer<T : Enum<*>>(
    serialName: String,
    val serialize: (T) -> String,
    val deserialize: (String) -> T
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
    /**
     * The one-argument calls here and below resolve to the function properties, not to these
     * overrides, because the overrides take a Decoder or an Encoder.
     */
    override fun deserialize(decoder: Decoder): T = deserialize(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(serialize(value))
    }
}
