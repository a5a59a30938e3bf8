/*
 * TranslatorModel subtype for a customer profile entry. It adds only its own toString.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts

import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel

class ContractCustomerProfile(id: String, value: String): TranslatorModel(id, value) {

    /**
     * The no-argument form passes empty strings for both id and value.
     */
    constructor() : this ("", "")

    override fun toString(): String {
        return "ContractCustomerProfile(id='$id', value='$value')"
    }
}
