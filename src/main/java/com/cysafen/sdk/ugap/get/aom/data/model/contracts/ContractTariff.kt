/*
 * TranslatorModel subtype for a tariff entry, with empty-string defaults and its own toString.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts

import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel

class ContractTariff(id: String, value: String): TranslatorModel(id, value) {

    constructor() : this ("", "")

    override fun toString(): String {
        return "ContractTariff(id='$id', value='$value')"
    }
}
