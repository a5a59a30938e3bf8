/*
 * Price amount and currency, both nullable, usable as a Parcelable or serialized value.
 */
package com.calvevel.webservices.resource.model.dao

import android.os.Parcelable
import com.calvevel.webservices.resource.json.location.PriceJson
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CalvevelPrice(val value: Int?, val currency: String? = "€") : Parcelable {
    /**
     * Passes the currency explicitly, so the euro default never applies here.
     */
    constructor(price: PriceJson) : this(price.value, price.currency)
}
