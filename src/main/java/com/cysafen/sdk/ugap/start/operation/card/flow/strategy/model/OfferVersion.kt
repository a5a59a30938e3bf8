/*
 * Pairs an offer version id with a comment, as two Serializable string fields that default to
 * empty and map to same-named JSON keys.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class OfferVersion() : Serializable {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("comment")
    var comment: String = ""

    override fun toString(): String {
        return "OfferVersion(id='$id', comment='$comment')"
    }

    constructor(
        id: String,
        comment: String
    ) : this() {
        this.id = id
        this.comment = comment
    }
}
