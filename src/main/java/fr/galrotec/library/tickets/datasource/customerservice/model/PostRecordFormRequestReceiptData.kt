/*
 * Turns a purchased product's title and purchase instant into HTTP parameters, writing the instant
 * as a formatted local date-time.
 */
package fr.galrotec.library.tickets.datasource.customerservice.model

import fr.galrotec.library.core.api.call.AbstractHttpParametersMap
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

data class PostRecordFormRequestReceiptData(
    val productTitle: String,
    val productPurchaseDate: Instant
) : AbstractHttpParametersMap() {

    override fun addParameters() {
        addParameter("productTitle", productTitle)
        // The date is converted in the device's current default time zone, so the same instant can
        // give a different day or hour on another device.
        addParameter(
            "productPurchaseDate",
            productPurchaseDate
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .toJavaLocalDateTime().format(PostRecordFormRequestReceiptDataKt.purchaseDatePattern)
        )
    }
}
