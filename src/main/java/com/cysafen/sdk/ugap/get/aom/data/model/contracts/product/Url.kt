/*
 * Pairs a resource link with a tag; Gson maps it from JSON and Description.resources holds it.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Url() : Serializable {

    /**
     * The JSON key is value but the Kotlin property is url; SerializedName tells Gson to map one
     * to the other.
     */
    @SerializedName("value")
    var url: String? = null
        internal set

    @SerializedName("tag")
    var tag: String? = null
        internal set

    override fun toString(): String {
        return "Url(" +
                "url='$url', " +
                "tag='$tag')"
    }

    constructor(url: String, tag: String) : this() {
        this.url = url
        this.tag = tag
    }

    fun traduct() {

    }
}
