/*
 * Serializable pair of id and comment strings that Gson reads from the "id" and "comment" keys.
 */
package com.cysafen.sdk.ugap.get.aom.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class Version(
    @SerializedName("id")
    var id: String,
    @SerializedName("comment")
    var comment: String
) : Serializable {
    /**
     * Gives a no-argument form with both fields set to empty strings.
     */
    constructor() : this("", "")

    override fun toString(): String {
        return "Version(id='$id', comment='$comment')"
    }
}
