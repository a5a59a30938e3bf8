package com.elrotor.data.route.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without a "calvevel_signature" key, since the field has no default.
 */
@Serializable
data class CalvevelSignatureEntity (
    @SerialName("calvevel_signature")
    val calvevelSignature: String
)
