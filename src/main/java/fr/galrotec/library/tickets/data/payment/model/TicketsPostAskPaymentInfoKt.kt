/*
 * Maps the parcelable redirection info to its domain counterpart, copying all five fields
 * unchanged, including the precomputed encoded POST body.
 */
@file:JvmName("TicketsPostAskPaymentInfoKt")

package fr.galrotec.library.tickets.data.payment.model

import fr.galrotec.domain.tickets.usecases.payment.model.TicketsPostAskPaymentInfoDomain

fun TicketsPostAskPaymentInfo.toDomain() = TicketsPostAskPaymentInfoDomain(
    redirectUrl = redirectUrl,
    redirectionData = redirectionData,
    transactionId = transactionId,
    redirectVersion = redirectVersion,
    encodedPostData = encodedPostData
)
