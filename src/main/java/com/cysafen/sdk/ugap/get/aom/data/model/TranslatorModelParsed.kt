/*
 * Turns an id/label pair into a numeric id and a non-null string, taking its input from either a
 * TranslatorModel or a ContractValidityZones.
 */
package com.cysafen.sdk.ugap.get.aom.data.model

import com.cysafen.sdk.ugap.get.aom.data.model.contracts.ContractValidityZones

class TranslatorModelParsed {

    var id: Int = 0
    var value: String = ""

    constructor() {}

    /**
     * The id is parsed as hexadecimal, so "1A" gives 26. An unparsable id such as "zz" gives 0,
     * and a null id also leaves the default of 0.
     */
    constructor(translatorModel: TranslatorModel) {
        this.value = ""
        translatorModel.id?.let {
            try {
                this.id = Integer.valueOf(it, 16)
            } catch (e: Exception) {
                this.id = 0
            }
        }
        // A null value keeps the empty string set above, so value is never null.
        translatorModel.value?.let {
            this.value = it
        }
    }

    constructor(validityZone: ContractValidityZones) {
        this.value = ""
        validityZone.id?.let {
            try {
                this.id = Integer.valueOf(it, 16)
            } catch (e: Exception) {
                this.id = 0
            }
        }
        // This constructor follows the same rules as the one above, but takes the label from
        // zoneLabel.
        validityZone.zoneLabel?.let {
            this.value = it
        }
    }
}
