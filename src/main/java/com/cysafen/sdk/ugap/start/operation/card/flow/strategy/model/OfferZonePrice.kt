/*
 * Holds one zone's unit price and VAT rate for an offer. Its traduct method fills zoneLabel from a
 * translation list kept in local storage, and a missing or unreadable list leaves the label empty.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.extension.toHexString
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.util.ArrayList

open class OfferZonePrice() : Serializable {
    @SerializedName("zoneId")
    var zoneId: String = ""

    @SerializedName("zoneLabel")
    var zoneLabel: String = ""

    @SerializedName("unitPrice")
    var unitPrice: Int = 0

    @SerializedName("vatRate")
    var vatRate: Int = 0

    override fun toString(): String {
        return "OfferZonePrice(zoneId='$zoneId', zoneLabel='$zoneLabel', unitPrice='$unitPrice, vatRate='$vatRate')"
    }

    // Looks up the zone label in the stored validity zones; falls back to "" when missing or unreadable
    fun traduct() {
        // Parses the JSON list stored under CONTRACT_VALIDITY_ZONES and takes the first entry
        // whose id, converted with toHexString, equals zoneId. first throws when nothing matches,
        // and the catch below turns that into the fallback.
        zoneLabel = try {
            val listType = object : TypeToken<ArrayList<TranslatorModelParsed>>() {}.type
            Gson().fromJson<ArrayList<TranslatorModelParsed>>(DbManager.getString("CONTRACT_VALIDITY_ZONES", ""), listType)
                .first { it.id.toHexString() == zoneId }.value
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Leaves zoneLabel empty; only traduct or deserialization sets it.
     */
    constructor(
        zoneId: String,
        unitPrice: Int,
        vatRate: Int
    ) : this() {
        this.zoneId = zoneId
        this.unitPrice = unitPrice
        this.vatRate = vatRate
    }
}
