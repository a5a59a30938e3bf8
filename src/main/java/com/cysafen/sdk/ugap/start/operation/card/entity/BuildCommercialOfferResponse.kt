/*
 * Gson target for a commercial-offer reply: an offer version plus a product list that is null when
 * the JSON lacks "products".
 */
package com.cysafen.sdk.ugap.start.operation.card.entity

import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.OfferVersion
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ProductOffer
import com.google.gson.annotations.SerializedName

data class BuildCommercialOfferResponse(

    @SerializedName("version")
    var version: OfferVersion,

    @SerializedName("products")
    var products: ArrayList<ProductOffer>?
)
