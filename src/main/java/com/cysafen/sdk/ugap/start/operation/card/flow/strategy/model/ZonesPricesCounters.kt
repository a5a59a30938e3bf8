/*
 * A Gson-mapped, Serializable pair of nullable lists, counters and zone prices, read from the JSON
 * keys named in the annotations.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ZonesPricesCounters() : Serializable {

    @SerializedName("counters")
    var counters: ArrayList<Counter>? = null
    @SerializedName("zonesPrices")
    var zonesPrices: ArrayList<OfferZonePrice>? = null

    constructor( counters: ArrayList<Counter>?, zonesPrices: ArrayList<OfferZonePrice>?) : this() {
        this.counters = counters
        this.zonesPrices = zonesPrices
    }

    override fun toString(): String {
        return "DatesZonesPrices(counters='$counters', zonesPrices='$zonesPrices)"
    }

    /**
     * Calls traduct on every element of both lists; a null list is skipped, so nothing happens
     * before the lists are set.
     */
    fun traduct() {
        counters?.forEach { it.traduct() }
        zonesPrices?.forEach { it.traduct() }
    }
}
