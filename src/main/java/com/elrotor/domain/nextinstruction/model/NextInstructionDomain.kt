/*
 * Holds the details of the upcoming instruction. Every field is nullable, so consumers must handle
 * any of them being absent.
 */
package com.elrotor.domain.nextinstruction.model

import com.elrotor.domain.route.model.BannerInstructionsDomain
import com.elrotor.domain.route.model.TransportModeDomain

data class NextInstructionDomain(
    val distance: Double?,
    val bannerInstructions: BannerInstructionsDomain?,
    val currentTransportModeLeg: TransportModeDomain?,
    val nextTransportModeLeg: TransportModeDomain?
)
