/*
 * Groups an offer's date options and zone prices, both nullable lists read from JSON keys.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

open class DatesZonesPrices() : Serializable {
    @SerializedName("dates")
    var dates: ArrayList<OfferDates>? = null

    @SerializedName("zonesPrices")
    var zonesPrices: ArrayList<OfferZonePrice>? = null

    override fun toString(): String {
        return "DatesZonesPrices(dates='$dates', zonesPrices='$zonesPrices)"
    }

    /**
     * Calls traduct on every date and zone price entry, skipping a list that is null rather than
     * failing.
     */
    fun traduct() {
        this.dates?.forEach { it.traduct() }
        this.zonesPrices?.forEach { it.traduct() }
    }

    /**
     * Stores both lists as given, nulls included.
     */
    constructor(
        dates: ArrayList<OfferDates>?,
        zonesPrices: ArrayList<OfferZonePrice>?
    ) : this() {
        this.dates = dates
        this.zonesPrices = zonesPrices
    }
}
