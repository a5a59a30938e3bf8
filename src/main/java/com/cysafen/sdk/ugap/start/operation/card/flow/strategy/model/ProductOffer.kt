/*
 * Models a product offer read by Gson and fills it in place from local data. traduct looks the
 * offer up in a product catalogue kept as JSON under the "PRODUCTS" key of DbManager. From the
 * match it copies descriptions, labels, contract and marketing types and custom data. It then
 * decodes the card's first record and, for a Record2001, sets requiresAuth when the holder's
 * commercial ID equals one listed on the product. The nested counter, date and zone price parts
 * are translated last, even after a failure.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.extension.base64Decode
import com.cysafen.sdk.ugap.common.extension.toLongHexString
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Labels
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Product
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.TypeField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.Record2001
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.parser.RecordParser
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.translator.TranslatorBuilder
import com.cysafen.sdk.ugap.start.operation.card.entity.CalypsoCardReader
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable

/**
 * Gson fills the fields through the no-argument constructor, so a key missing from the JSON keeps
 * its initializer, while an explicit JSON null can still replace it.
 */
class ProductOffer : Serializable {
    @SerializedName("customData") var customData: Map<String, String>? = null
    @SerializedName("description") var descriptions: Map<String, Description>? = null
    @SerializedName("labels") var labels: Map<String, Labels>? = null
    @SerializedName("zonesPricesCounters") var zonesPricesCounters: ArrayList<ZonesPricesCounters>? = null
    @SerializedName("contractType") var contractType: String? = ""
    @SerializedName("saleableProduct") var saleableProduct: Boolean? = false
    @SerializedName("marketingType") var marketingType: String? = ""
    @SerializedName("itemCategory") var itemCategory: String = ""
    @SerializedName("articleCode") var articleCode: String = ""
    @SerializedName("networkId") var networkId: Int = 0
    @SerializedName("productId") var productId: Int = 0
    @SerializedName("productCategory") var productCategory: ArrayList<String>? = null
    @SerializedName("articleId") var articleId: Int = 0
    @SerializedName("unitPrice") var unitPrice: Int = 0
    @SerializedName("vatRate") var vatRate: Int = 0
    @SerializedName("counter") var counter: Counter? = null
    @SerializedName("datesZonesPrices") var datesZonesPrices: ArrayList<DatesZonesPrices>? = null
    @SerializedName("startValidityDate") var startValidityDate: StartValidityDate? = null
    @SerializedName("requiresAuth") var requiresAuth: Boolean = false

    /**
     * Leaves out the fields copied from the catalogue (descriptions, labels, customData,
     * contractType, marketingType), as well as productCategory, saleableProduct and
     * zonesPricesCounters.
     */
    override fun toString(): String {
        return "ProductOffer(networkId='${networkId}', productId='${productId}', itemCategory='${itemCategory}', articleId='${articleId}', articleCode='${articleCode}', unitPrice='${unitPrice}', vatRate='${vatRate}', counter='${counter}', datesZonesPrices='${datesZonesPrices}', startValidityDate = '${startValidityDate}' requiresAuth='${requiresAuth}')"
    }

