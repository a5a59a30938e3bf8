/*
 * Serializable aggregate of a contract's data, read by Gson. It holds four lists: statuses,
 * products, customer profiles and validity zones.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts

import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Product
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these fields after calling the primary no-argument constructor. Any list whose key is
 * absent stays null rather than empty.
 */
class ContractData() : Serializable {
    @SerializedName("contractStatus")
    var contractStatus: ArrayList<ContractStatus>? = null

    @SerializedName("products")
    var products: ArrayList<Product>? = null

    @SerializedName("contractCustomerProfile")
    var contractCustomerProfile: ArrayList<ContractCustomerProfile>? = null

    @SerializedName("contractValidityZones")
    var contractValidityZones: ArrayList<ContractValidityZones>? = null

    /**
     * Sets all four lists together when the aggregate is built in code instead of parsed from
     * JSON.
     */
    constructor(
        contractStatus: ArrayList<ContractStatus>,
        products: ArrayList<Product>,
        contractCustomerProfile: ArrayList<ContractCustomerProfile>,
        contractValidityZones: ArrayList<ContractValidityZones>
    ) : this() {
        this.contractStatus = contractStatus
        this.products = products
        this.contractCustomerProfile = contractCustomerProfile
        this.contractValidityZones = contractValidityZones
    }

    /**
     * Only the statuses and products appear in this text. The profile and zone lists are not
     * printed.
     */
    override fun toString(): String {
        return "ContractData(contractStatus='$contractStatus', products='$products')"
    }
}
