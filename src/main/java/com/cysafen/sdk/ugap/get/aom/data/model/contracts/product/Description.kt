/*
 * Carries the text and linked resources that describe a product, read from JSON by Gson. The
 * setters are internal, so code outside the module can read these fields, but only this module,
 * the secondary constructor or Gson's field reflection can set them.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Description() : Serializable {

    @SerializedName("title")
    var title: String? = null
        internal set

    @SerializedName("shortDesc")
    var shortDesc: String? = null
        internal set

    @SerializedName("longDesc")
    var longDesc: String? = null
        internal set

    @SerializedName("resources")
    var resources: ArrayList<Url>? = null
        internal set

    /**
     * Forwards to traduct on each Url in resources, in list order; does nothing when resources is
     * null.
     */
    fun traduct() {
        resources?.forEach { it.traduct() }
    }

    override fun toString(): String {
        return "Description(" +
                "title='$title', " +
                "shortDesc='$shortDesc', " +
                "longDesc='$longDesc', " +
                "resources='$resources')"
    }

    constructor(title: String, shortDesc: String, longDesc: String, resources: ArrayList<Url>) : this() {
        this.title = title
        this.shortDesc = shortDesc
        this.longDesc = longDesc
        this.resources = resources
    }
}
