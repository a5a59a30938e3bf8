@file:JvmName("TicketsContractWidgetKt")

package fr.galrotec.feature.tickets.common.ui

import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue

/**
 * detailsQty is null without details, and false when details have no qty. The dates are null
 * without datesValidity. activateWhenReady is true only for ACTIVE_WHEN_READY.
 */
internal fun TicketsContractItemUiModel.toContractValue() =
    TicketsHomeContractItemValue(
        imageResId = imageResId,
        title = title,
        subtitle = subtitle,
        detailsLine1 = detailLine1,
        detailsLine2 = detailLine2,
        detailsQty = details?.let { it.qty != null },
        descriptionLong = descriptionLong,
        fromDate = datesValidity?.first,
        toDate = datesValidity?.second,
        activateWhenReady = validity == Validity.ACTIVE_WHEN_READY,
    )