    /**
     * Needs a card that has already been read, since it uses the first record file of cardContent.
     * The catalogue lookup and the auth check share one try, so any exception skips the rest of
     * that block.
     */
    fun traduct(cardContent: CalypsoCardReader) {
        try {
            // A missing key yields "", for which Gson returns null, and the !! then throws into
            // the catch below.
            val products = Gson().fromJson<ArrayList<Product>?>(
                DbManager.getString("PRODUCTS", ""),
                object : TypeToken<ArrayList<Product>?>() {}.type
            )!!
            // The catalogue holds ids as strings, so the Int productId is converted with
            // toLongHexString before comparing. With no match, nothing inside apply runs and
            // requiresAuth stays as read from the JSON.
            products.firstOrNull { it.productId == this.productId.toLongHexString() }?.apply {
                this@ProductOffer.descriptions = description
                // Article codes are compared with every dash removed on both sides, so "AB-12"
                // matches "AB12"; without a matching article, labels becomes null.
                this@ProductOffer.labels = articles?.firstOrNull {
                    it.articleCode?.replace(
                        "-",
                        ""
                    ) == this@ProductOffer.articleCode.replace("-", "")
                }?.labels
                // Inside apply these unqualified names resolve to the catalogue Product, so its
                // values are copied onto the offer.
                this@ProductOffer.contractType = contractType
                this@ProductOffer.marketingType = marketingType
                this@ProductOffer.customData = customData
                // The holder's commercial id is read from the first record of the first card file
                val response = (cardContent.cardBinaryRecord.recordFiles[0] as RecordFile).recordData[0].record!!.base64Decode()
                // The !! turns a null parse result into an exception handled by the catch.
                val dataTransaction = RecordParser.getParser().parseRecord(
                    1,
                    61,
                    response,
                    null
                )!!
                // The match is on the exact class, so only a Record2001 is checked; any other
                // record leaves requiresAuth unchanged.
                when (dataTransaction.javaClass) {
                    Record2001::class.java -> {
                        val card2001 = dataTransaction as Record2001
                        val holderDataCommercialID = card2001
                            .holder!!
                            .holderData!!
                            .holderDataCommercialID
                        UGAPLogger.info("holderDataCommercialID on card translated : $holderDataCommercialID")
                        // authUser belongs to the catalogue product. Once requiresAuth is true,
                        // the guard skips the remaining entries, so one match is enough and a
                        // later mismatch cannot reset it; an offer read with requiresAuth already
                        // true is never compared.
                        this.authUser?.let { list ->
                            list.forEach { item ->
                                if (!this@ProductOffer.requiresAuth) {
                                    // Each entry's id is parsed as a single unsigned hex byte.
                                    val holderDataComm = TranslatorBuilder.getTranslator(
                                        TypeField.HOLDER_DATA_COMMERCIAL_ID
                                    ).translate(
                                        item
                                            .holderDataCommercialId!!
                                            .toInt(16)
                                            .toByte()
                                            .let { byteArrayOf(it) }
                                    )
                                    UGAPLogger.info("authUserHolderDataComm on init translated : $holderDataComm")
                                    // For an id of "0A", toInt(16) gives 10 and the byte 0x0A is
                                    // translated; "FF" gives 255, which toByte turns into -1, the
                                    // same bits 0xFF.
                                    this@ProductOffer.requiresAuth = holderDataComm == holderDataCommercialID
                                    UGAPLogger.info("requiredAuth : ${this@ProductOffer.requiresAuth} for product : ${this@ProductOffer.productId}")
                                }
                            }
                        }
                    }
                }
            }
            // This log is written only for an offer whose productId is 0.
            if (this@ProductOffer.productId == 0) {
                UGAPLogger.info("on traduct for product ${this@ProductOffer.productId}, requiredAuth : $requiresAuth")
            }
        } catch (e: Exception) {
            // Values copied before the failure, such as labels or contractType, are kept; only
            // descriptions and customData are reset.
            UGAPLogger.info("on traduct for product ${this@ProductOffer.productId}, translation failed : ${e.message}")
            this.descriptions = null
            this.customData = null
        }
        // Runs whether or not the try block succeeded. After a failure descriptions is null and is
        // skipped, but the counter, date and zone price parts are still translated.
        descriptions?.values?.forEach {
            it?.traduct()
        }
        counter?.traduct()
        datesZonesPrices?.forEach {
            it.traduct()
        }
        zonesPricesCounters?.forEach {
            it.traduct()
        }
    }

    constructor()

    /**
     * Sets only the listed fields; descriptions, labels, customData, contractType and
     * marketingType keep their defaults until traduct fills them.
     */
    constructor(
        networkId: Int,
        productId: Int,
        itemCategory: String,
        productCategory: ArrayList<String>,
        articleId: Int,
        articleCode: String,
        unitPrice: Int,
        vatRate: Int,
        counter: Counter,
        datesZonesPrices: ArrayList<DatesZonesPrices>?,
        startValidityDate: StartValidityDate?,
        requiresAuth: Boolean
    ) : this() {
        this.networkId = networkId
        this.productId = productId
        this.itemCategory = itemCategory
        this.productCategory = productCategory
        this.articleId = articleId
        this.articleCode = articleCode
        this.unitPrice = unitPrice
        this.vatRate = vatRate
        this.counter = counter
        this.datesZonesPrices = datesZonesPrices
        this.startValidityDate = startValidityDate
        this.requiresAuth = requiresAuth
    }
}
