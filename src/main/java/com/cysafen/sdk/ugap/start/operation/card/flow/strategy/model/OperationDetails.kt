/*
 * Turns an OperationDetailsValidate into an OperationDetails by resolving each raw operation
 * descriptor against reference lists read through DbManager: products, holder profile numbers,
 * customer profiles, environment issuers and validity zones. construct reads all five lists once,
 * then walks the raw descriptors and looks up descriptions, labels and translated values by id or
 * article code. It builds one OperationDescriptor per input entry, in the same order, and copies
 * the four header fields unchanged. Any exception during lookup makes construct fall back to a
 * result with the header fields and null descriptors, so callers get an object either way.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model

import android.os.Parcel
import android.os.Parcelable
import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.extension.toLongHexString
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel
import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModelParsed
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Product
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import java.util.logging.Logger

/**
 * Gson maps the JSON keys in the SerializedName annotations below, which equal the Kotlin property
 * names.
 */
open class OperationDetails() : Serializable,
    Parcelable {

    @SerializedName("operationStatus")
    var operationStatus: String? = null

    @SerializedName("cardId")
    var cardId: String? = null

    @SerializedName("holderDataCardStatus")
    var holderDataCardStatus: String? = null

    @SerializedName("holderDataCommercialId")
    var holderDataCommercialId: String? = null

    @SerializedName("operationDescriptors")
    var operationDescriptors: ArrayList<OperationDescriptor>? = null

    constructor(parcel: Parcel) : this() {

    }

    constructor(
        operationStatus: String?, cardId: String?, holderDataCardStatus: String?,
        holderDataCommercialId: String?, operationDescriptors: ArrayList<OperationDescriptor>?
    ) : this() {
        this.operationStatus = operationStatus
        this.cardId = cardId
        this.holderDataCardStatus = holderDataCardStatus
        this.holderDataCommercialId = holderDataCommercialId
        this.operationDescriptors = operationDescriptors
    }

    private fun parseTranslators(translators: ArrayList<TranslatorModel>): ArrayList<TranslatorModelParsed> {
        val translatorModel = translators.map { TranslatorModelParsed(it) }
        return arrayListOf<TranslatorModelParsed>().apply {addAll(translatorModel)}
    }

    /**
     * Strips every dash so article codes compare by their other characters only, e.g. "AB-12-3"
     * becomes "AB123"; null stays null.
     */
    private fun normalize(articleCode: String?): String? {
        return articleCode?.replace("-", "")
    }

    /**
     * Builds a new instance from the given input and leaves the receiver's own fields untouched,
     * so it can be called on an empty OperationDetails().
     */
    fun construct(operationDetailsValidate: OperationDetailsValidate): OperationDetails? {
        return try {
            UGAPLogger.info("construct operationDetailsValidate")
            var descriptors: ArrayList<OperationDescriptor>? = null
            // Without raw descriptors nothing is looked up, and the result carries null
            // descriptors, as on the failure path.
            if(operationDetailsValidate.operationDescriptors != null) {
                val gson: Gson
                val productType: Type
                var products: ArrayList<Product>? = null
                val translatorType: Type
                var holderProfileNumbers: ArrayList<TranslatorModelParsed>? = null
                var contractCustomerProfiles: ArrayList<TranslatorModelParsed>? = null
                var environmentIssuers: ArrayList<TranslatorModelParsed>? = null
                var contractValidityZones: ArrayList<TranslatorModelParsed>? = null
                // The five reference lists are parsed once before the loop, not once per
                // descriptor; if any of them parses to null, the !! applied to it inside the loop
                // throws and the catch below takes over.
                with (DbManager) {
                    gson = Gson()
                    productType = object: TypeToken<ArrayList<Product?>?>() {}.type
                    products = gson.fromJson(getString("PRODUCTS", ""), productType)
                    translatorType = object: TypeToken<ArrayList<TranslatorModelParsed?>?>() {}.type
                    holderProfileNumbers = gson.fromJson(getString("HOLDER_PROFILE_NUMBER", ""), translatorType)
                    contractCustomerProfiles = gson.fromJson(getString("CONTRACT_CUSTOMER_PROFILE", ""), translatorType)
                    environmentIssuers = gson.fromJson(getString("ENVIRONMENT_ISSUER_ID", ""), translatorType)
                    contractValidityZones = gson.fromJson(getString("CONTRACT_VALIDITY_ZONES", ""), translatorType)
                }
                descriptors = arrayListOf()
                // Output order and size follow the input list one to one; an unmatched lookup
                // leaves null in that field rather than skipping the entry.
                for (descriptor in operationDetailsValidate.operationDescriptors!!) {

                    // The descriptor's productId is converted with toLongHexString and compared as
                    // a string with each stored productId; the first match wins.
                    val productDescription = if (descriptor.productId != null) {
                        products!!.firstOrNull { it.productId == descriptor.productId?.toLongHexString() }?.description
                    } else {
                        null
                    }

                    // Product owning an article whose code matches, dashes ignored
                    val product = products!!.firstOrNull { candidate ->
                        normalize(
                            candidate.articles?.firstOrNull {
                                // The candidate's matching article code is normalized again and
                                // compared with the descriptor's code, so a product with no
                                // matching article gives null on the left and is rejected whenever
                                // the descriptor has a code.
                                normalize(it.articleCode) == normalize(descriptor.articleCode)
                            }?.articleCode
                        ) == normalize(descriptor.articleCode)
                    }
                    // Repeats the article search on the chosen product to take that article's
                    // labels; null when no product matched or the article has no labels.
                    val labels = product?.articles?.firstOrNull {
                        normalize(it.articleCode) == normalize(descriptor.articleCode)
                    }?.labels

                    // Each translator list is searched by id with the descriptor's raw code, and
                    // only the matched entry's value reaches the output; e.g. a holderStatusCode
                    // equal to an entry's id yields that entry's value.
                    val holderProfileNumber = holderProfileNumbers!!.firstOrNull { it.id == descriptor.holderStatusCode }
                    val customerProfile = contractCustomerProfiles!!.firstOrNull { it.id == descriptor.customerProfile }
                    val environmentIssuer = environmentIssuers!!.firstOrNull { it.id == descriptor.contractProvider }
                    // Validity zones are stored as a hexadecimal id
                    val contractValidityZone = if (descriptor.validityZones != "") {
                        // The hex string is parsed before comparing, e.g. "1A" matches the zone
                        // with id 26; a non-hex string throws NumberFormatException, which drops
                        // all descriptors through the catch.
                        contractValidityZones!!.firstOrNull { zone ->
                            descriptor.validityZones?.let { zone.id == it.toInt(16) } ?: false
                        }
                    } else {
                        null
                    }

                    // Fields not resolved above pass through from the raw descriptor unchanged.
                    descriptors.add(
                        OperationDescriptor(
                            descriptor.orderId,
                            descriptor.itemId,
                            descriptor.operationType,
                            descriptor.networkId,
                            productDescription,
                            labels,
                            descriptor.quantity,
                            descriptor.quantityType,
                            descriptor.amount,
                            descriptor.vatRate,
                            descriptor.currency,
                            descriptor.validityStartingDate,
                            descriptor.validityEndingDate,
                            holderProfileNumber?.value,
                            descriptor.contractType,
                            customerProfile?.value,
                            environmentIssuer?.value,
                            descriptor.contractSerialNumber,
                            contractValidityZone?.value,
                            descriptor.profile,
                            descriptor.reloadingRequestDate,
                            descriptor.pendingId,
                            descriptor.action
                        )
                    )
                }
            } else {
                Logger.getLogger(this::class.java.name).info("Failed to match values with init file")
            }
            OperationDetails(operationDetailsValidate.operationStatus,
                operationDetailsValidate.cardId,
                operationDetailsValidate.holderDataCardStatus,
                operationDetailsValidate.holderDataCommercialId,
                descriptors
            )
        } catch (exception: Exception) {
            // A failure in any single descriptor discards the whole descriptor list, not just that
            // entry; the header fields are still returned.
            Logger.getLogger(this::class.java.name).info(exception.message)
            OperationDetails(operationDetailsValidate.operationStatus,
                operationDetailsValidate.cardId,
                operationDetailsValidate.holderDataCardStatus,
                operationDetailsValidate.holderDataCommercialId,
                null
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    /**
     * Builds a string of all five fields for logging; the descriptor list is rendered by its own
     * toString.
     */
    override fun toString(): String {
        return "OperationDetails(" +
                "operationStatus='$operationStatus', " +
                "cardId='$cardId', " +
                "holderDataCardStatus='$holderDataCardStatus', " +
                "holderDataCommercialIddId='$holderDataCommercialId', " +
                "operationDescriptors='$operationDescriptors" +
                ")"
    }

    /**
     * The named companion serves as the Parcelable CREATOR; createFromParcel delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<OperationDetails> {
        override fun createFromParcel(parcel: Parcel): OperationDetails {
            return OperationDetails(parcel)
        }

        override fun newArray(size: Int): Array<OperationDetails?> {
            return arrayOfNulls(size)
        }
    }
}
