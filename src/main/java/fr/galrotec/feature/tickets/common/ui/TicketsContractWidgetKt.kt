@file:JvmName("TicketsContractWidgetKt")

package fr.galrotec.feature.tickets.common.ui

import fr.galrotec.feature.tickets.common.model.TicketsContractItemUiModel
import fr.galrotec.feature.tickets.common.model.Validity
import fr.galrotec.feature.tickets.purchase.ui.model.TicketsHomeContractItemValue

/**
 * isDetailQty is null without details, and false when details have no qty. The dates are null
 * without datesValidity. isAwaitingContractUnactivated is true only for ACTIVE_WHEN_READY.
 */
internal fun TicketsContractItemUiModel.toContractValue() =
    TicketsHomeContractItemValue(
        imageRes = imageResId,
        contractTitle = title,
        contractZones = subtitle,
        contractDetailsKey = detailLine1,
        contractDetailsValue = detailLine2,
        isDetailQty = details?.let { it.qty != null },
        description = descriptionLong,
        validityStartDate = datesValidity?.first,
        validityEndDate = datesValidity?.second,
        isAwaitingContractUnactivated = validity == Validity.ACTIVE_WHEN_READY,
    )
