/*
 * Exposes ActionTypeSerializer through a no-argument function returning KSerializer<Any?>, handing
 * back the same object on every call.
 */
package com.calvevel.common.model.dao.roadbook

import com.calvevel.common.model.dao.roadbook.deserializer.ActionTypeSerializer
import kotlinx.serialization.KSerializer

/**
 * Supplies [ActionTypeSerializer] as an untyped [KSerializer].
 */
internal class ActionTypeSerializerSupplier : () -> KSerializer<Any?> {
    /**
     * Generic types are erased at runtime, so this cast is never checked; a type mismatch shows up
     * only when the serializer is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any?> = ActionTypeSerializer as KSerializer<Any?>
}
