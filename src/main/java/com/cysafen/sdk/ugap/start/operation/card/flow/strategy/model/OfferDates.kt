/*
 * Describes an offer's allowed start-date window and its duration settings as a Serializable model
 * mapped to JSON keys.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class OfferDates() : Serializable {
    @SerializedName("minStartDate")
    var minStartDate: String = ""

    @SerializedName("maxStartDate")
    var maxStartDate: String = ""

    @SerializedName("unit")
    var unit: String = ""

    /**
     * Because the class has a no-argument constructor, duration and step keep 0 when their keys
     * are absent from the JSON.
     */
    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("step")
    var step: Int = 0

    override fun toString(): String {
        return "OfferDates(minStartDate='$minStartDate', maxStartDate='$maxStartDate, unit='$unit', duration='$duration', step='$step')"
    }

    /**
     * Has an empty body, so the call from DatesZonesPrices.traduct leaves every date entry
     * unchanged.
     */
    fun traduct() {
    }

    /**
     * Chains to the empty constructor, then assigns all five values.
     */
    constructor(
        minStartDate: String,
        maxStartDate: String,
        unit: String,
        duration: Int,
        step: Int
    ) : this() {
        this.minStartDate = minStartDate
        this.maxStartDate = maxStartDate
        this.unit = unit
        this.duration = duration
        this.step = step
    }
}
