/*
 * Holds one refundable contract item, mapped by Gson from JSON field names that differ from the
 * Kotlin property names, and fills in extra data from reference lists cached in DbManager. Callers
 * fill the numeric and string fields first, then call traduct. It looks up the matching product
 * for descriptions and custom data, and resolves three labels from id-to-value lists. Each lookup
 * runs in its own try block, so a failure in one still lets the others run.
 */
package com.cysafen.sdk.ugap.retrieve.refundable.products.flow.strategy.model

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.extension.toHexString
import com.cysafen.sdk.ugap.common.extension.toLongHexString
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Product
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Implements Serializable, and every field starts at zero, an empty string or null until Gson or
 * traduct sets it.
 */
open class RefundableItem : Serializable {

    @SerializedName("networkCode")
    var networkId: Int = 0

    @SerializedName("productCode")
    var productId: Int = 0

    @SerializedName("id")
    var articleCode: String = ""

    @SerializedName("title")
    var titleOffer: String = ""

    @SerializedName("amount")
    var unitPrice: Int = 0

    @SerializedName("vatRate")
    var vatRate: Int = 0

    @SerializedName("currency")
    var currency: String = ""

    @SerializedName("contractStartDateValidity")
    var contractStartDateValidity: String = ""

    @SerializedName("contractEndDateValidity")
    var contractEndDateValidity: String = ""

    @SerializedName("zonePriceId")
    var zonePriceId: String = ""

    @SerializedName("orderId")
    var orderId: Int = 0

    @SerializedName("contractId")
    var contractId: Long = 0

    @SerializedName("holderDataCommercialId")
    var holderDataCommercialId: Int = 0

    @SerializedName("holderDataCardStatus")
    var holderDataCardStatus: Int = 0

    @SerializedName("contractAfterSaleOperationId")
    var contractAfterSaleOperationId: String = ""

    /**
     * Null until traduct finds a matching product, after which each value gets its own traduct
     * call.
     */
    @SerializedName("description")
    var descriptions: Map<String, Description>? = null

    @SerializedName("customData")
    var customData: Map<String, String>? = null

    /**
     * Set only by traduct, and left out of toString along with the two labels below.
     */
    @SerializedName("zoneLabel")
    var zoneLabel = ""

    @SerializedName("holderDataCommercialValue")
    var holderDataCommercialValue = ""

    @SerializedName("holderDataCardStatusValue")
    var holderDataCardStatusValue = ""

    override fun toString(): String {
        return "RefundableItem(networkId='$networkId', productId='$productId', articleCode='$articleCode'"+
            ", titleOffer='$titleOffer', unitPrice='$unitPrice', vatRate='$vatRate', currency='$currency', contractStartDateValidity='$contractStartDateValidity'"+
            ", contractEndDateValidity='$contractEndDateValidity', zonePriceId='$zonePriceId'"+
            ", orderId='$orderId', contractId='$contractId'"+
            ",holderDataCommercialId='$holderDataCommercialId', holderDataCardStatus='$holderDataCardStatus'"+
            ", contractAfterSaleOperationId='$contractAfterSaleOperationId')"
    }

    /**
     * Fills descriptions, custom data and translated labels from the reference lists stored in the database.
     */
    fun traduct() {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<TranslatorModelParsed>>() {}.type

        try {
            // Any exception while reading or parsing the stored products list clears both maps in
            // the catch, including a null result assigned to the non-null list.
            val productsList: ArrayList<Product> = gson.fromJson(DbManager.getString("PRODUCTS", ""), object : TypeToken<ArrayList<Product>>() {}.type)
            // The match compares the product's productId text with this item's productId converted
            // through toLongHexString, so both sides must use the same hex form.
            val product = productsList.find { it.productId == productId.toLongHexString() }
            // With no match, descriptions and customData keep whatever values they had before this
            // call.
            if (product != null) {
                descriptions = product.description
                customData = product.customData
            }
        } catch (e: Exception) {
            descriptions = null
            customData = null
        }

        // Runs after the product lookup, so it also translates descriptions kept from earlier when
        // no product matched.
        descriptions?.values?.forEach { description -> description?.traduct() }

        try {
            val translatorModelParsedHolderDataCommercialId: ArrayList<TranslatorModelParsed> = gson.fromJson(DbManager.getString("HOLDER_DATA_COMMERCIAL_ID", ""), type)
            // The first entry whose id equals holderDataCommercialId wins. With no match the
            // previous value stays, and only a failure resets it to empty.
            translatorModelParsedHolderDataCommercialId.find { it.id == holderDataCommercialId }?.let { holderDataCommercialValue = it.value }
        } catch (e: Exception) {
            holderDataCommercialValue = ""
        }

        try {
            val translatorModelParsedHolderDataCardStatus: ArrayList<TranslatorModelParsed> = gson.fromJson(DbManager.getString("HOLDER_DATA_CARD_STATUS", ""), type)
            translatorModelParsedHolderDataCardStatus.find { it.id == holderDataCardStatus }?.let { holderDataCardStatusValue = it.value }
        } catch (e: Exception) {
            holderDataCardStatusValue = ""
        }

        try {
            val translatorModelParsedZones: ArrayList<TranslatorModelParsed> = gson.fromJson(DbManager.getString("CONTRACT_VALIDITY_ZONES", ""), type)
            // Here the entry's numeric id is turned into hex text before the comparison, since
            // zonePriceId is held as a string.
            translatorModelParsedZones.find { it.id.toHexString() == zonePriceId }?.let { zoneLabel = it.value }
        } catch (e: Exception) {
            zoneLabel = ""
        }
    }
}
