/*
 * Models one contract record: most fields carry positions 0 to 18 under a header that declares a
 * bitmap size of 20, and nested groups are separate ObjectField classes. Contracts order
 * themselves by priority. After the fields are set, traduct matches the tariff against a product
 * list stored as JSON under PRODUCTS and copies that product's custom data and descriptions. Every
 * setter is internal, so code outside this module can only read a contract.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract

import com.cysafen.sdk.ugap.common.db.DbManager
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Product
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.TypeFieldInt
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@ObjectHeader(bitmapSize = 20)
class Contract : Comparable<Contract> {
    /**
     * Set only by traduct, from the matching product; stays null when no product matches or the
     * lookup throws.
     */
    var contractCustomDatasMap: Map<String, String>? = null
        internal set
    var contractDescriptionsMap: Map<String, Description>? = null
        internal set
    /**
     * Has no field annotation; Record2020.traduct copies its own record number here before the
     * product lookup.
     */
    var recordNumber: Int? = null
        internal set

    @PrimitiveField(length = 24, position = 0, type = TypeFieldInt.INT)
    var contractNetworkId: Int? = null
        internal set

    @PrimitiveField(length = 8, position = 1, type = TypeFieldInt.INT)
    var contractProvider: Int? = null
        internal set

    @PrimitiveField(length = 16, position = 2, type = TypeFieldInt.INT)
    var contractTarif: Int? = null
        internal set

    @PrimitiveField(length = 32, position = 3, type = TypeFieldInt.INT)
    var contractSerialNumberSigned: Int? = null
        internal set

    @ObjectField(position = 4)
    var contractCustomerInfo: ContractCustomerInfo? = null
        internal set
    @ObjectField(position = 5)
    var contractPassengerInfo: ContractPassengerInfo? = null
        internal set

    @PrimitiveField(length = 6, position = 6, type = TypeFieldInt.INT)
    var contractVehiculeClassAllowed: Int? = null
        internal set

    @PrimitiveField(length = 32, position = 7, type = TypeFieldInt.INT)
    var contractPaymentPointer: Int? = null
        internal set

    /**
     * A String rather than an Int, unlike the INT-coded fields; its type code is PAYMENT_METHOD.
     */
    @PrimitiveField(length = 11, position = 8, type = TypeFieldInt.PAYMENT_METHOD)
    var contractPayMethod: String? = null
        internal set


    @PrimitiveField(length = 16, position = 9, type = TypeFieldInt.INT)
    var contractServices: Int? = null
        internal set

    @PrimitiveField(length = 16, position = 10, type = TypeFieldInt.PRICE)
    var contractPriceAmount: Int? = null
        internal set

    @PrimitiveField(length = 16, position = 11, type = TypeFieldInt.INT)
    var contractPriceUnit: Int? = null
        internal set

    @ObjectField(position = 12)
    var contractRestriction: ContractRestriction? = null
        internal set

    @ObjectField(position = 13)
    var contractValidityInfo: ContractValidityInfo? = null
        internal set

    @ObjectField(position = 14)
    var contractJourneyData: ContractJourneyData? = null
        internal set

    @ObjectField(position = 15)
    var contractSaleData: ContractSaleData? = null
        internal set

    /**
     * Positions 17 and 18 are declared before 16, which sits at the end with contractStatus, so
     * declaration order is not position order.
     */
    @PrimitiveField(length = 16, position = 17, type = TypeFieldInt.INT)
    var contractLoyalityPoints: Int? = null
        internal set

    @PrimitiveField(length = 16, position = 18, type = TypeFieldInt.INT)
    var contractAuthenticator: Int? = null
        internal set

    @PrimitiveField(length = 8, position = 16, type = TypeFieldInt.CONTRACT_STATUS)
    var contractStatus: String? = null
        internal set

    /**
     * These three carry no field annotation; priority is what compareTo sorts on.
     */
    var priority: Int? = null
        internal set
    var counter: Counter? = null
        internal set
    var contractTitle: String? = null
        internal set

    /**
     * A null priority ranks below any set priority, and two nulls are equal, so priorities [2,
     * null, 1] sort ascending to [null, 1, 2].
     */
    override fun compareTo(other: Contract): Int {
        // When this priority is set but the other's is null, the inner return exits with 1 before
        // any comparison.
        return priority?.compareTo(other.priority ?: return 1) ?: if (other.priority == null) 0 else -1
    }

    /**
     * Does nothing when contractTarif is null; any exception during the lookup is caught and only
     * logged, leaving both maps unchanged.
     */
    internal fun traduct() {
        try {
            contractTarif?.let {
                UGAPLogger.info("Getting products for contract : 0x${Integer.toHexString(it)}")
                val products: MutableList<Product> = Gson().fromJson(
                    DbManager.getString("PRODUCTS", ""),
                    object : TypeToken<ArrayList<Product>>() {}.type
                )
                // productId is read as hexadecimal: "1A2B" gives 6699, matching a tariff of
                // 0x1A2B. The first match wins, and a later duplicate id is ignored. A non-hex
                // productId throws before the match is reached, which ends the whole lookup in the
                // catch below.
                products.firstOrNull { p -> p.productId?.toInt(16) == contractTarif }?.let { product ->
                    contractCustomDatasMap = product.customData
                    contractDescriptionsMap = product.description
                }
            }
        } catch (e: Exception) {
            UGAPLogger.info("Couldn't traduct contract $contractTarif")
        }
    }
}
